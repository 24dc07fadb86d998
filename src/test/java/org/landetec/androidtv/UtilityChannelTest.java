/*
 * Drives the utility method channel through DartSide, which plays the Dart end of the app and
 * records each reply it receives as a text line. One test replays a scripted calls file and checks
 * the recorded replies in order. The others first set up Robolectric shadows (codec list, package
 * manager, UI mode, exit history), then call single methods and read the reply's value. The
 * activity being called is reached as dart.activity, both to change its state and to check it.
 */
package org.landetec.androidtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.net.Uri;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class UtilityChannelTest {
    private static final String UTILITY = MainActivity.UTILITY_CHANNEL;
    private static final String TV_APP = "com.google.android.youtube.tv";
    private static final String PHONE_APP = "com.google.android.youtube";

    /**
     * Declared before dart because field initializers run in textual order, and the DartSide
     * constructor receives lines::add, which needs lines already assigned.
     */
    private final List<String> lines = new ArrayList<>();
    private final DartSide dart = new DartSide(lines::add);

    @Test
    public void callsFileReachesEveryUtilityMethod() throws Exception {
        // Each script line is handed to play, which issues one call; its reply lands in lines as
        // "reply <method> <kind> [json]".
        for (String line : Files.readAllLines(Paths.get("src/test/resources/utility/utility.calls"))) dart.play(line);
        String out = String.join("\n", lines);
        // No codecs are added here, so all three Dolby Vision flags are false, and the other
        // values are those of the unconfigured test device. The block is matched as one string, so
        // these four replies must stay adjacent and in this order in the script.
        assertTrue(out, out.contains("reply dolbyVisionCodecCapabilities success {\"supportsDvP5\":false,\"supportsDvP7\":false,\"supportsDvP8\":false}\n"
                + "reply deviceMemory success {\"totalMem\":0,\"lowRam\":false}\n"
                + "reply isTvDevice success false\n"
                + "reply buildFingerprint success \"robolectric\"\n"));
        // Only the start of the display report is fixed: the trigger the script passes and SDK
        // level 35.
        assertTrue(out.contains("reply displayCapabilities success {\"trigger\":\"resume\",\"sdkInt\":35,"));
        // A method the channel does not know answers notImplemented rather than an error. The two
        // launchYouTube replies differ, so the script issues two distinct launch calls.
        assertTrue(out.contains("reply displayHdrTypes success []\nreply renderer success null\nreply setProcessState success null\n"
                + "reply previousExits success []\nreply launchYouTube success false\nreply launchYouTube success true\n"
                + "reply unknownMethod notImplemented\nreply exitApp success true"));
        // Counts every reply, so a call added to or dropped from the script fails here even when
        // the substrings above still match.
        assertEquals(17, lines.stream().filter(line -> line.startsWith("reply ")).count());
        // exitApp in the script finishes the activity, and a setProcessState call in it leaves the
        // tracker at "playing".
        assertTrue(dart.activity.isFinishing());
        assertEquals("playing", dart.activity.processStateTracker.state);
    }

    @Test
    public void dolbyVisionProfilesComeFromHardwareDecodersUnlessSoftwareIsAsked() {
        // One hardware decoder advertising profiles 5 (DvheStn) and 8 (DvheSt), and one software
        // decoder advertising profile 7 (DvheDtb).
        ShadowMediaCodecList.addCodec(decoder("c2.vendor.dolby-vision.decoder", false, CodecProfileLevel.DolbyVisionProfileDvheStn,
                CodecProfileLevel.DolbyVisionProfileDvheSt));
        ShadowMediaCodecList.addCodec(decoder("c2.soft.dolby-vision.decoder", true, CodecProfileLevel.DolbyVisionProfileDvheDtb));
        // By default only hardware decoders count, so P5 and P8 are true, while P7, offered only
        // in software, is false.
        assertEquals(Map.of("supportsDvP5", true, "supportsDvP7", false, "supportsDvP8", true),
                dart.call(UTILITY, "dolbyVisionCodecCapabilities", null).value);
        // includeSoftwareDecoders adds the software decoder both to the list and to the flags,
        // which turns P7 on.
        Map<?, ?> all = (Map<?, ?>) dart.call(UTILITY, "mediaCodecCapabilities", Map.of("includeSoftwareDecoders", true)).value;
        assertEquals(2, ((List<?>) all.get("decoders")).size());
        assertEquals(true, all.get("supportsDvP7"));
        // Null arguments fall back to hardware only, which leaves one decoder.
        assertEquals(1, ((List<?>) ((Map<?, ?>) dart.call(UTILITY, "mediaCodecCapabilities", null).value).get("decoders")).size());
    }

    /**
     * Builds a 1920x1080 Dolby Vision decoder whose capabilities list one profile/level entry per
     * given profile, with the level left at its default. Software-only and hardware-accelerated
     * are always set as opposites.
     */
    private static android.media.MediaCodecInfo decoder(String name, boolean software, int... profiles) {
        CodecProfileLevel[] levels = new CodecProfileLevel[profiles.length];
        for (int i = 0; i < profiles.length; i++) {
            levels[i] = new CodecProfileLevel();
            levels[i].profile = profiles[i];
        }
        CodecCapabilities capabilities = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(android.media.MediaFormat.createVideoFormat("video/dolby-vision", 1920, 1080))
                .setProfileLevels(levels).setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible}).build();
        return MediaCodecInfoBuilder.newBuilder().setName(name).setIsSoftwareOnly(software).setIsHardwareAccelerated(!software)
                .setCapabilities(capabilities).build();
    }

    @Test
    public void youTubeOpensInTheFirstInstalledAppOfTheDevicesOrder() {
        // Makes startActivity fail when nothing resolves the intent, so a launch with no matching
        // app cannot appear to succeed.
        shadowOf(dart.activity.getApplication()).checkActivities(true);
        // Both calls run before any YouTube app is installed, so neither can resolve.
        assertEquals(false, dart.call(UTILITY, "launchYouTube", Map.of("videoId", "dQw4w9WgXcQ")).value);
        assertEquals(false, dart.call(UTILITY, "launchYouTube", Map.of("videoId", "dQw4w9WgXc!")).value);
        install(TV_APP);
        install(PHONE_APP);
        // With both apps installed on a non-TV device, the phone app is chosen.
        assertEquals(true, dart.call(UTILITY, "launchYouTube", Map.of("videoId", "dQw4w9WgXcQ")).value);
        assertEquals(PHONE_APP, shadowOf(dart.activity).getNextStartedActivity().getPackage());

        // Switching the UI mode to television flips isTvDevice and makes the TV app the preferred
        // target.
        shadowOf((UiModeManager) dart.activity.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertEquals(true, dart.call(UTILITY, "isTvDevice", null).value);
        assertEquals(true, dart.call(UTILITY, "launchYouTube", Map.of("videoId", "dQw4w9WgXcQ")).value);
        Intent started = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(TV_APP, started.getPackage());
        // The launch intent views the standard watch URL for the id.
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=dQw4w9WgXcQ"), started.getData());
    }

    /**
     * Registers a resolver entry only for the view intent on this one watch URL with the package
     * set, so only a launch for this video id aimed at that package resolves.
     */
    private void install(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=dQw4w9WgXcQ")).setPackage(packageName);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".WatchActivity";
        shadowOf(dart.activity.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void previousExitsAnswerTheExitHistoryWithTheStateRecordedThen() {
        ShadowActivityManager activityManager = shadowOf((ActivityManager) dart.activity.getSystemService(Context.ACTIVITY_SERVICE));
        // An exit record for this process: low-memory reason, timestamp 1234, description "lmk",
        // and a process-state summary holding the UTF-8 bytes of "playing".
        activityManager.addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(dart.activity.getPackageName()).setTimestamp(1234L).setReason(ApplicationExitInfo.REASON_LOW_MEMORY)
                .setImportance(400).setDescription("lmk").setProcessStateSummary("playing".getBytes(StandardCharsets.UTF_8)).build());
        List<?> exits = (List<?>) dart.call(UTILITY, "previousExits", null).value;
        assertEquals(1, exits.size());
        Map<?, ?> exit = (Map<?, ?>) exits.get(0);
        assertEquals(1234L, exit.get("timestamp"));
        assertEquals(ApplicationExitInfo.REASON_LOW_MEMORY, exit.get("reason"));
        assertEquals("lmk", exit.get("description"));
        // The summary bytes come back decoded as the string "playing" under processState.
        assertEquals("playing", exit.get("processState"));
    }

    @Test
    public void missingArgumentsTakeTheirDefaults() {
        // Missing arguments: no videoId means no launch (false), and displayCapabilities reports
        // trigger "pull".
        assertEquals(false, dart.call(UTILITY, "launchYouTube", null).value);
        assertEquals("pull", ((Map<?, ?>) dart.call(UTILITY, "displayCapabilities", null).value).get("trigger"));
        // setProcessState with no state stores the empty string, and nothing here finishes the
        // activity.
        assertNull(dart.call(UTILITY, "setProcessState", null).value);
        assertEquals("", dart.activity.processStateTracker.state);
        assertFalse(dart.activity.isFinishing());
    }
}
