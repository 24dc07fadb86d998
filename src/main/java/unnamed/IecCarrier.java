package unnamed;

/** The PCM carrier that IEC 61937 frames are packed into: its sample rate and channel count. */
public final class IecCarrier {
    public final int sampleRate;
    public final int channelCount;

    public IecCarrier(int sampleRate, int channelCount) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }
}
