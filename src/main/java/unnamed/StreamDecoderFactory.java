package unnamed;

import java.io.InputStream;
import org.tukaani.xz.ArrayCache;

/**
 * Wraps an input stream with filter settings chosen by variant.
 */
public final class StreamDecoderFactory extends StreamFilter {
    public final int variant;

    public StreamDecoderFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final InputStream wrapInput(InputStream inputStream, ArrayCache pool) {
        // Variants 0 to 4 set a ProgressHolder parameter and offset. Every other variant,
        // including negatives, uses FilterSettings with parameter 5.
        switch (this.variant) {
            case 0:
                ProgressHolder holder = new ProgressHolder(3);
                holder.offset = 8;
                return new FilteredInputStream(inputStream, holder);
            case 1:
                ProgressHolder holder2 = new ProgressHolder(4);
                holder2.offset = 4;
                return new FilteredInputStream(inputStream, holder2);
            case 2:
                ProgressHolder holder3 = new ProgressHolder(1);
                holder3.offset = 0;
                return new FilteredInputStream(inputStream, holder3);
            case 3:
                ProgressHolder holder4 = new ProgressHolder(7);
                holder4.offset = 0;
                return new FilteredInputStream(inputStream, holder4);
            case 4:
                ProgressHolder holder5 = new ProgressHolder(9);
                holder5.offset = 0;
                return new FilteredInputStream(inputStream, holder5);
            default:
                FilterSettings settings = new FilterSettings();
                settings.offset = 0;
                settings.parameter = 5;
                return new FilteredInputStream(inputStream, settings);
        }
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            // The checked exception is rethrown unchecked, so clone declares no exception.
            throw new RuntimeException();
        }
    }
}
