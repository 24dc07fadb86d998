package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;
import java.nio.ByteBuffer;

/**
 * The audio delay: a PCM processor that holds audio back by {@link #delayMs} (silence first) or, for a
 * negative delay, drops that much audio, so sound moves against the picture. A change takes effect
 * from the next input.
 */
public final class AudioDelayProcessor extends BaseAudioProcessor {
    public volatile int delayMs;
    private int appliedDelayMs;
    private long pendingDropBytes;

    @Override
    protected AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT && inputAudioFormat.encoding != C.ENCODING_PCM_FLOAT) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        }
        return inputAudioFormat;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        if (!inputBuffer.hasRemaining()) {
            // nothing to delay or drop yet (and the empty input may be the empty output buffer itself)
            return;
        }
        int frameSize = inputAudioFormat.bytesPerFrame;
        int target = delayMs;
        long deltaFrames = (long) (target - appliedDelayMs) * inputAudioFormat.sampleRate / 1000;
        appliedDelayMs = target;
        int silenceBytes = deltaFrames > 0 ? (int) (deltaFrames * frameSize) : 0;
        if (deltaFrames < 0) {
            pendingDropBytes += -deltaFrames * frameSize;
        }
        int drop = (int) Math.min(inputBuffer.remaining(), pendingDropBytes);
        inputBuffer.position(inputBuffer.position() + drop);
        pendingDropBytes -= drop;
        ByteBuffer output = replaceOutputBuffer(silenceBytes + inputBuffer.remaining());
        for (int i = 0; i < silenceBytes; i++) {
            output.put((byte) 0);
        }
        output.put(inputBuffer);
        output.flip();
    }

    @Override
    protected void onReset() {
        appliedDelayMs = 0;
        pendingDropBytes = 0;
    }
}
