/*
 * Runs TaskRunnable in library roles, each chosen by an integer kind. Kind 4 loads emoji font
 * metadata, 26 dispatches process lifecycle pause and stop, 18 and 19 release a video graph and
 * report its last timestamp, and 21 restarts the bandwidth estimate when the network type changes.
 * Each test builds the target object, runs it on the test thread through run, and then inspects
 * the target's fields or the callbacks it recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import androidx.lifecycle.Lifecycle;
import androidx.media3.common.GlObjectsProvider;
import androidx.media3.common.util.GlUtil;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** TaskRunnable's library roles, one test a library area, built as that library would build them. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the task directly on the calling thread, so its effects are complete when run returns.
     */
    private static void run(Object target, int kind) {
        new TaskRunnable(target, kind).run();
    }

    /**
     * Collects the metadata on success, or the failure message, in call order.
     */
    private static final class Loaded implements FontCallback {
        final List<Object> results = new ArrayList<>();

        @Override
        public void onLoaded(MetadataRepo metadata) {
            results.add(metadata);
        }

        @Override
        public void onFailed(Throwable throwable) {
            results.add(throwable.getMessage());
        }
    }

    @Test
    public void emojiFontMetadataLoadsOnceAndReportsBadFetches() throws Exception {
        File font = File.createTempFile("emoji", ".ttf");
        font.deleteOnExit();
        // 32 bytes: a 12-byte header declaring one table, one 16-byte table record pointing at
        // offset 28 with length 4, then the 4-byte marker at offset 28.
        ByteBuffer bytes = ByteBuffer.allocate(32).putInt(0x00010000).putShort((short) 1).putShort((short) 16).putInt(0)
                .putInt(0x6d657461).putInt(0).putInt(28).putInt(4).putInt(0xCAFEF00D);
        Files.write(font.toPath(), bytes.array());
        Loaded loaded = new Loaded();
        FontLoadTask task = new FontLoadTask(context, c -> new FontInfo(Uri.fromFile(font), 0), loaded);
        run(task, 4);
        assertTrue(String.valueOf(loaded.results), loaded.results.get(0) instanceof MetadataRepo);
        MetadataRepo metadata = (MetadataRepo) loaded.results.get(0);
        // The metadata buffer starts with the marker, so the loader located the table through its
        // record.
        assertEquals(0xCAFEF00D, ((ByteBuffer) metadata.metadataList).getInt(0));
        // After success, the task marks itself finished and drops its callback, so a second run
        // delivers nothing.
        assertTrue(task.finished);
        assertNull(task.callback);
        run(task, 4);
        assertEquals(1, loaded.results.size());

        // Fetch status 1 or 2 fails with a message that embeds the status; a missing file fails
        // with its own message.
        for (int status : new int[] {1, 2}) {
            Loaded failed = new Loaded();
            run(new FontLoadTask(context, c -> new FontInfo(Uri.fromFile(font), status), failed), 4);
            assertEquals(Arrays.asList("fetchFonts result is not OK. (" + status + ")"), failed.results);
        }
        Loaded missing = new Loaded();
        run(new FontLoadTask(context, c -> new FontInfo(Uri.fromFile(new File(font.getPath() + ".gone")), 0), missing), 4);
        assertEquals(Arrays.asList("Unable to open file."), missing.results);
    }

    @Test
    public void processLifecycleSendsPauseThenStopOnlyWhenTheCountsAreZero() {
        LifecycleTracker tracker = new LifecycleTracker();
        // With resumed at 1, nothing is sent. With resumed at 0 and started still at 1, only
        // ON_PAUSE is sent. With both at 0, the next run sends ON_PAUSE again and then ON_STOP,
        // leaving the state CREATED.
        tracker.resumedCount = 1;
        tracker.startedCount = 1;
        run(tracker, 26);
        assertTrue(tracker.dispatcher.events.isEmpty());
        tracker.resumedCount = 0;
        run(tracker, 26);
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE), tracker.dispatcher.events);
        assertTrue(tracker.pauseSent);
        assertFalse(tracker.stopSent);
        tracker.startedCount = 0;
        run(tracker, 26);
        assertEquals(Arrays.asList(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), tracker.dispatcher.events);
        assertEquals(Lifecycle.State.CREATED, tracker.dispatcher.state);
        assertTrue(tracker.stopSent);
    }

    @Test
    public void videoGraphReleaseFailuresAreLoggedAndItsEndIsReported() {
        List<Object> seen = new ArrayList<>();
        // Every GL call on this provider records its method name and throws, so the graph's
        // release hits a GL failure.
        GlObjectsProvider busy = (GlObjectsProvider) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {GlObjectsProvider.class},
                (proxy, method, args) -> {
                    seen.add(method.getName());
                    throw new GlUtil.GlException("busy");
                });
        VideoGraph graph = new VideoGraph(busy, seen::add);
        // Kind 18 releases the graph; the exception does not escape run, and only release is
        // recorded.
        run(graph, 18);
        graph.lastPresentationTimeUs = 40_000L;
        // Kind 19 passes the graph's last presentation time, 40000 microseconds, to the listener
        // given at construction.
        run(new VideoGraphRef(graph), 19);
        assertEquals(Arrays.asList("release", 40_000L), seen);
    }

    @Test
    public void bandwidthEstimateRestartsWhenTheNetworkTypeChanges() {
        // A one-slot array lets the test change the network type that the holder reads.
        int[] networkType = {2};
        BandwidthMeterState meter = new BandwidthMeterState(null, true);
        // An initial estimate for type 2 plus non-empty byte counts and samples make the reset
        // visible.
        meter.initialEstimates.put(2, 6_000_000L);
        meter.sampleBytes = 500;
        meter.totalBytes = 9000;
        ((ArrayList<Object>) meter.samples.entries).add("sample");
        meter.samples.totalWeight = 3;
        NetworkTypeListener listener = new NetworkTypeListener(meter);
        NetworkTypeListenerHolder holder = new NetworkTypeListenerHolder(listener, () -> networkType[0]);
        Locale previous = Locale.getDefault();
        // Canada is the default locale during the run, so the stored country code is predictable.
        Locale.setDefault(Locale.CANADA);
        try {
            run(holder, 21);
        } finally {
            Locale.setDefault(previous);
        }
        // Switching to type 2 stores the type and country and takes the initial estimate of
        // 6000000. It reports [0, 500, 6000000] once and clears the byte total and the samples.
        assertEquals(2, meter.networkType);
        assertEquals("CA", meter.countryCode);
        assertEquals(6_000_000L, meter.bitrateEstimate);
        assertEquals(Arrays.asList(0L, 500L, 6_000_000L), Arrays.asList(meter.reported.get(0)[0], meter.reported.get(0)[1], meter.reported.get(0)[2]));
        assertEquals(0, meter.totalBytes);
        assertTrue(((ArrayList<?>) meter.samples.entries).isEmpty());
        assertEquals(0, meter.samples.totalWeight);

        // Running again with the same type reports nothing new.
        run(holder, 21);
        assertEquals(1, meter.reported.size());
        // Type 8, which has no initial estimate entry, is stored, but no further report is added.
        networkType[0] = 8;
        run(holder, 21);
        assertEquals(8, meter.networkType);
        assertEquals(1, meter.reported.size());

    }
}
