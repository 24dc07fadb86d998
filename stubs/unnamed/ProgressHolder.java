package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import org.tukaani.xz.ARMOptions;
import org.tukaani.xz.ARMThumbOptions;
import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.IA64Options;
import org.tukaani.xz.PowerPCOptions;
import org.tukaani.xz.SPARCOptions;

/**
 * Stand-in for the shrunk xz BCJ decoder filters, chosen by kind: 3 ARM, 4 ARM-Thumb, and 1, 7, 9
 * taken as IA-64, PowerPC and SPARC. {@code position} is the filter's position, which for ARM runs 8
 * and for ARM-Thumb 4 ahead of the stream's start offset. Hands on to org.tukaani:xz.
 */
public final class ProgressHolder {
    public final int kind;
    public int position;
    /** Tag 8: Media3's export progress holder; the percentage, when available. */
    public int progress;

    public ProgressHolder(int kind) {
        this.kind = kind;
    }

    InputStream decode(InputStream in) {
        ArrayCache cache = ArrayCache.getDefaultCache();
        try {
            switch (kind) {
                case 3:
                    ARMOptions arm = new ARMOptions();
                    arm.setStartOffset(position - 8);
                    return arm.getInputStream(in, cache);
                case 4:
                    ARMThumbOptions thumb = new ARMThumbOptions();
                    thumb.setStartOffset(position - 4);
                    return thumb.getInputStream(in, cache);
                case 1:
                    IA64Options ia64 = new IA64Options();
                    ia64.setStartOffset(position);
                    return ia64.getInputStream(in, cache);
                case 7:
                    PowerPCOptions powerPc = new PowerPCOptions();
                    powerPc.setStartOffset(position);
                    return powerPc.getInputStream(in, cache);
                case 9:
                    SPARCOptions sparc = new SPARCOptions();
                    sparc.setStartOffset(position);
                    return sparc.getInputStream(in, cache);
                default:
                    throw new IllegalStateException("no BCJ filter of kind " + kind);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
