package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaCodecList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's decoders: one entry a decoder (name, MIME types, hardware or software), and whether a
 * Dolby Vision decoder takes profile 5, 7 or 8 ({@code supportsDvP5}, {@code supportsDvP7},
 * {@code supportsDvP8}). Software-only decoders count only when asked for.
 */
public final class CodecCapabilityProbe {
    private static final String DOLBY_VISION = "video/dolby-vision";

    private CodecCapabilityProbe() {}

    public static Map<String, Object> codecCapabilities(boolean includeSoftwareDecoders) {
        List<Map<String, Object>> decoders = new ArrayList<>();
        boolean dvP5 = false;
        boolean dvP7 = false;
        boolean dvP8 = false;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder() || (!includeSoftwareDecoders && info.isSoftwareOnly())) {
                continue;
            }
            Map<String, Object> decoder = new LinkedHashMap<>();
            decoder.put("name", info.getName());
            decoder.put("types", new ArrayList<>(Arrays.asList(info.getSupportedTypes())));
            decoder.put("hardware", info.isHardwareAccelerated());
            decoders.add(decoder);
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(DOLBY_VISION)) {
                    continue;
                }
                for (CodecProfileLevel level : info.getCapabilitiesForType(type).profileLevels) {
                    dvP5 |= level.profile == CodecProfileLevel.DolbyVisionProfileDvheStn;
                    dvP7 |= level.profile == CodecProfileLevel.DolbyVisionProfileDvheDtb;
                    dvP8 |= level.profile == CodecProfileLevel.DolbyVisionProfileDvheSt;
                }
            }
        }
        Map<String, Object> capabilities = new LinkedHashMap<>();
        capabilities.put("decoders", decoders);
        capabilities.put("supportsDvP5", dvP5);
        capabilities.put("supportsDvP7", dvP7);
        capabilities.put("supportsDvP8", dvP8);
        return capabilities;
    }
}
