package unnamed;

/** Stand-in for Media3's media-source event dispatcher: the window index and the media period id. */
public final class CallArgs {
    public final int first;
    public final Object second;

    public CallArgs(int first, Object second) {
        this.first = first;
        this.second = second;
    }
}
