package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.media3.common.text.Cue;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Media3's shrunk SubtitleView: a layout around Media3's own subtitle view that hands
 * on its style calls and also takes the player code's cues ({@link SubtitleCue}).
 */
public final class SubtitlePainter extends FrameLayout {
    private final SubtitleView view;

    public SubtitlePainter(Context context) {
        super(context);
        view = new SubtitleView(context);
        addView(view, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Unlike Media3's SubtitleView, any list element that is neither a SubtitleCue nor a Cue fails
     * the cast; SubtitleCue elements are rebuilt through toCue on each call.
     */
    public void setCues(List cues) {
        if (cues == null) {
            view.setCues(null);
            return;
        }
        List<Cue> real = new ArrayList<>();
        for (Object cue : cues) {
            real.add(cue instanceof SubtitleCue ? ((SubtitleCue) cue).toCue() : (Cue) cue);
        }
        view.setCues(real);
    }

    public void setStyle(CaptionStyleCompat style) {
        view.setStyle(style);
    }

    public void setFractionalTextSize(float fractionOfHeight) {
        view.setFractionalTextSize(fractionOfHeight);
    }

    public void setBottomPaddingFraction(float fraction) {
        view.setBottomPaddingFraction(fraction);
    }

    public void setApplyEmbeddedStyles(boolean apply) {
        view.setApplyEmbeddedStyles(apply);
    }

    public void setApplyEmbeddedFontSizes(boolean apply) {
        view.setApplyEmbeddedFontSizes(apply);
    }
}
