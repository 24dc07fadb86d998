package unnamed;

/** Stand-in for the Flutter engine: its renderer (textures) and its Dart executor (channels). */
public final class ol1 {
    public final FlutterRenderer a = new FlutterRenderer();
    public final DartExecutor b = new DartExecutor();
}
