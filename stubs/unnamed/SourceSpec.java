package unnamed;

/** Stand-in for a library's source description (a type only here). */
public interface SourceSpec {
}
