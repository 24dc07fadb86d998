package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the MPEG-2 reader's codec-specific-data buffer: while filling, it keeps the sequence
 * header and its extension; otherwise data is ignored.
 */
public final class CsdBuffer {
    public static final byte[] START_CODE = {0, 0, 1};
    public byte[] data;
    public int length;
    public int sequenceExtensionPosition;
    public boolean isFilling;

    public void onData(byte[] newData, int offset, int limit) {
        if (!isFilling) {
            return;
        }
        int readLength = limit - offset;
        if (data.length < length + readLength) {
            data = Arrays.copyOf(data, (length + readLength) * 2);
        }
        System.arraycopy(newData, offset, data, length, readLength);
        length += readLength;
    }
}
