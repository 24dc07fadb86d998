package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/** Stand-in for the newer Media3 Cue.Builder: the text, bitmap, line and line type can be changed. */
public final class SubtitleCueBuilder {
    public CharSequence text;
    public Bitmap bitmap;
    public float line;
    public int lineType;
    private final SubtitleCue from;

    SubtitleCueBuilder(SubtitleCue cue) {
        this.from = cue;
        this.text = cue.text;
        this.bitmap = cue.bitmap;
        this.line = cue.line;
        this.lineType = cue.lineType;
    }

    /**
     * Unlike Media3's Cue.Builder, the built cue's text and bitmap are not checked here.
     */
    public SubtitleCue build() {
        return new SubtitleCue(text, from.textAlignment, from.multiRowAlignment, bitmap, line, lineType, from.lineAnchor, from.position,
                from.positionAnchor, from.size, from.bitmapHeight, from.windowColorSet, from.windowColor, from.textSizeType, from.textSize,
                from.verticalType, from.shearDegrees, from.zIndex);
    }
}
