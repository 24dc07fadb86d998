package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

/** Stand-in for Compose's MeasureScope: density, layout direction and the layout call. */
public class MeasureContext {
    public final float density;
    public final boolean rtl;

    public MeasureContext(float density, boolean rtl) {
        this.density = density;
        this.rtl = rtl;
    }

    /** Converts dp to whole pixels; an infinite size stays unbounded. */
    public int roundToPx(float dp) {
        float px = dp * density;
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    public MeasureOutcome layout(int width, int height, Map alignmentLines, Function1 placement) {
        return new MeasureOutcome(this, width, height, alignmentLines, placement);
    }
}
