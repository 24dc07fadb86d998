/*
 * Checks that RtspLoaderWrapper instances sharing one RtspPeriod each cancel only their own
 * loadable, and that the period reports loading finished only after every wrapper in its
 * loaderWrappers list has been canceled. The two wrappers are added to the period's list by hand
 * before any cancel call.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.common.C;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.DefaultAllocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: the real Loader loads Media3's Util, which reads Android's system properties.
@RunWith(RobolectricTestRunner.class)
public class RtspLoaderWrapperTest {
    @Test
    public void buildsOneLoaderPerTrackAndCancelsOnce() {
        // A real DefaultAllocator is needed to construct the period; the format listener is a bare
        // Object, since only cancel state is checked afterwards.
        Allocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        Object formatListener = new Object();
        RtspPeriod period = new RtspPeriod(allocator, formatListener);
        RtspTrack video = new RtspTrack("rtsp://127.0.0.1/track0");
        RtpDataChannelFactory rtpDataChannelFactory = new RtpDataChannelFactory() {};
        RtspLoaderWrapper first = new RtspLoaderWrapper(period, video, 0, rtpDataChannelFactory);
        RtspLoaderWrapper second = new RtspLoaderWrapper(period, new RtspTrack("rtsp://127.0.0.1/track1"), 1, rtpDataChannelFactory);
        period.loaderWrappers.add(first);
        period.loaderWrappers.add(second);

        // A repeated cancel must not count twice, or the period would finish while track 1 loads.
        first.cancel();
        first.cancel();
        // The first wrapper's loadable is canceled, but the second wrapper's loadable is untouched
        // and the period is still unfinished.
        assertTrue(first.loadInfo.loadable.loadCanceled);
        assertFalse(second.loadInfo.loadable.loadCanceled);
        assertFalse(period.loadingFinished);
        // Only when the second, distinct wrapper cancels does the period mark loading finished,
        // which matches the two wrappers in its list.
        second.cancel();
        assertTrue(period.loadingFinished);
    }
}
