package unnamed;

/** Stand-in for the Flutter engine: its renderer (textures), its Dart executor (channels) and
 * its system channels. */
public final class ol1 {
    public final FlutterRenderer a = new FlutterRenderer();
    public final DartExecutor b = new DartExecutor();
    /** The system channels, made when the engine starts on an activity. */
    public SystemChannels systemChannels;
}
