package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.ui.CaptionStyleCompat;
import java.util.Collections;
import java.util.List;

/**
 * The two subtitle lines: the primary cues from the player ({@link #cues}) on the primary painter, and
 * the secondary subtitle's cues on its own painter ({@link #subtitleView}) in the secondary style (the
 * primary style with its own size, offset and colour overrides). While the primary subtitle is drawn by
 * the ASS renderer ({@link #primaryVisible}), the primary painter shows nothing.
 */
public final class SecondarySubtitleOverlay {
    public final SubtitlePainter subtitleView;
    private final SubtitlePainter primaryView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean applyEmbeddedStyles = true;
    public boolean applyEmbeddedFontSizes = true;
    public int textColor = -1;
    public int backgroundColor;
    public int strokeColor;
    public int fontWeight = 400;
    public float fontSize = 24.0f;
    public float bottomPaddingFraction = 0.08f;

    /** Shown at all; cues given while hidden are dropped. */
    public boolean visible = true;
    public boolean released;
    public boolean primaryVisible;
    public List cues = Collections.emptyList();
    public List primaryCues = Collections.emptyList();
    public Long primaryCueStart;
    public List displayedCues = Collections.emptyList();
    public Long displayedStart;
    public List secondaryCues = Collections.emptyList();
    /** Secondary cues waiting to be shown in place of {@link #secondaryCues}, or null. */
    public List pendingSecondaryCues;

    private Float fontSizeOverride;
    private Float offsetOverride;
    private Integer textColorOverride;

    public SecondarySubtitleOverlay(SubtitlePainter secondaryView, SubtitlePainter primaryView) {
        this.subtitleView = secondaryView;
        this.primaryView = primaryView;
    }

    public void setEnabled(boolean enabled) {
        setEnabled(enabled, true);
    }

    /** Shows or hides both lines; with {@code redraw} false the painters keep what they show until the next cues. */
    public void setEnabled(boolean enabled, boolean redraw) {
        visible = enabled;
        if (!enabled) {
            cues = Collections.emptyList();
        }
        if (redraw) {
            redraw();
        }
    }

    public void setStyleOverrides(Float fontSize, Float verticalOffset, Integer textColor) {
        fontSizeOverride = fontSize;
        offsetOverride = verticalOffset;
        textColorOverride = textColor;
        updateStyle();
        invalidateCues();
    }

    /** Applies the style to the secondary painter (font size in points of a 24-point base at 6% of the height). */
    public void updateStyle() {
        int color = textColorOverride != null ? textColorOverride : textColor;
        Typeface typeface = fontWeight >= 600 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        int edgeType = strokeColor != 0 ? CaptionStyleCompat.EDGE_TYPE_OUTLINE : CaptionStyleCompat.EDGE_TYPE_NONE;
        subtitleView.setStyle(new CaptionStyleCompat(color, backgroundColor, 0, edgeType, strokeColor, typeface));
        float size = fontSizeOverride != null ? fontSizeOverride : fontSize;
        subtitleView.setFractionalTextSize(Math.max(0.01f, size / 24.0f * 0.06f));
        float offset = offsetOverride != null ? offsetOverride : bottomPaddingFraction;
        subtitleView.setBottomPaddingFraction(Math.min(0.95f, Math.max(0.0f, offset)));
        subtitleView.setApplyEmbeddedStyles(applyEmbeddedStyles);
        subtitleView.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes);
    }

    /** Redraws both lines now. */
    public void redraw() {
        if (released) {
            return;
        }
        primaryView.setCues(visible && !primaryVisible ? cues : Collections.emptyList());
        subtitleView.setCues(visible ? (pendingSecondaryCues != null ? pendingSecondaryCues : secondaryCues) : Collections.emptyList());
    }

    /** Redraws both lines on the main thread. */
    public void invalidateCues() {
        handler.post(this::redraw);
    }

    /** Drops every cue of both lines. */
    public void clear() {
        cues = Collections.emptyList();
        primaryCues = Collections.emptyList();
        primaryCueStart = null;
        displayedCues = Collections.emptyList();
        displayedStart = null;
        secondaryCues = Collections.emptyList();
        pendingSecondaryCues = null;
        redraw();
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
