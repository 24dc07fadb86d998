/*
 * Unlike Media3's Cue, no equals or hashCode is defined here, so two cues with the same fields
 * compare by identity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;
import androidx.media3.common.text.Cue;

/**
 * Stand-in for the newer Media3 Cue, its fields in Media3's order (text, alignments, bitmap, line,
 * position, size, window colour, text size, vertical type, shear, z-index; Media3 1.4.1 cues have no z-index,
 * so {@code zIndex} is 0).
 * {@link #toCue()} gives the real cue back for Media3's subtitle view.
 */
public final class SubtitleCue {
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final float size;
    public final float bitmapHeight;
    public final boolean windowColorSet;
    public final int windowColor;
    public final int textSizeType;
    public final float textSize;
    public final int verticalType;
    public final float shearDegrees;
    public final int zIndex;

    public SubtitleCue(Cue cue) {
        this(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, cue.line, cue.lineType, cue.lineAnchor, cue.position,
                cue.positionAnchor, cue.size, cue.bitmapHeight, cue.windowColorSet, cue.windowColor, cue.textSizeType, cue.textSize,
                cue.verticalType, cue.shearDegrees, 0);
    }

    /**
     * Unlike Media3's Cue, this constructor does not check that exactly one of text and bitmap is
     * set; a cue with neither or both fails only later, when toCue builds the real cue.
     */
    SubtitleCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line,
            int lineType, int lineAnchor, float position, int positionAnchor, float size, float bitmapHeight, boolean windowColorSet,
            int windowColor, int textSizeType, float textSize, int verticalType, float shearDegrees, int zIndex) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
        this.zIndex = zIndex;
    }

    public SubtitleCueBuilder buildUpon() {
        return new SubtitleCueBuilder(this);
    }

    public Cue toCue() {
        Cue.Builder builder = new Cue.Builder()
                .setTextAlignment(textAlignment)
                .setMultiRowAlignment(multiRowAlignment)
                .setLine(line, lineType)
                .setLineAnchor(lineAnchor)
                .setPosition(position)
                .setPositionAnchor(positionAnchor)
                .setSize(size)
                .setBitmapHeight(bitmapHeight)
                .setTextSize(textSize, textSizeType)
                .setVerticalType(verticalType)
                .setShearDegrees(shearDegrees);
        if (text != null) {
            builder.setText(text);
        }
        if (bitmap != null) {
            builder.setBitmap(bitmap);
        }
        if (windowColorSet) {
            builder.setWindowColor(windowColor);
        }
        return builder.build();
    }
}
