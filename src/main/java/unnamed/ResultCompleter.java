package unnamed;

/** Completes a background-work run with Dart's outcome. */
public interface ResultCompleter {
    void complete(boolean ok);
}
