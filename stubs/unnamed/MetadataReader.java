package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/** Stand-in for emoji2's metadata list reader: finds the font's {@code meta} table (OpenType table directory). */
public final class MetadataReader {
    private static final int META_TAG = 0x6d657461;

    private MetadataReader() {}

    /** The bytes of the {@code meta} table. */
    public static ByteBuffer read(MappedByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate();
        int tableCount = buffer.getShort(4) & 0xffff;
        for (int i = 0; i < tableCount; i++) {
            int record = 12 + 16 * i;
            if (buffer.getInt(record) == META_TAG) {
                int offset = buffer.getInt(record + 8);
                int length = buffer.getInt(record + 12);
                buffer.position(offset).limit(offset + length);
                return buffer.slice();
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
