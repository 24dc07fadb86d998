package unnamed;

/** Stand-in for a library's reference to a source (a type only here). */
public interface SourceReference {
}
