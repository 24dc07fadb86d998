package unnamed;

/**
 * Stand-in for Media3's shrunk MediaSessionImpl: {@code playerWrapper} wraps the current player,
 * {@code setPlayerInternal} swaps it.
 */
public final class PlayerMediaSessionImpl {
    public SessionPlayerWrapper playerWrapper;
    private final PlayerMediaSession session;

    PlayerMediaSessionImpl(PlayerMediaSession session, SessionPlayerWrapper wrapper) {
        this.session = session;
        this.playerWrapper = wrapper;
    }

    /** Makes the new wrapper's player the session's player. */
    public void setPlayerInternal(SessionPlayerWrapper oldWrapper, SessionPlayerWrapper newWrapper) {
        playerWrapper = newWrapper;
        session.real.setPlayer(newWrapper.player.player);
    }
}
