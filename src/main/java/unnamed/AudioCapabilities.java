package unnamed;

import java.util.Collections;
import java.util.Set;

/** The audio output's passthrough settings: how stereo downmix is chosen and the codecs passed through. */
public final class AudioCapabilities {
    /** The codecs passed through when none are configured. */
    public static final Set DEFAULT_FORMATS = Collections.emptySet();

    public final DownmixMode downmixMode;
    public final Set passthroughCodecs;

    public AudioCapabilities(DownmixMode downmixMode, Set passthroughCodecs) {
        this.downmixMode = downmixMode;
        this.passthroughCodecs = passthroughCodecs;
    }
}
