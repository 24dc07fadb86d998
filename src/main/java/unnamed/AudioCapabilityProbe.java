/*
 * Builds a map of the device's audio outputs and of its passthrough support. "outputs" lists each
 * output device's type, product name, channel counts and encodings. "directPlayback" maps each
 * compressed encoding name to whether AudioTrack reports direct playback for it. The result holds
 * only lists, maps, strings, integers and booleans.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The device's audio outputs and which compressed formats it can play through directly (passthrough). */
public final class AudioCapabilityProbe {
    /**
     * The two arrays are parallel: the name at index i labels the encoding at index i, so both
     * must keep the same length and order.
     */
    private static final String[] ENCODING_NAMES = {"ac3", "eac3", "eac3Joc", "dts", "dtsHd", "trueHd", "ac4"};
    private static final int[] ENCODINGS = {AudioFormat.ENCODING_AC3, AudioFormat.ENCODING_E_AC3, AudioFormat.ENCODING_E_AC3_JOC,
        AudioFormat.ENCODING_DTS, AudioFormat.ENCODING_DTS_HD, AudioFormat.ENCODING_DOLBY_TRUEHD, AudioFormat.ENCODING_AC4};

    private AudioCapabilityProbe() {}

    public static Map<String, Object> audioCapabilities(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        List<Map<String, Object>> outputs = new ArrayList<>();
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            Map<String, Object> output = new LinkedHashMap<>();
            output.put("type", device.getType());
            // String.valueOf turns a missing product name into the text "null" instead of storing
            // null.
            output.put("name", String.valueOf(device.getProductName()));
            output.put("channelCounts", toList(device.getChannelCounts()));
            output.put("encodings", toList(device.getEncodings()));
            outputs.add(output);
        }
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build();
        Map<String, Object> direct = new LinkedHashMap<>();
        for (int i = 0; i < ENCODINGS.length; i++) {
            // Every encoding is probed with the same fixed format, 48 kHz with a 5.1 channel mask,
            // and the media/movie attributes. Each boolean answers for that layout only.
            AudioFormat format = new AudioFormat.Builder().setEncoding(ENCODINGS[i]).setSampleRate(48000)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_5POINT1).build();
            direct.put(ENCODING_NAMES[i], AudioTrack.isDirectPlaybackSupported(format, attributes));
        }
        Map<String, Object> capabilities = new LinkedHashMap<>();
        capabilities.put("outputs", outputs);
        capabilities.put("directPlayback", direct);
        return capabilities;
    }

    /**
     * Boxes the ints into a list in their original order; an empty array gives an empty list.
     */
    private static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>();
        for (int value : values) list.add(value);
        return list;
    }
}
