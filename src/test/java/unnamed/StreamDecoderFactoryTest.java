/*
 * Checks that StreamDecoderFactory, given a variant number, returns a stream that reverses the
 * matching XZ branch-converting filter. The variants are 0 ARM, 1 ARM-Thumb, 2 IA-64, 3 PowerPC, 4
 * SPARC and 5 x86. Random bytes are encoded with each filter's own encoder, must come out changed,
 * and must decode back exactly. A negative variant is also shown to decode x86 output.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;
import org.tukaani.xz.ARMOptions;
import org.tukaani.xz.ARMThumbOptions;
import org.tukaani.xz.ArrayCache;
import org.tukaani.xz.FilterOptions;
import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.IA64Options;
import org.tukaani.xz.PowerPCOptions;
import org.tukaani.xz.SPARCOptions;
import org.tukaani.xz.X86Options;

public class StreamDecoderFactoryTest {
    @Test
    public void eachVariantUndoesItsBranchFilter() throws IOException {
        byte[] code = new byte[8192];
        // The fixed seed 7 keeps the input identical on every run, so the check that encoding
        // changed the bytes is repeatable.
        new Random(7).nextBytes(code);
        FilterOptions[] encoders = {new ARMOptions(), new ARMThumbOptions(), new IA64Options(), new PowerPCOptions(), new SPARCOptions(), new X86Options()};
        for (int variant = 0; variant < encoders.length; variant++) {
            byte[] encoded = encode(encoders[variant], code);
            // If a filter left the bytes unchanged, a wrong decoder could pass, so a changed
            // encoding is required first.
            assertFalse("variant " + variant, Arrays.equals(code, encoded));
            StreamDecoderFactory factory = new StreamDecoderFactory(variant);
            try (InputStream in = factory.getInputStream(new ByteArrayInputStream(encoded), ArrayCache.getDummyCache())) {
                assertArrayEquals("variant " + variant, code, in.readAllBytes());
            }
        }
        // Any variant past the named ones, negatives included, is the x86 filter.
        byte[] x86 = encode(new X86Options(), code);
        // Variant -3 decodes x86 output, and it does so with null passed as the array cache.
        assertArrayEquals(code, new StreamDecoderFactory(-3).getInputStream(new ByteArrayInputStream(x86), null).readAllBytes());
    }

    /**
     * Encodes through the given filter into memory; finish() writes out the filter's pending bytes
     * before the buffer is read.
     */
    private static byte[] encode(FilterOptions options, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FinishableOutputStream out = options.getOutputStream(new FinishableWrapperOutputStream(bytes), ArrayCache.getDummyCache());
        out.write(data);
        out.finish();
        return bytes.toByteArray();
    }
}
