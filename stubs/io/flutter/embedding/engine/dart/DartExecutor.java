package io.flutter.embedding.engine.dart;

import unnamed.Messenger;

/** Stand-in for the Flutter engine's Dart executor: holds the messenger the channels use. */
public final class DartExecutor {
    private final Messenger binaryMessenger = new Messenger();

    public Messenger getBinaryMessenger() {
        return binaryMessenger;
    }
}
