package unnamed;

/** Stand-in for a shrunk id helper whose library the code does not tell: the id, boxed. */
public final class ViewIds {
    private ViewIds() {}

    public static Object toViewId(int id) {
        return id;
    }
}
