package unnamed;

/** Stand-in for Compose's Measurable: a child that measures itself within constraints ({@link ConstraintMath}). */
public interface MeasurableNode {
    PlacedNode measure(long constraints);
}
