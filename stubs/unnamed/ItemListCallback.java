package unnamed;

/** Stand-in for Media3 session's media-items player task: hands the resolved items to the player. */
public interface ItemListCallback {
    void run(SessionPlayer player, Object items);
}
