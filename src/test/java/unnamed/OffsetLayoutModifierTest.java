/*
 * Measures and places a child through a padding layout modifier, capturing the constraints the
 * modifier hands the child and checking the resulting size and position, including right-to-left
 * placement.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OffsetLayoutModifierTest {
    /**
     * The constraints the modifier passed when it measured the child.
     */
    private long childConstraints;

    private MeasureOutcome measure(OffsetLayoutModifier padding, MeasureContext scope, long constraints, PlacedNode child) {
        return padding.measure(scope, childConstraints -> {
            this.childConstraints = childConstraints;
            return child;
        }, constraints);
    }

    @Test
    public void measuresTheChildInsideThePaddingAndClampsToTheConstraints() {
        OffsetLayoutModifier padding = new OffsetLayoutModifier();
        padding.paddingLeft = 3f;
        padding.paddingTop = 2f;
        padding.paddingRight = 3f;
        padding.paddingBottom = 1f;
        // At density 1.5 each side rounds on its own: 4.5 -> 5 twice, 3 and 1.5 -> 2.
        MeasureContext scope = new MeasureContext(1.5f, false);
        PlacedNode child = new PlacedNode(60, 20);

        MeasureOutcome outcome = measure(padding, scope, ConstraintMath.of(0, 100, 30, 50), child);

        // Horizontal padding 5 + 5 and vertical 3 + 2 are taken off: width 0..100 becomes 0..90,
        // height 30..50 becomes 25..45.
        assertEquals(ConstraintMath.of(0, 90, 25, 45), childConstraints);
        assertEquals(70, outcome.width);
        // The child's 20 plus 5 of padding is 25, raised to the minimum height 30.
        assertEquals(30, outcome.height);
        outcome.placeChildren();
        assertEquals(5, child.x);
        assertEquals(3, child.y);

        // A child larger than the room left is clipped to the maximum; unbounded sides stay unbounded.
        outcome = measure(padding, scope, ConstraintMath.of(0, 40, 0, Integer.MAX_VALUE), new PlacedNode(60, 20));
        assertEquals(ConstraintMath.of(0, 30, 0, Integer.MAX_VALUE), childConstraints);
        // Only 30 is left for the 60-wide child, so it is clipped to 30 and the modifier is 30 +
        // 10 = 40 wide.
        assertEquals(40, outcome.width);
        assertEquals(25, outcome.height);
    }

    @Test
    public void directionAwarePaddingStartsFromTheRightInRightToLeft() {
        OffsetLayoutModifier padding = new OffsetLayoutModifier();
        padding.paddingLeft = 10f;
        padding.paddingTop = 4f;
        MeasureContext rtl = new MeasureContext(1f, true);
        PlacedNode child = new PlacedNode(30, 10);

        measure(padding, rtl, ConstraintMath.of(100, 100, 0, 50), child).placeChildren();
        assertEquals(10, child.x);

        padding.matchSize = true;
        measure(padding, rtl, ConstraintMath.of(100, 100, 0, 50), child).placeChildren();
        // Width is fixed at 100, so with matchSize set in right-to-left the left padding is
        // counted from the right edge: 100 - 10 - 30 = 60.
        assertEquals(60, child.x);
        assertEquals(4, child.y);
    }
}
