package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the shrunk Compose placement lambdas, chosen by tag. Tag 14 places a padded child at
 * the node's start and top padding, mirrored for right-to-left layouts when the node is
 * direction-aware ({@code matchSize}).
 */
public final class TaggedBlock implements Function1 {
    public final Object node;
    public final Object placeable;
    public final int tag;

    public TaggedBlock(Object node, Object placeable, int tag) {
        this.node = node;
        this.placeable = placeable;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object scope) {
        if (tag != 14) {
            throw new IllegalArgumentException("placement tag " + tag);
        }
        MeasureOutcome outcome = (MeasureOutcome) scope;
        OffsetLayoutModifier padding = (OffsetLayoutModifier) node;
        PlacedNode child = (PlacedNode) placeable;
        int x = outcome.scope.roundToPx(padding.paddingLeft);
        int y = outcome.scope.roundToPx(padding.paddingTop);
        if (padding.matchSize && outcome.scope.rtl) {
            x = outcome.width - child.width - x;
        }
        child.place(x, y);
        return Unit.INSTANCE;
    }
}
