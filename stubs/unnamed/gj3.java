package unnamed;

/** Stand-in for WorkManager's shrunk NetworkRequestCompat: the callers wrap no request (null), so only the type is needed. */
public final class gj3 {
    public final Object wrapped;

    public gj3(Object wrapped) {
        this.wrapped = wrapped;
    }
}
