package unnamed;

/** Stand-in for Media3's media-source event listener. */
public interface SessionEventListener {
    void onEvent(int windowIndex, EventTarget mediaPeriodId, LoadEventData loadData);
}
