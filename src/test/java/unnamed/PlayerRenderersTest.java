/*
 * Runs the player's renderer and subtitle chain end to end under Robolectric: a generated
 * six-channel silent WAV with an ASS sidecar plays to the end through a renderers factory built
 * with tag 14 and the app's audio sink. Further tests check the sink's stereo downmix rule, how
 * ASS input, as a standalone file or as container samples, starts a libass track handed to the
 * subtitle view while other subtitle formats bypass it, how Dolby Vision profile 7 samples are
 * converted, stripped or passed through, and that a recorded call script yields the compatibility
 * report event.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.audio.MediaCodecAudioRenderer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.common.DataReader;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.landetec.androidtv.DartSide;
import org.landetec.nativevideo.DoviCompatReport;
import org.landetec.nativevideo.DoviRpu;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's renderers (tag 14 over the app's renderers factory and audio sink) and the libass parser chain. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRenderersTest {
    /**
     * One style naming the font noto sans and one dialogue from 0.10 s to 0.40 s with the text
     * Hello.
     */
    private static final String ASS = "[Script Info]\nScriptType: v4.00+\n\n[V4+ Styles]\n"
            + "Format: Name, Fontname, Fontsize\nStyle: Default,noto sans,20\n\n[Events]\n"
            + "Format: Layer, Start, End, Style, Text\nDialogue: 0,0:00:00.10,0:00:00.40,Default,Hello\n";
    private final Context context = RuntimeEnvironment.getApplication();
    /** Stands in for the view's downmix setting. */
    private boolean downmix;
    private final AudioEventBridge bridge = new AudioEventBridge();
    /**
     * The downmix supplier reads the downmix field, so tests switch the sink's behaviour by
     * setting that field.
     */
    private final AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context, new AudioDelayProcessor(), bridge, false,
            new AudioCapabilities(DownmixMode.AUTO, Collections.emptySet()),
            () -> downmix, null, null);
    /**
     * One renderer is shared by the factories and views within each test, so the tracks and fonts
     * it holds are what the asserts inspect.
     */
    private final AssRenderer renderer = new AssRenderer(new GlyphCache(16));

    @Test
    public void aWavWithAnAssSidecarPlaysThroughTheTaggedFactoryAndTheAppSinkToTheEnd() throws Exception {
        downmix = true;
        File wav = File.createTempFile("tone", ".wav");
        int channels = 6;
        // 4000 frames at 8000 Hz is half a second, the 500 ms duration expected at the end.
        int frames = 8000 / 2;
        ByteBuffer b = ByteBuffer.allocate(44 + frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte PCM WAV header: RIFF size 36 plus the data length, a 16-byte fmt chunk with
        // format 1, six channels, 8000 Hz, byte rate 8000 * 6 * 2 = 96000, block 12 and 16 bits,
        // then data of 4000 * 12 = 48000 bytes left zero.
        b.put("RIFF".getBytes()).putInt(36 + frames * channels * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(8000).putInt(8000 * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes()).putInt(frames * channels * 2);
        Files.write(wav.toPath(), b.array());
        File ass = File.createTempFile("subs", ".ass");
        Files.write(ass.toPath(), ASS.getBytes(StandardCharsets.UTF_8));

        // Tag 14 makes this callback act as the renderers factory over the data source setup and
        // its app sink.
        TaggedCallback factory = new TaggedCallback(new DataSourceSetup(7, renderer, sinkBuilder, false), new FrameSink() {}, 14);
        PlayerBuilder builder = new PlayerBuilder(context, factory);
        AssParserFactory parserFactory = new AssParserFactory(new LookupAdapter(new FontLookup(renderer), 19), renderer, 8);
        SubtitleSession view = new SubtitleSession(context, renderer);
        TrackRendererFactory tracks = new TrackRendererFactory(new RendererFactory(new SyncFlags(), Collections.emptyList(), 112800, 1),
                parserFactory, renderer, new ReferenceHolder(new AtomicReference<>(view), 11));
        MediaSourceConfig extractors = new MediaSourceConfig(new DataSourceBinding(null, tracks, parserFactory), null, null, null, null, 5);
        // The media source factory gets the same ASS parser factory, so the sidecar goes through
        // the libass chain and its track reaches the view.
        builder.mediaSourceFactorySupplier = new IndexedSupplier(
                new PlayerMediaSourceFactory(new DefaultDataSource.Factory(context), extractors).setAssParserFactory(parserFactory), 3);
        VideoPlayer player = new VideoPlayer(builder);
        Renderer[] renderers = player.renderers;
        // The app's sink renderer comes last, while Media3's codec audio renderer is also present.
        assertTrue(renderers[renderers.length - 1] instanceof SinkRenderer);
        assertTrue(Arrays.stream(renderers).anyMatch(r -> r instanceof MediaCodecAudioRenderer));

        player.setMediaItem(new MediaItem.Builder().setUri(Uri.fromFile(wav)).setSubtitleConfigurations(Collections.singletonList(
                new MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(ass)).setMimeType(MimeTypes.TEXT_SSA).setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build()))
                .build(), 0);
        player.prepare();
        player.setPlayWhenReady(true);
        // Waits up to two minutes of wall time; each round idles the main looper by 10 ms to
        // deliver player callbacks and sleeps so the playback thread can advance.
        for (long end = System.currentTimeMillis() + 120000; player.getPlaybackState() != Player.STATE_ENDED && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertEquals(Player.STATE_ENDED, player.getPlaybackState());
        assertEquals(500, player.getDuration());
        // The audio renderer listened on the app's sink through the view's bridge, and the sidecar reached the view.
        assertNotNull(bridge.target);
        assertNotNull(view.state.track);
        assertSame(renderer.render, view.state.render);
        player.release();
    }

    @Test
    public void theSinkDownmixesToStereoOnlyInChannelMode1WhileTheViewAsksForIt() {
        sinkBuilder.channelMode = 1;
        // In channel mode 1 with downmix off, six channels pass as six.
        assertEquals(6, sinkBuilder.mixingMatrix(6).getOutputChannelCount());
        downmix = true;
        assertEquals(2, sinkBuilder.mixingMatrix(6).getOutputChannelCount());
        // Stereo input already has two channels, so the matrix is the identity.
        assertTrue(sinkBuilder.mixingMatrix(2).isIdentity());
        sinkBuilder.channelMode = 2;
        // Channel mode 2 keeps the identity even though downmix is still true.
        assertTrue(sinkBuilder.mixingMatrix(6).isIdentity());
    }

    @Test
    public void anAssFileStartsALibassTrackForTheViewWithTheFontsItsStylesName() {
        byte[] font = {1, 2, 3};
        // The font is added under one spelling and later found under noto sans, so the lookup
        // ignores case.
        renderer.addFont("Noto Sans", font);
        // An empty font is rejected at once.
        assertThrows(IllegalArgumentException.class, () -> renderer.addFont("Empty", new byte[0]));
        AssParserFactory factory = new AssParserFactory(new LookupAdapter(new FontLookup(renderer), 19), renderer, 8);
        SubtitleSession view = new SubtitleSession(context);
        // Building this factory with a reference to the view links the view to the renderer, so
        // parsed tracks reach view.state.track.
        new TrackRendererFactory(new RendererFactory(new SyncFlags(), Collections.emptyList(), 112800, 1), factory, renderer,
                new ReferenceHolder(new AtomicReference<>(view), 11));
        byte[] data = ASS.getBytes(StandardCharsets.UTF_8);
        androidx.media3.common.Format ssa = new androidx.media3.common.Format.Builder().setSampleMimeType(MimeTypes.TEXT_SSA).build();
        assertTrue(factory.supportsFormat(ssa));
        List<CuesWithTiming> cues = new ArrayList<>();
        factory.create(ssa).parse(data, SubtitleParser.OutputOptions.allCues(), cues::add);
        assertEquals("Hello", cues.get(0).cues.get(0).text.toString());
        // For a standalone file the track header is the whole file.
        assertArrayEquals(data, renderer.track.header);
        assertSame(renderer.track, view.state.track);
        assertSame(font, renderer.font("noto sans"));

        // In a container, the header comes with the format and each sample adds events.
        byte[] header = "[Script Info]\n".getBytes(StandardCharsets.UTF_8);
        // The second initialization entry is the header; the first is the format line that the
        // samples' fields follow.
        androidx.media3.common.Format embedded = ssa.buildUpon()
                .setInitializationData(Arrays.asList("Format: Start, End, Text".getBytes(StandardCharsets.UTF_8), header)).build();
        SubtitleParser parser = factory.create(embedded);
        byte[] sample = "Dialogue: 0:00:01.00,0:00:02.00,Hi".getBytes(StandardCharsets.UTF_8);
        parser.parse(sample, SubtitleParser.OutputOptions.allCues(), c -> {});
        assertArrayEquals(header, renderer.track.header);
        // The one dialogue sample becomes one event on the track, while the header stays the
        // format's.
        assertEquals(1, renderer.track.events.size());

        // Other subtitle formats are Media3's alone.
        androidx.media3.common.Format srt = ssa.buildUpon().setSampleMimeType(MimeTypes.APPLICATION_SUBRIP).setInitializationData(null).build();
        factory.create(srt).parse("1\n00:00:01,000 --> 00:00:02,000\nHi\n".getBytes(StandardCharsets.UTF_8), SubtitleParser.OutputOptions.allCues(), c -> {});
        // Parsing SubRip left the libass track as it was.
        assertArrayEquals(header, renderer.track.header);
        // A font never added gives null rather than an error.
        assertNull(new FontLookup(renderer).find("Missing"));
    }

    /** Keeps the format and the samples a track output is given. */
    static final class RecordingOutput implements TrackOutput {
        androidx.media3.common.Format format;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        final List<Integer> sizes = new ArrayList<>();

        @Override
        public void format(androidx.media3.common.Format format) {
            this.format = format;
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) throws IOException {
            byte[] b = new byte[length];
            int read = input.read(b, 0, length);
            data.write(b, 0, read);
            return read;
        }

        @Override
        public void sampleData(ParsableByteArray bytes, int length, int part) {
            byte[] b = new byte[length];
            bytes.readBytes(b, 0, length);
            data.write(b, 0, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
            sizes.add(size);
        }
    }

    @Test
    public void dolbyVisionProfile7IsConvertedToProfile8OrStrippedToHevcAndOtherVideoPasses() {
        // Three NAL units: a slice with a four-byte start code, then an RPU and an enhancement
        // unit with three-byte start codes.
        byte[] slice = {0, 0, 0, 1, 0x02, 0x01, 9}, rpu = {0, 0, 1, 0x7C, 0x01, 7}, enhancement = {0, 0, 1, 0x7E, 0x01, 5};
        ByteArrayOutputStream sample = new ByteArrayOutputStream();
        sample.write(slice, 0, slice.length);
        sample.write(rpu, 0, rpu.length);
        sample.write(enhancement, 0, enhancement.length);
        byte[] in = sample.toByteArray();
        androidx.media3.common.Format p7 = new androidx.media3.common.Format.Builder().setSampleMimeType(MimeTypes.VIDEO_DOLBY_VISION).setCodecs("dvhe.07.06").build();
        // Wraps DoviRpu.convertP7NalToP8 as a three-argument function taking a byte array and two
        // ints, as its descriptor states.
        ByteArrayFunctionReference convert = new ByteArrayFunctionReference(3, DoviRpu.INSTANCE, DoviRpu.class, "convertP7NalToP8", "convertP7NalToP8([BII)[B", 0, 0);

        RecordingOutput converted = new RecordingOutput();
        List<Object> reports = new ArrayList<>();
        TrackOutput output = new DoviTrackOutput(converted, () -> false, () -> DoviCompatMode.CONVERT_P8, convert, reports::add);
        output.format(p7);
        // Giving the format twice still yields a single converted report.
        output.format(p7);
        output.sampleData(new ParsableByteArray(in), in.length);
        output.sampleMetadata(0, C.BUFFER_FLAG_KEY_FRAME, in.length, 0, null);
        assertEquals("dvhe.08.06", converted.format.codecs);
        // The enhancement unit is dropped and the RPU gets a four-byte start code, so 7 + 7 = 14
        // bytes remain, the size passed on.
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x02, 0x01, 9, 0, 0, 0, 1, 0x7C, 0x01, 7}, converted.data.toByteArray());
        assertEquals(Collections.singletonList(14), converted.sizes);

        RecordingOutput stripped = new RecordingOutput();
        // With the first supplier returning true, the same profile 7 input is stripped instead:
        // the track is declared HEVC and only the slice remains.
        output = new DoviTrackOutput(stripped, () -> true, () -> DoviCompatMode.CONVERT_P8, convert, reports::add);
        output.format(p7);
        output.sampleData(new ParsableByteArray(in), in.length);
        output.sampleMetadata(0, C.BUFFER_FLAG_KEY_FRAME, in.length, 0, null);
        assertEquals(MimeTypes.VIDEO_H265, stripped.format.sampleMimeType);
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x02, 0x01, 9}, stripped.data.toByteArray());

        RecordingOutput untouched = new RecordingOutput();
        // Mode OFF with a profile 8 codec string leaves the bytes as they were and adds no report.
        output = new DoviTrackOutput(untouched, () -> true, () -> DoviCompatMode.OFF, convert, reports::add);
        output.format(p7.buildUpon().setCodecs("dvhe.08.06").build());
        output.sampleData(new ParsableByteArray(in), in.length);
        output.sampleMetadata(0, 0, in.length, 0, null);
        assertArrayEquals(in, untouched.data.toByteArray());
        // The report hears once a track what was done, and nothing of a track left as it is.
        assertEquals(Arrays.asList("converted dvhe.07.06", "stripped dvhe.07.06"), reports.stream().map(r -> ((DoviCompatReport) r).action + " " + ((DoviCompatReport) r).codecs).collect(Collectors.toList()));
    }

    @Test
    public void aProfile7TrackThroughTheViewsExtractorsInTheCompatibilityModeReachesTheViewsReport() throws Exception {
        List<String> lines = new ArrayList<>();
        DartSide dart = new DartSide(lines::add);
        // Each line of the recorded call script is replayed; the lines sent back are collected and
        // must include the compatibility report event for the converted track.
        for (String line : Files.readAllLines(Paths.get("src/test/resources/player/dovi.calls"))) dart.play(line);
        assertTrue(lines.contains("event landetec/media3_player_events {\"event\":\"doviCompatReport\",\"action\":\"converted\",\"codecs\":\"dvhe.07.06\"}"));
    }
}
