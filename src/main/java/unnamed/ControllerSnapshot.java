package unnamed;

/** A known controller as it stands when the registry rebuilds its slots. */
public final class ControllerSnapshot {
    public final String connectionId;
    public final String descriptor;
    public final String name;
    public final int vendorId;
    public final int productId;

    public ControllerSnapshot(String connectionId, String descriptor, String name, int vendorId, int productId) {
        this.connectionId = connectionId;
        this.descriptor = descriptor;
        this.name = name;
        this.vendorId = vendorId;
        this.productId = productId;
    }
}
