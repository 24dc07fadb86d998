package unnamed;

/** Stand-in for Media3 session's SessionResult: a result code (-100: the session is disconnected). */
public final class SessionOutcome {
    public final int resultCode;

    public SessionOutcome(int resultCode) {
        this.resultCode = resultCode;
    }
}
