package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import java.util.ArrayList;

/** Stand-in for the shrunk Media3 CueGroup: {@code a} holds the cues as {@link rn0}. */
public final class tn0 {
    public final ReadOnlyList a;

    public tn0(CueGroup group) {
        ArrayList cues = new ArrayList();
        for (Cue cue : group.cues) {
            cues.add(new rn0(cue));
        }
        this.a = new ReadOnlyList(cues);
    }
}
