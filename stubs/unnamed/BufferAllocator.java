package unnamed;

import androidx.media3.common.C;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

/** Stand-in for Media3's shrunk DefaultAllocator with its builder's defaults (trimming on reset, default segments). */
public final class BufferAllocator {
    final DefaultAllocator real = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
}
