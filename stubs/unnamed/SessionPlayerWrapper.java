package unnamed;

/** Stand-in for Media3 session's shrunk PlayerWrapper: {@code player} is the wrapped player. */
public final class SessionPlayerWrapper {
    public final VideoPlayer player;

    public SessionPlayerWrapper(VideoPlayer player) {
        this.player = player;
    }
}
