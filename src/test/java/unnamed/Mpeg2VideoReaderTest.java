/*
 * Drives an MPEG-2 video elementary stream reader with a hand-built stream of sequence header,
 * GOP, pictures and user data, fed in two chunks, and records what comes out through one object
 * that acts as both extractor output and track output. The test then checks the derived format,
 * the split into samples with their times and key flags, and that user data reaches the user data
 * reader with the packet's time.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import androidx.media3.common.util.ParsableByteArray;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric: the real ParsableByteArray loads Media3's Util, which reads Android's system properties.
@RunWith(RobolectricTestRunner.class)
public class Mpeg2VideoReaderTest {
    private static final byte[] SEQUENCE = bytes(
            0, 0, 1, 0xB3, 0x2D, 0x01, 0xE0, 0x34, 0xFF, 0xFF, 0xE0, 0x18, // 720x480, 16:9, 29.97
            0, 0, 1, 0xB5, 0x14, 0x8A, 0x00, 0x01, 0x00, 0x20); // extension: n=1, d=0
    private static final byte[] GOP = bytes(0, 0, 1, 0xB8, 0x00, 0x08, 0x00, 0x00);
    private static final byte[] PICTURE = bytes(0, 0, 1, 0x00, 0x00, 0x0F, 0xFF, 0xF8, 0, 0, 1, 0x01, 0xAA, 0xBB);
    private static final byte[] USER_DATA = bytes(0, 0, 1, 0xB2, 'C', 'C', 0x01, 0x02);

    /** Collects what the reader writes: the format, every byte, and each sample's bytes, time and flags. */
    private static final class Output implements TrackOutput, ExtractorOutput {
        Format format;
        int trackId = -1;
        /**
         * Every byte passed to sampleData, in order; sampleMetadata slices the samples back out of
         * it.
         */
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        final List<byte[]> samples = new ArrayList<>();
        final List<Long> times = new ArrayList<>();
        final List<Integer> flags = new ArrayList<>();

        @Override
        public TrackOutput track(int id, int type) {
            // The reader must register its track with type 2; any other type fails the test.
            assertEquals(2, type);
            trackId = id;
            return this;
        }

        @Override
        public void format(Format format) {
            this.format = format;
        }

        @Override
        public void sampleData(int length, ParsableByteArray data) {
            written.write(data.getData(), data.getPosition(), length);
            // Advancing the source past the copied bytes mirrors an output that consumes them, so
            // the reader's next call starts after them.
            data.skipBytes(length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
            byte[] all = written.toByteArray();
            // Offset counts the bytes written after this sample ended, so the sample is the size
            // bytes just before that point; with 50 bytes written, offset 14 and size 14, it is
            // bytes 22 to 36.
            int end = all.length - offset;
            samples.add(Arrays.copyOfRange(all, end - size, end));
            times.add(timeUs);
            this.flags.add(flags);
        }
    }

    @Test
    public void splitsStreamIntoSamplesAndBuildsFormat() {
        byte[] stream = concat(SEQUENCE, GOP, PICTURE, USER_DATA, PICTURE, PICTURE);
        List<Object[]> userData = new ArrayList<>();
        UserDataReader userDataReader = new UserDataReader() {
            @Override
            public void consume(long timeUs, ParsableByteArray data) {
                // Keeps the time and a copy of the bytes from the current position to the limit,
                // so later changes to the buffer cannot alter what was recorded.
                userData.add(new Object[] {timeUs, Arrays.copyOfRange(data.getData(), data.getPosition(), data.limit())});
            }

            @Override
            public void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {}
        };
        Mpeg2VideoReader reader = new Mpeg2VideoReader(userDataReader, "video/mp2t");
        Output output = new Output();
        // Track ids start at the generator's first id, 256, which also becomes the format id as a
        // string.
        reader.createTracks(output, new TrackIdGenerator(256, 1));
        // The packet time 1000 becomes the time of the first sample and of the user data.
        reader.packetStarted(0, 1000);
        // The second picture's start code is split between the two chunks.
        int split = SEQUENCE.length + GOP.length + PICTURE.length + USER_DATA.length + 1;
        // The +1 leaves the first zero of the second picture's start code at the end of this
        // chunk, so the reader must find a start code that spans two calls.
        reader.consume(chunk(stream, 0, split));
        reader.consume(chunk(stream, split, stream.length));
        reader.packetFinished(true);

        Format format = output.format;
        assertEquals(256, output.trackId);
        assertEquals("256", format.id);
        assertEquals("video/mp2t", format.containerMimeType);
        assertEquals("video/mpeg2", format.sampleMimeType);
        assertEquals(720, format.width);
        assertEquals(480, format.height);
        // That is 16:9 shown on 720x480 storage: 7680 / 6480, about 1.185.
        assertEquals(480f * 16 / (720 * 9), format.pixelWidthHeightRatio, 1e-6);
        assertArrayEquals(SEQUENCE, format.initializationData.get(0));

        // The sequence header, GOP and first picture make one keyframe sample; the frame rate is doubled
        // by the extension, so later times step by 16683 us.
        assertEquals(3, output.samples.size());
        assertArrayEquals(concat(SEQUENCE, GOP, PICTURE, USER_DATA), output.samples.get(0));
        assertArrayEquals(PICTURE, output.samples.get(1));
        assertArrayEquals(PICTURE, output.samples.get(2));
        assertEquals(Arrays.asList(1000L, 17683L, 34366L), output.times);
        // Only the first sample, which starts with the sequence header, carries the key flag 1.
        assertEquals(Arrays.asList(1, 0, 0), output.flags);

        assertEquals(1, userData.size());
        assertEquals(1000L, userData.get(0)[0]);
        assertArrayEquals(USER_DATA, (byte[]) userData.get(0)[1]);
    }

    private static ParsableByteArray chunk(byte[] stream, int from, int to) {
        ParsableByteArray data = new ParsableByteArray();
        byte[] part = Arrays.copyOfRange(stream, from, to);
        data.reset(part, part.length);
        return data;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }
}
