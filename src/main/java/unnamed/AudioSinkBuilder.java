package unnamed;

import android.content.Context;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.audio.ChannelMixingAudioProcessor;
import androidx.media3.common.audio.ChannelMixingMatrix;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.audio.ForwardingAudioSink;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds the player's audio sink: Media3's DefaultAudioSink with the audio delay and, in channel mode 1,
 * a stereo downmix of PCM with more than two channels while the view asks for it. Passthrough takes the
 * configured codecs that the device supports, none while the IEC output is disabled. A sink error while passing encoded audio through asks the view to recover from silence.
 */
public final class AudioSinkBuilder {
    public final Context context;
    public final AudioDelayProcessor delayProcessor;
    public final AudioEventBridge listener;
    /** Whether the device lacks a hardware AV1 decoder (the view's lazily probed setting, negated). */
    public final boolean noHardwareAv1Decoder;
    public final AudioCapabilities capabilities;
    public final Function0 stereoDownmix;
    public final Function1 recoverSilence;
    public final IecPassthroughState iecOutput;
    public boolean enableFloat;
    /** 1: the downmix may apply; 2: every channel is kept. */
    public int channelMode;

    public AudioSinkBuilder(Context context, AudioDelayProcessor delayProcessor, AudioEventBridge listener, boolean noHardwareAv1Decoder, AudioCapabilities capabilities,
            Function0 stereoDownmix, Function1 recoverSilence, IecPassthroughState iecOutput) {
        this.context = context;
        this.delayProcessor = delayProcessor;
        this.listener = listener;
        this.noHardwareAv1Decoder = noHardwareAv1Decoder;
        this.capabilities = capabilities;
        this.stereoDownmix = stereoDownmix;
        this.recoverSilence = recoverSilence;
        this.iecOutput = iecOutput;
    }

    /** The encodings the sink may output: PCM, and the passthrough codecs the device supports. */
    public androidx.media3.exoplayer.audio.AudioCapabilities outputCapabilities() {
        androidx.media3.exoplayer.audio.AudioCapabilities device = androidx.media3.exoplayer.audio.AudioCapabilities.getCapabilities(context);
        List<Integer> encodings = new ArrayList<>();
        encodings.add(C.ENCODING_PCM_16BIT);
        boolean passthrough = iecOutput == null || !iecOutput.disabled;
        if (passthrough) {
            for (Object codec : capabilities.passthroughCodecs) {
                int encoding = MimeTypes.getEncoding(String.valueOf(codec), null);
                if (encoding != C.ENCODING_INVALID && device.supportsEncoding(encoding) && !encodings.contains(encoding)) {
                    encodings.add(encoding);
                }
            }
        }
        int[] supported = new int[encodings.size()];
        for (int i = 0; i < supported.length; i++) {
            supported[i] = encodings.get(i);
        }
        return new androidx.media3.exoplayer.audio.AudioCapabilities(supported, device.getMaxChannelCount());
    }

    public AudioSink build() {
        ChannelMixingAudioProcessor mixer = new ChannelMixingAudioProcessor();
        DefaultAudioSink sink = new DefaultAudioSink.Builder(context)
                .setAudioCapabilities(outputCapabilities())
                .setEnableFloatOutput(enableFloat)
                .setAudioProcessors(new androidx.media3.common.audio.AudioProcessor[]{mixer, delayProcessor})
                .build();
        return new ForwardingAudioSink(sink) {
            private Format format;

            @Override
            public void setListener(AudioSink.Listener rendererListener) {
                listener.target = rendererListener;
                super.setListener(listener);
            }

            @Override
            public void configure(Format inputFormat, int specifiedBufferSize, int[] outputChannels) throws ConfigurationException {
                format = inputFormat;
                int channels = inputFormat.channelCount;
                if (channels > 0) {
                    mixer.putChannelMixingMatrix(mixingMatrix(channels));
                }
                super.configure(inputFormat, specifiedBufferSize, outputChannels);
            }

            @Override
            public boolean handleBuffer(java.nio.ByteBuffer buffer, long presentationTimeUs, int encodedAccessUnitCount) throws InitializationException, WriteException {
                try {
                    return super.handleBuffer(buffer, presentationTimeUs, encodedAccessUnitCount);
                } catch (InitializationException | WriteException e) {
                    Format f = format;
                    if (f != null && !MimeTypes.AUDIO_RAW.equals(f.sampleMimeType)) {
                        recoverSilence.invoke(f.sampleMimeType);
                    }
                    throw e;
                }
            }
        };
    }

    /** Stereo from more than two channels in channel mode 1 while the view asks for the downmix, else every channel as it is. */
    public ChannelMixingMatrix mixingMatrix(int channels) {
        if (channelMode == 1 && channels > 2 && (Boolean) stereoDownmix.invoke()) {
            // Android's channel order: front left and right, centre, LFE, then left/right pairs. The
            // centre and the surrounds go into both sides at -3 dB; the LFE is left out.
            float[] stereo = new float[channels * 2];
            for (int in = 0; in < channels; in++) {
                if (in < 2) {
                    stereo[in * 2 + in] = 1f;
                } else if (in == 2) {
                    stereo[in * 2] = stereo[in * 2 + 1] = 0.7071f;
                } else if (in > 3) {
                    stereo[in * 2 + in % 2] = 0.7071f;
                }
            }
            return new ChannelMixingMatrix(channels, 2, stereo);
        }
        float[] identity = new float[channels * channels];
        for (int i = 0; i < channels; i++) {
            identity[i * channels + i] = 1f;
        }
        return new ChannelMixingMatrix(channels, channels, identity);
    }
}
