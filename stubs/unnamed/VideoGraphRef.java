package unnamed;

/** Stand-in for a listener inside Media3 effect's multiple-input video graph: the graph it belongs to. */
public final class VideoGraphRef {
    public final Object graph;

    public VideoGraphRef(Object graph) {
        this.graph = graph;
    }
}
