package org.landetec.nativevideo;

import java.util.Arrays;

/**
 * Stand-in for the app's native Dolby Vision RPU conversion (profile 7 to 8). Plain: no native
 * library here, so a NAL unit is handed back unconverted.
 */
public final class DoviRpu {
    public static final DoviRpu INSTANCE = new DoviRpu();

    private DoviRpu() {}

    public byte[] convertP7NalToP8(byte[] data, int offset, int length) {
        return Arrays.copyOfRange(data, offset, offset + length);
    }
}
