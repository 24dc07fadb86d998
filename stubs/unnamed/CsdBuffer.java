package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the MPEG-2 reader's codec-specific-data buffer: while filling, it keeps the sequence
 * header and its extension; otherwise data is ignored.
 */
public final class CsdBuffer {
    public static final byte[] START_CODE = {0, 0, 1};
    public Object data;
    public int length;
    public int sequenceExtensionPosition;
    public boolean isFilling;

    public void onData(byte[] newData, int offset, int limit) {
        if (!isFilling) {
            return;
        }
        int readLength = limit - offset;
        byte[] buffer = (byte[]) data;
        if (buffer.length < length + readLength) {
            buffer = Arrays.copyOf(buffer, (length + readLength) * 2);
            data = buffer;
        }
        System.arraycopy(newData, offset, buffer, length, readLength);
        length += readLength;
    }
}
