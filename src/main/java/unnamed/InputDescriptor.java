package unnamed;

/** A core's description of one input: port, device, index and id, with its text. */
public final class InputDescriptor {
    public final int port;
    public final long device;
    public final int index;
    public final long id;
    public final String description;

    public InputDescriptor(int port, long device, int index, long id, String description) {
        this.port = port;
        this.device = device;
        this.index = index;
        this.id = id;
        this.description = description;
    }
}
