/*
 * Serves as a map key that groups text cues by layout: cues whose alignments, window-colour flag
 * and every numeric attribute match give equal keys and equal hash codes.
 */
package unnamed;

import android.text.Layout;
import java.util.Arrays;
import java.util.Objects;

/** A text cue's layout (everything but its text): cues with equal keys are shown as one, their texts joined. */
public final class CueStyleKey {
    private final Layout.Alignment textAlignment;
    private final Layout.Alignment multiRowAlignment;
    private final float[] floats;
    private final int[] ints;
    private final boolean windowColorSet;

    public CueStyleKey(Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, float line, int lineType, int lineAnchor,
            float position, int positionAnchor, float size, boolean windowColorSet, int windowColor, int textSizeType, float textSize,
            float shearDegrees, int zIndex) {
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        // The numeric attributes are packed into two arrays so equals and hashCode handle each
        // group in one call; the arrays are built here and never handed out, so a key cannot
        // change while it sits in a map.
        this.floats = new float[] {line, position, size, textSize, shearDegrees};
        this.ints = new int[] {lineType, lineAnchor, positionAnchor, windowColor, textSizeType, zIndex};
        this.windowColorSet = windowColorSet;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CueStyleKey)) {
            return false;
        }
        CueStyleKey key = (CueStyleKey) other;
        // Alignments are enum constants, so == suffices; Arrays.equals compares floats by bit
        // pattern, so NaN matches NaN while 0.0 and -0.0 differ.
        return textAlignment == key.textAlignment && multiRowAlignment == key.multiRowAlignment && windowColorSet == key.windowColorSet
                && Arrays.equals(floats, key.floats) && Arrays.equals(ints, key.ints);
    }

    @Override
    public int hashCode() {
        return Objects.hash(textAlignment, multiRowAlignment, windowColorSet, Arrays.hashCode(floats), Arrays.hashCode(ints));
    }
}
