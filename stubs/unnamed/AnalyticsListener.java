package unnamed;

/** Stand-in for Media3's analytics listener: every callback does nothing unless overridden. */
public interface AnalyticsListener {
    default void onLoadData(EventTime eventTime, LoadEventData loadData) {}

    default void onCounters(EventTime eventTime, EventCounters counters) {}

    default void onException(EventTime eventTime, Exception exception) {}

    default void onEvents(PlayerRef player, EventsBundle events) {}
}
