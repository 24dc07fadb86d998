package unnamed;

/** Stand-in for Compose's LayoutModifierNode: a node that measures its child. */
public interface MeasuringNode {
    MeasureOutcome measure(MeasureContext scope, MeasurableNode measurable, long constraints);
}
