package unnamed;

/** Stand-in for Gson's TypeToken as the shrunk code reads it: the raw class as a field. */
public final class TypeReference {
    public final Class rawType;

    public TypeReference(Class rawType) {
        this.rawType = rawType;
    }
}
