package unnamed;

/** Stand-in for Firebase's library version component: a name and its version value. */
public final class LibraryVersion {
    public final String name;
    public final String value;

    public LibraryVersion(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
