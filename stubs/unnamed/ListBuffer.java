package unnamed;

import java.util.ArrayList;

/** Stand-in for Media3's sliding percentile: its samples and ordering state. */
public final class ListBuffer {
    public final Object entries = new ArrayList<>();
    public int order = -1;
    public int nextIndex;
    public int totalWeight;
}
