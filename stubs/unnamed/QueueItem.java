package unnamed;

/** Stand-in for the legacy media session's queue item description: its media id. */
public final class QueueItem {
    public final String mediaId;

    public QueueItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
