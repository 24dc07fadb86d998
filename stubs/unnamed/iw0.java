package unnamed;

/** Stand-in for Play services' remote-call builder (shrunk): field c is the call, a its method key; a() builds. */
public final class iw0 {
    public Object c;
    public int a;

    public static iw0 b() {
        return new iw0();
    }

    public Object a() {
        return c;
    }
}
