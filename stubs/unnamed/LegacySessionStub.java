package unnamed;

/** Stand-in for Media3 session's legacy stub: the session it serves. */
public final class LegacySessionStub {
    public final SessionHandle session;

    public LegacySessionStub(SessionHandle session) {
        this.session = session;
    }
}
