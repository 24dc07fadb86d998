package unnamed;

import com.google.common.collect.ImmutableListMultimap;

/** Stand-in for the builder of Media3's RTSP headers: names to values in order, in a Guava list multimap builder. */
public final class HeaderStore {
    private final ImmutableListMultimap.Builder<String, String> builder = ImmutableListMultimap.builder();

    public void add(String name, String value) {
        builder.put(name, value);
    }

    public ImmutableListMultimap<String, String> build() {
        return builder.build();
    }
}
