package unnamed;

/** Stand-in for Media3 session's media-items-with-start-position player task: hands the resolved items to the player. */
public interface ItemCallback {
    void run(SessionPlayer player, Object itemsWithStartPosition);
}
