package unnamed;

/** Stand-in for the Flutter engine's event sink: hands one event of an event channel to Dart. */
public interface StreamSink {
    void success(Object event);
}
