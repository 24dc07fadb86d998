package unnamed;

/** Stand-in for a library's source, as a {@link SourceProvider} makes it (a type only here). */
public interface Source {
}
