package unnamed;

/** Stand-in for Media3's shrunk MediaSessionImpl: {@code t} wraps the current player, {@code w} swaps it. */
public final class m63 {
    public az3 t;
    private final p53 session;

    m63(p53 session, az3 wrapper) {
        this.session = session;
        this.t = wrapper;
    }

    /** Makes the new wrapper's player the session's player. */
    public void w(az3 oldWrapper, az3 newWrapper) {
        t = newWrapper;
        session.real.setPlayer(newWrapper.a.player);
    }
}
