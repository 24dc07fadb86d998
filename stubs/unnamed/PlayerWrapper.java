package unnamed;

import java.lang.reflect.Method;

/** Stand-in for a wrapper of a native handle whose origin the code does not tell (not Media3 session's player wrapper). */
public final class PlayerWrapper {
    /** Read by the shrunk code but never used; its value is not known. */
    public static Method releaseMethod;
    public Object pendingAction;
    public long nativeHandle;
}
