package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.text.CueGroup;

/**
 * Stand-in for the newer Media3 Player.Listener's cue callback: the player listener code reads cues in
 * the newer Media3 shape (with a z-index, which Media3 1.4.1's Cue does not have), so the real cue group
 * is handed on as {@link SubtitleCueGroup}.
 */
public interface SubtitleCueListener extends Player.Listener {
    @Override
    default void onCues(CueGroup cueGroup) {
        onCues(new SubtitleCueGroup(cueGroup));
    }

    default void onCues(SubtitleCueGroup cueGroup) {}
}
