package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import java.util.ArrayList;

/** Stand-in for the newer Media3 CueGroup: {@code cues} holds the cues as {@link SubtitleCue}. */
public final class SubtitleCueGroup {
    public final ReadOnlyList cues;

    public SubtitleCueGroup(CueGroup group) {
        ArrayList cues = new ArrayList();
        for (Cue cue : group.cues) {
            cues.add(new SubtitleCue(cue));
        }
        this.cues = new ReadOnlyList(cues);
    }
}
