package unnamed;

/** Stand-in for a loader library's options (a type only here). */
public interface LoaderOptions {
}
