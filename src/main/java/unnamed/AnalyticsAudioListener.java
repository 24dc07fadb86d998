/*
 * Listens to player analytics callbacks and reports most of them as small string-keyed maps
 * through PlayerEventChannel.sendEvent, each with an "event" name plus fields from the callback.
 * Three callbacks also touch the ExoPlayerView in player. An audio format change updates its
 * compressed-surround and TrueHD flags. Track initialization reads its downmix, mute and IEC
 * passthrough state to describe the output. A video format change pushes a frame rate to it.
 * Nothing is kept here besides that shared view reference, so the callbacks do not depend on each
 * other's order.
 */
package unnamed;

import android.media.AudioFormat;
import android.os.Handler;
import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioSink;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Turns audio and video analytics callbacks into PlayerEventChannel events and updates ExoPlayerView
 * state.
 */
public final class AnalyticsAudioListener implements AnalyticsListener {
    /**
     * Shared view: read for downmix, mute, IEC state and the selected frame rate, and written for
     * the audio flags and display frame rate.
     */
    public final ExoPlayerView player;

    public AnalyticsAudioListener(ExoPlayerView player) {
        this.player = player;
    }

    @Override
    public void onAudioUnderrun(EventTime eventTime, long bufferSizeMs, long elapsedMs) {
        Handler handler = PlayerEventChannel.mainHandler;
        // Forwards the underrun numbers unchanged; eventTime is not included in the event.
        PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair("event", "audioUnderrun"), new Pair("bufferSizeMs", Long.valueOf(bufferSizeMs)), new Pair("elapsedMs", Long.valueOf(elapsedMs))));
    }

    @Override
    public void onAudioSinkError(EventTime eventTime, Exception exception) {
        String message = exception.getMessage();
        // Lowercasing with Locale.ROOT keeps the substring checks independent of the device
        // locale; a null message becomes empty, so only the exception type can match.
        String lowerCase = message != null ? message.toLowerCase(Locale.ROOT) : "";
        if ((exception instanceof AudioSink.UnexpectedDiscontinuityException) || StringsKt.contains(lowerCase, "discontinuity", false) || StringsKt.contains(lowerCase, "discontinu", false)) {
            Handler handler = PlayerEventChannel.mainHandler;
            Map singletonMap = Collections.singletonMap("event", "tunnelingDiscontinuity");
            if (singletonMap == null) {
                throw null;
            }
            // A discontinuity sends only the tunnelingDiscontinuity event and returns, so no
            // audioSinkError is reported for it.
            PlayerEventChannel.sendEvent(singletonMap);
            return;
        }
        // deadObject is true only for an AudioSink.WriteException with code -6 or -32.
        boolean deadObject = (exception instanceof AudioSink.WriteException) && (((AudioSink.WriteException) exception).errorCode == -6 || ((AudioSink.WriteException) exception).errorCode == -32);
        Handler handler2 = PlayerEventChannel.mainHandler;
        Pair eventEntry = new Pair("event", "audioSinkError");
        String description = exception.getMessage();
        // Falls back to toString so the message field is never null, even for exceptions created
        // without a message.
        if (description == null) {
            description = exception.toString();
        }
        PlayerEventChannel.sendEvent(MapsKt.mapOf(eventEntry, new Pair("message", description), new Pair("deadObject", Boolean.valueOf(deadObject))));
    }

    @Override
    public void onAudioDecoderInitialized(EventTime eventTime, String decoderName) {
        // A null decoder name throws NullPointerException before any event is sent; the video
        // decoder callback does the same.
        if (decoderName == null) {
            throw null;
        }
        Handler handler = PlayerEventChannel.mainHandler;
        PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair("event", "audioDecoderInit"), new Pair("decoder", decoderName)));
    }

    @Override
    public void onAudioInputFormatChanged(EventTime eventTime, Format format) {
        if (format == null) {
            throw null;
        }
        String mimeType = format.sampleMimeType;
        // A null or unlisted MIME type leaves isCompressedSurround false.
        boolean isCompressedSurround = false;
        if (mimeType != null) {
            switch (mimeType) {
                case "audio/eac3":
                case "audio/ac3":
                case "audio/eac3-joc":
                case "audio/vnd.dts":
                case "audio/vnd.dts.hd":
                case "audio/vnd.dts.uhd;profile=p2":
                case "audio/ac4":
                case "audio/true-hd":
                    isCompressedSurround = true;
                    break;
            }
        }
        ExoPlayerView exoPlayerView = this.player;
        // Written on every format change, so switching from audio/ac3, which sets it true, to an
        // unlisted type such as audio/mp4a-latm clears it again.
        exoPlayerView.isCompressedSurround = isCompressedSurround;
        boolean isTrueHd = Intrinsics.areEqual(mimeType, "audio/true-hd");
        // The task is posted only when the TrueHD flag flips, so repeated formats of the same kind
        // queue nothing; going from audio/true-hd to audio/eac3 posts once with the flag now
        // false.
        if (isTrueHd != exoPlayerView.isTrueHdAudio) {
            exoPlayerView.isTrueHdAudio = isTrueHd;
            exoPlayerView.mainHandler.post(new PlayerTask(exoPlayerView, 7));
        }
    }

    @Override
    public void onAudioTrackInitialized(EventTime eventTime, AudioTrackConfig config) {
        IecCarrier carrier;
        IecPassthroughState state = this.player.iecState;
        // Carrier details are reported only while packing is on; otherwise carrier stays null and
        // both carrier fields below are sent as 0.
        boolean iecPacking = state != null && state.iecPacking;
        if (iecPacking) {
            IecPassthroughState currentState = this.player.iecState;
            carrier = currentState != null ? currentState.carrier : null;
        } else {
            carrier = null;
        }
        ExoPlayerView exoPlayerView = this.player;
        // The mode is "off" unless stereoDownmixEnabled is set; then it is "device" when muted and "preference"
        // otherwise.
        String downmixMode = !exoPlayerView.stereoDownmixEnabled ? "off" : exoPlayerView.isMuted ? "device" : "preference";
        Handler handler = PlayerEventChannel.mainHandler;
        Pair eventEntry = new Pair("event", "audioTrackInitialized");
        Pair encodingEntry = new Pair("encoding", Integer.valueOf(config.encoding));
        int encoding = config.encoding;
        // Checked in the order written; any encoding not listed becomes "encoding " followed by
        // its number.
        String encodingName = encoding == AudioFormat.ENCODING_IEC61937 ? "iec61937" : encoding == C.ENCODING_DOLBY_TRUEHD ? "truehd" : encoding == C.ENCODING_AC4 ? "ac4" : encoding == C.ENCODING_E_AC3_JOC ? "eac3joc" : encoding == C.ENCODING_PCM_24BIT ? "pcm24" : encoding == C.ENCODING_PCM_32BIT ? "pcm32" : encoding == C.ENCODING_PCM_16BIT_BIG_ENDIAN ? "pcm16be" : encoding != C.ENCODING_PCM_16BIT ? encoding != C.ENCODING_PCM_8BIT ? encoding != C.ENCODING_PCM_FLOAT ? encoding != C.ENCODING_AC3 ? encoding != C.ENCODING_E_AC3 ? encoding != C.ENCODING_DTS ? encoding != C.ENCODING_DTS_HD ? "encoding " + encoding : "dtshd" : "dts" : "eac3" : "ac3" : "pcmFloat" : "pcm8" : "pcm16";
        // passthrough is true for every encoding that is not linear PCM, and outputChannels counts
        // the set bits of the channel mask, so a mask with six bits set reports 6.
        PlayerEventChannel.sendEvent(MapsKt.mapOf(eventEntry, encodingEntry, new Pair("encodingName", encodingName), new Pair("passthrough", Boolean.valueOf(!Util.isEncodingLinearPcm(config.encoding))), new Pair("sampleRate", Integer.valueOf(config.sampleRate)), new Pair("channelConfig", Integer.valueOf(config.channelConfig)), new Pair("outputChannels", Integer.valueOf(Integer.bitCount(config.channelConfig))), new Pair("stereoDownmix", downmixMode), new Pair("tunneling", Boolean.valueOf(config.tunneling)), new Pair("offload", Boolean.valueOf(config.offload)), new Pair("bufferSize", Integer.valueOf(config.bufferSize)), new Pair("iecPacker", Boolean.valueOf(iecPacking)), new Pair("iecCarrierRate", Integer.valueOf(carrier != null ? carrier.sampleRate : 0)), new Pair("iecCarrierChannels", Integer.valueOf(carrier != null ? carrier.channelCount : 0))));
    }

    @Override
    public void onVideoInputFormatChanged(EventTime eventTime, Format format) {
        if (format == null) {
            throw null;
        }
        ExoPlayerView exoPlayerView = this.player;
        Float selectedFrameRate = ExoPlayerView.getSelectedFrameRate(exoPlayerView);
        // An override from getSelectedFrameRate replaces the format frame rate.
        float value = selectedFrameRate != null ? selectedFrameRate : format.frameRate;
        // Only finite positive rates reach the view: NaN and infinities fail the first test, zero
        // and negatives the second, and the display rate is then left as it was.
        if (Math.abs(value) <= Float.MAX_VALUE && value > 0.0f) {
            exoPlayerView.applyDisplayFrameRate(value);
        }
    }

    @Override
    public void onVideoDecoderInitialized(EventTime eventTime, String decoderName) {
        if (decoderName == null) {
            throw null;
        }
        Handler handler = PlayerEventChannel.mainHandler;
        // Same shape as audioDecoderInit, told apart only by the event name.
        PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair("event", "videoDecoderInit"), new Pair("decoder", decoderName)));
    }

    @Override
    public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) {
        Handler handler = PlayerEventChannel.mainHandler;
        PlayerEventChannel.sendEvent(MapsKt.mapOf(new Pair("event", "droppedFrames"), new Pair("count", Integer.valueOf(droppedFrames)), new Pair("elapsedMs", Long.valueOf(elapsedMs))));
    }
}
