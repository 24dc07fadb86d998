/*
 * Pads a child layout node. The child is measured with constraints shrunk by the rounded
 * horizontal and vertical padding. Its size then grows back by that padding and is clamped to the
 * incoming constraints.
 */
package unnamed;

import java.util.Collections;

public final class OffsetLayoutModifier extends ModifierNodeBase implements MeasuringNode {

  public float paddingLeft;
  public float paddingTop;
  public float paddingRight;
  public float paddingBottom;
  public boolean matchSize;

  @Override
  public final MeasureOutcome measure(MeasureContext scope, MeasurableNode measurable, long constraints) {
    // Each side is rounded on its own before summing, so two fractional paddings can add up to
    // more or less than one rounded total.
    int horizontalPadding = scope.roundToPx(paddingLeft) + scope.roundToPx(paddingRight);
    int verticalPadding = scope.roundToPx(paddingTop) + scope.roundToPx(paddingBottom);
    PlacedNode placeable = measurable.measure(ConstraintMath.offset(constraints, -horizontalPadding, -verticalPadding));

    // Clamping keeps the padded size inside the original constraints, even when the child plus
    // padding would exceed them.
    int width = ConstraintMath.constrainWidth(placeable.width + horizontalPadding, constraints);
    int height = ConstraintMath.constrainHeight(placeable.height + verticalPadding, constraints);

    return scope.layout(
      width,
      height,
      Collections.EMPTY_MAP,
      new TaggedBlock(this, placeable, 14)
    );
  }
}
