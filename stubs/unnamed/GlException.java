package unnamed;

/** Stand-in for the Media3 GL exception: a failed GL call. */
public final class GlException extends Exception {
    public GlException(String message) {
        super(message);
    }
}
