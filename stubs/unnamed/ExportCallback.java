package unnamed;

/** Stand-in for Media3's export exception. */
public final class ExportCallback extends Exception {
    public ExportCallback(String message) {
        super(message);
    }
}
