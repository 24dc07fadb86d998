/*
 * Holds seven attribute values, compares and hashes them field by field, and builds Media3's
 * AudioAttributes from five of them; the two newer flags only affect equality and the hash, where
 * they fill the two lowest bits.
 */
package unnamed;

import androidx.media3.common.AudioAttributes;

/**
 * Stand-in for the shrunk Media3 AudioAttributes: content type, flags, usage, capture policy,
 * spatialization behaviour and two newer flags (content spatialized, haptic channels muted) that
 * Media3 1.4.1 does not have. Equal values are equal attributes.
 */
public final class PlayerAudioAttributes {
    private final int contentType;
    private final int flags;
    private final int usage;
    private final int allowedCapturePolicy;
    private final int spatializationBehavior;
    private final boolean isContentSpatialized;
    private final boolean hapticChannelsMuted;

    public PlayerAudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior, boolean isContentSpatialized,
            boolean hapticChannelsMuted) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
        this.isContentSpatialized = isContentSpatialized;
        this.hapticChannelsMuted = hapticChannelsMuted;
    }

    AudioAttributes real() {
        return new AudioAttributes.Builder()
                .setContentType(contentType)
                .setFlags(flags)
                .setUsage(usage)
                .setAllowedCapturePolicy(allowedCapturePolicy)
                .setSpatializationBehavior(spatializationBehavior)
                .build();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PlayerAudioAttributes)) {
            return false;
        }
        PlayerAudioAttributes attributes = (PlayerAudioAttributes) other;
        return contentType == attributes.contentType && flags == attributes.flags && usage == attributes.usage
                && allowedCapturePolicy == attributes.allowedCapturePolicy && spatializationBehavior == attributes.spatializationBehavior
                && isContentSpatialized == attributes.isContentSpatialized && hapticChannelsMuted == attributes.hapticChannelsMuted;
    }

    @Override
    public int hashCode() {
        return ((((contentType * 31 + flags) * 31 + usage) * 31 + allowedCapturePolicy) * 31 + spatializationBehavior) * 4
                + (isContentSpatialized ? 2 : 0) + (hapticChannelsMuted ? 1 : 0);
    }
}
