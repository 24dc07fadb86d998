package unnamed;

/** A controller device type the core advertises for a port. */
public final class ControllerType {
    public final long deviceType;
    public final String label;
    public final int port;

    public ControllerType(long deviceType, String label, int port) {
        this.deviceType = deviceType;
        this.label = label;
        this.port = port;
    }
}
