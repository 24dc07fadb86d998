package unnamed;

/** Stand-in for a shrunk id helper whose library the code does not tell: the id as given. */
public final class ViewIdMapper {
    private ViewIdMapper() {}

    public static int toViewIdBase(int id) {
        return id;
    }
}
