package unnamed;

/** Stand-in for Media3's shrunk PlayerWrapper: {@code a} is the wrapped player. */
public final class az3 {
    public final VideoPlayer a;

    public az3(VideoPlayer player) {
        this.a = player;
    }
}
