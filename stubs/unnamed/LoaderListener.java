package unnamed;

/** Stand-in for a loader library's listener (a type only here). */
public interface LoaderListener {
}
