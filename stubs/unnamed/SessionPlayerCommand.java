package unnamed;

/** Stand-in for Media3 session's legacy-stub player command: one action on the session's player. */
public interface SessionPlayerCommand {
    void run(SessionPlayer player);
}
