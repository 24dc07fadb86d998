package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Compose's MeasureResult: the measured size, alignment lines and the block that places
 * the children, run with this result as its scope.
 */
public final class MeasureOutcome {
    public final MeasureContext scope;
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final Function1 placement;

    public MeasureOutcome(MeasureContext scope, int width, int height, Map alignmentLines, Function1 placement) {
        this.scope = scope;
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }

    public void placeChildren() {
        placement.invoke(this);
    }
}
