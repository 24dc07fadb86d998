package unnamed;

/** Stand-in for the Flutter engine's JSON method codec. Messages stay decoded in this engine, so it only names the codec. */
public final class JsonMethodCodec {
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    private JsonMethodCodec() {}
}
