/*
 * Every callback defaults to an empty body, so an implementer overrides only the ones it needs.
 */
package unnamed;

/** Stand-in for Media3's analytics listener in its shrunk shapes: every callback does nothing unless overridden. */
public interface AnalyticsListener {
    default void onLoadData(EventTime eventTime, LoadEventData loadData) {}

    default void onCounters(EventTime eventTime, EventCounters counters) {}

    default void onException(EventTime eventTime, Exception exception) {}

    default void onEvents(PlayerRef player, EventsBundle events) {}

    default void onAudioUnderrun(EventTime eventTime, long bufferSizeMs, long elapsedSinceLastFeedMs) {}

    default void onAudioSinkError(EventTime eventTime, Exception error) {}

    default void onAudioDecoderInitialized(EventTime eventTime, String decoderName) {}

    default void onAudioInputFormatChanged(EventTime eventTime, Format format) {}

    default void onAudioTrackInitialized(EventTime eventTime, AudioTrackConfig config) {}

    default void onVideoInputFormatChanged(EventTime eventTime, Format format) {}

    default void onVideoDecoderInitialized(EventTime eventTime, String decoderName) {}

    default void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {}
}
