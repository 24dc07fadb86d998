package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.X86Options;

/**
 * Stand-in for the shrunk xz x86 BCJ decoder filter: {@code position} is the filter's position, 5
 * ahead of the stream's start offset; {@code prevMask} is its previous-branch mask, which the library
 * starts at 0. Hands on to org.tukaani:xz.
 */
public final class X86Filter {
    public int prevMask;
    public int position;

    InputStream decode(InputStream in) {
        try {
            X86Options x86 = new X86Options();
            x86.setStartOffset(position - 5);
            return x86.getInputStream(in, ArrayCache.getDefaultCache());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
