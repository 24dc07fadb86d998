package unnamed;

/** Stand-in for Firebase's library version extractors, chosen by kind: 2 target SDK, 3 min SDK, 4 form factor, else installer. */
public final class LibraryVersionKind {
    public final int kind;

    public LibraryVersionKind(int kind) {
        this.kind = kind;
    }
}
