/*
 * Builds a decoding stream: getInputStream wraps the given stream in a FilteredInputStream around
 * a filter object picked by variant. A fresh filter is made on every call, so two streams from one
 * factory never share filter position.
 */
package unnamed;

import java.io.InputStream;
import org.tukaani.xz.ArrayCache;

/**
 * Wraps an input stream in the BCJ decoder filter chosen by variant.
 */
public final class StreamDecoderFactory extends StreamFilter {
    /**
     * Fixed at construction; read on every getInputStream call.
     */
    public final int variant;

    public StreamDecoderFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final InputStream getInputStream(InputStream inputStream, ArrayCache pool) {
        // Variants 0 to 4 set a ProgressHolder kind and position. Every other variant,
        // including negatives, uses X86Filter with position 5.
        switch (this.variant) {
            case 0:
                ProgressHolder arm = new ProgressHolder(3);
                arm.position = 8;
                return new FilteredInputStream(inputStream, arm);
            case 1:
                ProgressHolder armThumb = new ProgressHolder(4);
                armThumb.position = 4;
                return new FilteredInputStream(inputStream, armThumb);
            case 2:
                ProgressHolder ia64 = new ProgressHolder(1);
                ia64.position = 0;
                return new FilteredInputStream(inputStream, ia64);
            case 3:
                ProgressHolder powerPc = new ProgressHolder(7);
                powerPc.position = 0;
                return new FilteredInputStream(inputStream, powerPc);
            case 4:
                ProgressHolder sparc = new ProgressHolder(9);
                sparc.position = 0;
                return new FilteredInputStream(inputStream, sparc);
            default:
                X86Filter x86 = new X86Filter();
                // The x86 filter starts from an empty previous mask.
                x86.prevMask = 0;
                x86.position = 5;
                return new FilteredInputStream(inputStream, x86);
        }
    }

    @Override
    public final Object clone() {
        // Wraps the checked CloneNotSupportedException in an unchecked RuntimeException, so clone
        // declares no checked exception.
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            throw new RuntimeException();
        }
    }
}
