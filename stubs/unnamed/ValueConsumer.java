package unnamed;

/** Stand-in for Media3's Consumer. */
public interface ValueConsumer {
    void accept(Object value);
}
