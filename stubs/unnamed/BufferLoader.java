package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Stand-in for AndroidX core's font file mapping: the file behind a URI, mapped read only; null when it can't be opened. */
public final class BufferLoader {
    private BufferLoader() {}

    public static MappedByteBuffer map(Context context, Uri uri) {
        try {
            // Unlike AndroidX, file URIs are opened directly, not through the content resolver.
            if ("file".equals(uri.getScheme())) {
                try (FileInputStream in = new FileInputStream(uri.getPath())) {
                    return map(in);
                }
            }
            try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                 FileInputStream in = new FileInputStream(descriptor.getFileDescriptor())) {
                return map(in);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static MappedByteBuffer map(FileInputStream in) throws IOException {
        FileChannel channel = in.getChannel();
        return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
    }
}
