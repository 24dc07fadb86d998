package unnamed;

/** Stand-in for the Flutter engine's Dart executor: holds the messenger the channels use. */
public final class DartExecutor {
    public final Messenger z = new Messenger();
}
