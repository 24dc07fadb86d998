/*
 * Splits an MPEG-2 video elementary stream into samples for one video track and builds the track
 * format from the stream's header data. consume writes each chunk to output, then scans it for 00
 * 00 01 start codes. Until the format is known, bytes go into csdBuffer to assemble the codec
 * data. Optional user-data units are collected for userDataReader, and only code values 0 and 179
 * can end one sample and begin the next. packetStarted supplies sample times, packetFinished
 * flushes the last sample at end of input, and seek clears scan state. createTracks must run
 * first, because consume and packetFinished dereference output.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.NalUnitUtil;

import java.util.Arrays;
import java.util.Collections;

public final class Mpeg2VideoReader implements ElementaryStreamReader {

    /**
     * Rates for frame rate codes 1 to 8; consume subtracts 1 from the 4-bit code to index this
     * array.
     */
    public static final double[] FRAME_RATE_VALUES = {23.976023976023978d, 24.0d, 25.0d, 29.97002997002997d, 30.0d, 50.0d, 59.94005994005994d, 60.0d};
    public final NalUnitBuffer userData;
    public final ParsableByteArray userDataParsable;
    public final UserDataReader userDataReader;
    public final String containerMimeType;
    public String formatId;
    public TrackOutput output;
    public boolean hasOutputFormat;
    public final boolean[] prefixFlags;
    public final CsdBuffer csdBuffer;
    public long frameDurationUs;
    /**
     * Bytes written to output since the last seek; samplePosition marks where the current sample
     * begins in this count, so their difference is the sample size.
     */
    public long totalBytesWritten;
    public long samplePosition;
    public boolean sampleIsKeyframe;
    public boolean sampleHasPicture;
    public boolean sampleStarted;
    public long sampleTimeUs;
    /**
     * Time from the latest packetStarted, used once for the next sample and then reset to
     * TIME_UNSET.
     */
    public long pesTimeUs;

    public Mpeg2VideoReader(UserDataReader userDataReader, String containerMimeType) {
        this.userDataReader = userDataReader;
        this.containerMimeType = containerMimeType;
        this.prefixFlags = new boolean[4];
        CsdBuffer buffer = new CsdBuffer();
        buffer.data = new byte[128];
        this.csdBuffer = buffer;
        if (userDataReader != null) {
            this.userData = new NalUnitBuffer(178);
            this.userDataParsable = new ParsableByteArray();
        } else {
            this.userData = null;
            this.userDataParsable = null;
        }
        this.pesTimeUs = C.TIME_UNSET;
        this.sampleTimeUs = C.TIME_UNSET;
    }

    @Override
    public final void consume(ParsableByteArray data) {
        this.output.getClass();
        int offset = data.getPosition();
        int limit = data.limit();
        byte[] dataArray = data.getData();
        // The whole chunk is written before scanning, so bytes after a start code already belong
        // to the next sample when the previous sample's metadata is emitted.
        this.totalBytesWritten += data.bytesLeft();
        this.output.sampleData(data.bytesLeft(), data);
        while (true) {
            int startCodeOffset = NalUnitUtil.findNalUnit(dataArray, offset, limit, this.prefixFlags);
            // No more start codes: the rest of the chunk goes to whichever buffers are still
            // collecting, and scanning resumes on the next call.
            if (startCodeOffset == limit) {
                if (!this.hasOutputFormat) {
                    csdBuffer.onData(dataArray, offset, limit);
                }
                if (userData != null) {
                    userData.appendToNalUnit(dataArray, offset, limit);
                    return;
                }
                return;
            }
            // nextOffset points at the code value after the 3-byte prefix; later copies start
            // there, which is why the prefix is added back from START_CODE.
            int nextOffset = startCodeOffset + 3;
            int startCodeValue = data.getData()[nextOffset] & 255;
            int lengthToStartCode = startCodeOffset - offset;
            if (!this.hasOutputFormat) {
                if (lengthToStartCode > 0) {
                    csdBuffer.onData(dataArray, offset, startCodeOffset);
                }
                // A negative distance means the start code began in the previous chunk, whose
                // prefix bytes were already copied, so they are cut from the buffer length.
                int bytesAlreadyPassed = lengthToStartCode < 0 ? -lengthToStartCode : 0;
                if (csdBuffer.isFilling) {
                    int csdLength = csdBuffer.length - bytesAlreadyPassed;
                    csdBuffer.length = csdLength;
                    // The codec data is finished when the next unit is not code 181 or an
                    // extension was already captured; otherwise the extension's offset is recorded
                    // and filling continues so the extension is included.
                    if (csdBuffer.sequenceExtensionPosition != 0 || startCodeValue != 181) {
                        csdBuffer.isFilling = false;
                        String id = this.formatId;
                        id.getClass();
                        byte[] csdData = Arrays.copyOf(csdBuffer.data, csdLength);
                        int firstByte = csdData[4] & 255;
                        byte secondByte = csdData[5];
                        int thirdByte = csdData[6] & 255;
                        // Width and height are 12 bits each across bytes 4 to 6: bytes 0x2D 0x02
                        // 0x40 give width 0x2D0 = 720 and height 0x240 = 576.
                        int widthHigh = firstByte << 4;
                        byte aspectAndRateByte = csdData[7];
                        int widthLow = (secondByte & 255) >> 4;
                        int width = widthHigh | widthLow;
                        int height = ((secondByte & 15) << 8) | thirdByte;
                        // The high nibble of byte 7 gives a display aspect turned into a pixel
                        // ratio: code 2 is height*4/(width*3), so 720x576 gives 2304/2160, about
                        // 1.067; code 3 uses 16:9, code 4 uses 121:100, any other code keeps 1.0.
                        int aspectRatioCode = (aspectAndRateByte & 240) >> 4;
                        float pixelWidthHeightRatio = 1.0f;
                        if (aspectRatioCode == 2) {
                            pixelWidthHeightRatio = (float) (height * 4) / (width * 3);
                        } else if (aspectRatioCode != 3) {
                            if (aspectRatioCode == 4) {
                                pixelWidthHeightRatio = (float) (height * 121) / (width * 100);
                            }
                        } else {
                            pixelWidthHeightRatio = (float) (height * 16) / (width * 9);
                        }
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = id;
                        builder.containerMimeType = MimeTypeUtil.normalizeMimeType(this.containerMimeType);
                        builder.sampleMimeType = MimeTypeUtil.normalizeMimeType("video/mpeg2");
                        builder.width = width;
                        builder.height = height;
                        builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
                        builder.initializationData = Collections.singletonList(csdData);
                        Format format = new Format(builder);
                        // The low nibble of byte 7 minus 1 indexes FRAME_RATE_VALUES; a nibble of
                        // 0 or above 8 leaves durationUs at 0. Nibble 3 gives 25.0 and a duration
                        // of 1000000/25 = 40000 us.
                        int frameRateCode = (aspectAndRateByte & 15) - 1;
                        long durationUs = 0;
                        if (frameRateCode >= 0) {
                            if (frameRateCode < FRAME_RATE_VALUES.length) {
                                double frameRate = FRAME_RATE_VALUES[frameRateCode];
                                // Bits 5-6 and bits 0-4 of this byte scale the rate by (n+1)/(d+1)
                                // when they differ: n 1 and d 0 turn 25.0 into 50.0, a duration of
                                // 20000 us.
                                byte extensionByte = csdData[csdBuffer.sequenceExtensionPosition + 9];
                                int frameRateExtensionN = (extensionByte & 96) >> 5;
                                int frameRateExtensionD = extensionByte & 31;
                                if (frameRateExtensionN != frameRateExtensionD) {
                                    frameRate *= (frameRateExtensionN + 1.0d) / (frameRateExtensionD + 1);
                                }
                                durationUs = (long) (1000000.0d / frameRate);
                            }
                        }
                        Pair formatAndDuration = Pair.create(format, Long.valueOf(durationUs));
                        this.output.format((Format) formatAndDuration.first);
                        this.frameDurationUs = ((Long) formatAndDuration.second).longValue();
                        this.hasOutputFormat = true;
                    } else {
                        csdBuffer.sequenceExtensionPosition = csdLength;
                        csdBuffer.onData(CsdBuffer.START_CODE, 0, 3);
                    }
                } else {
                    // Code 179 starts filling the codec data buffer.
                    if (startCodeValue == 179) {
                        csdBuffer.isFilling = true;
                    }
                    csdBuffer.onData(CsdBuffer.START_CODE, 0, 3);
                }
            }
            if (userData != null) {
                // bytesPassed is the count of prefix bytes carried over from the previous chunk,
                // or 0 once this chunk's bytes up to the start code are appended.
                int bytesPassed = -lengthToStartCode;
                if (lengthToStartCode > 0) {
                    userData.appendToNalUnit(dataArray, offset, startCodeOffset);
                    bytesPassed = 0;
                }
                // A completed unit is unescaped in place and passed to userDataReader with the
                // current sample's time.
                if (userData.endNalUnit(bytesPassed)) {
                    int unescapedLength = NalUnitUtil.unescapeStream(userData.nalData, userData.nalLength);
                    this.userDataParsable.reset(userData.nalData, unescapedLength);
                    this.userDataReader.consume(this.sampleTimeUs, this.userDataParsable);
                }
                if (startCodeValue == 178 && data.getData()[startCodeOffset + 2] == 1) {
                    userData.startNalUnit(startCodeValue);
                }
            }
            // Other codes never end a sample; code 184 marks the current sample as a keyframe.
            if (startCodeValue != 0 && startCodeValue != 179) {
                if (startCodeValue == 184) {
                    this.sampleIsKeyframe = true;
                }
                offset = nextOffset;
            } else {
                int bytesWrittenPastStartCode = limit - startCodeOffset;
                if (this.sampleHasPicture && this.hasOutputFormat) {
                    if (this.sampleTimeUs != C.TIME_UNSET) {
                        // Emitted only for a sample that held a picture, once the format is known
                        // and the sample has a time. With 1000 bytes written, samplePosition 200
                        // and 300 bytes past the start code, size is 500 and offset 300, those 300
                        // bytes belonging to the next sample.
                        this.output.sampleMetadata(this.sampleTimeUs, this.sampleIsKeyframe ? C.BUFFER_FLAG_KEY_FRAME : 0, ((int) (this.totalBytesWritten - this.samplePosition)) - bytesWrittenPastStartCode, bytesWrittenPastStartCode, null);
                    }
                }
                if (!this.sampleStarted || this.sampleHasPicture) {
                    // The next sample starts at the start code, 1000 - 300 = 700 in that example.
                    // Its time is the pending packet time if one arrived, else the previous time
                    // plus frameDurationUs, else unset.
                    this.samplePosition = this.totalBytesWritten - ((long) bytesWrittenPastStartCode);
                    long nextTimeUs = this.pesTimeUs;
                    if (nextTimeUs == C.TIME_UNSET) {
                        long previousTimeUs = this.sampleTimeUs;
                        nextTimeUs = previousTimeUs != C.TIME_UNSET ? previousTimeUs + this.frameDurationUs : C.TIME_UNSET;
                    }
                    this.sampleTimeUs = nextTimeUs;
                    this.sampleIsKeyframe = false;
                    this.pesTimeUs = C.TIME_UNSET;
                    this.sampleStarted = true;
                }
                // Only code 0 marks the new sample as holding a picture; a sample opened by 179
                // waits for one.
                this.sampleHasPicture = startCodeValue == 0;
                offset = nextOffset;
            }
        }
    }

    @Override
    public final void seek() {
        // Clears scan and timing state; hasOutputFormat stays set, so the format already sent is
        // not rebuilt.
        NalUnitUtil.clearPrefixFlags(this.prefixFlags);
        this.csdBuffer.isFilling = false;
        this.csdBuffer.length = 0;
        this.csdBuffer.sequenceExtensionPosition = 0;
        if (this.userData != null) {
            this.userData.reset();
        }
        this.totalBytesWritten = 0L;
        this.sampleStarted = false;
        this.pesTimeUs = C.TIME_UNSET;
        this.sampleTimeUs = C.TIME_UNSET;
    }

    @Override
    public final void packetFinished(boolean isEndOfInput) {
        this.output.getClass();
        // At end of input every byte since samplePosition forms the final sample, with offset 0.
        if (isEndOfInput) {
            this.output.sampleMetadata(this.sampleTimeUs, this.sampleIsKeyframe ? C.BUFFER_FLAG_KEY_FRAME : 0, (int) (this.totalBytesWritten - this.samplePosition), 0, null);
        }
    }

    @Override
    public final void packetStarted(int flags, long timeUs) {
        this.pesTimeUs = timeUs;
    }

    @Override
    public final void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator) {
        // formatId and trackId are read after checkInitialized, and user-data tracks come from the
        // same generator.
        idGenerator.generateNewId();
        idGenerator.checkInitialized();
        this.formatId = idGenerator.formatId;
        idGenerator.checkInitialized();
        this.output = extractorOutput.track(idGenerator.trackId, C.TRACK_TYPE_VIDEO);
        if (this.userDataReader != null) {
            this.userDataReader.createTracks(extractorOutput, idGenerator);
        }
    }
}
