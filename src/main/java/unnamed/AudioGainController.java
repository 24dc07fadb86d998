package unnamed;

import android.media.audiofx.LoudnessEnhancer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The player's gain: a loudness enhancer on the player's audio session whose target gain is the
 * volume boost (millibels) plus the item's loudness normalisation gain (dB). Effects are made and
 * changed on {@link #EXECUTOR}, off the main thread.
 */
public final class AudioGainController {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "AudioGain");
        thread.setDaemon(true);
        return thread;
    });

    /** Loudness normalisation gain in dB for the current item, or null for none. */
    public volatile Float normalizationGainDb;
    private volatile int boostMillibels;
    private volatile int audioSessionId;
    private LoudnessEnhancer enhancer;
    private int enhancerSessionId;

    public void setBoostLevel(int millibels) {
        boostMillibels = millibels;
        EXECUTOR.execute(new GainApplyTask(this, 0));
    }

    /** The audio session the gain acts on (0: none). */
    void setAudioSessionId(int sessionId) {
        audioSessionId = sessionId;
        apply();
    }

    /** Sets the target gain on the current session's enhancer, made or remade as the session changes. */
    void apply() {
        Float normalization = normalizationGainDb;
        int targetMillibels = boostMillibels + (normalization == null ? 0 : Math.round(normalization * 100.0f));
        int sessionId = audioSessionId;
        if (enhancer != null && (enhancerSessionId != sessionId || targetMillibels == 0)) {
            release();
        }
        if (sessionId == 0 || targetMillibels == 0) {
            return;
        }
        try {
            if (enhancer == null) {
                enhancer = new LoudnessEnhancer(sessionId);
                enhancerSessionId = sessionId;
            }
            enhancer.setTargetGain(targetMillibels);
            enhancer.setEnabled(true);
        } catch (RuntimeException e) {
            // The device has no loudness enhancer for this session: playback goes on without gain.
            enhancer = null;
        }
    }

    void release() {
        if (enhancer != null) {
            enhancer.release();
            enhancer = null;
        }
    }
}
