package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the shrunk Media3 NAL unit target buffer: gathers one unit of the target type, from
 * its 00 00 01 prefix up to the next start code.
 */
public final class NalUnitBuffer {
    private final int targetType;
    private boolean isFilling;
    public byte[] nalData = new byte[128];
    public int nalLength;

    public NalUnitBuffer(int targetType) {
        this.targetType = targetType;
    }

    public void reset() {
        isFilling = false;
        nalLength = 0;
    }

    /** Starts a unit when the type is the target; the appended data then starts with the type byte. */
    public void startNalUnit(int type) {
        isFilling = type == targetType;
        if (isFilling) {
            nalData[0] = 0;
            nalData[1] = 0;
            nalData[2] = 1;
            nalLength = 3;
        }
    }

    public void appendToNalUnit(byte[] data, int offset, int limit) {
        if (!isFilling) {
            return;
        }
        int length = limit - offset;
        if (nalData.length < nalLength + length) {
            nalData = Arrays.copyOf(nalData, (nalLength + length) * 2);
        }
        System.arraycopy(data, offset, nalData, nalLength, length);
        nalLength += length;
    }

    /** Ends the open unit, dropping the trailing bytes that belong to the next start code. */
    public boolean endNalUnit(int discardPadding) {
        if (!isFilling) {
            return false;
        }
        nalLength -= discardPadding;
        isFilling = false;
        return true;
    }
}
