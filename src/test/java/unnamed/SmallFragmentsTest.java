package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import org.junit.Test;

public class SmallFragmentsTest {
    @Test
    public void filteredIterableFiltersLazilyOnEachIteration() {
        int[] tests = new int[1];
        Function1<Integer, Boolean> even = n -> {
            tests[0]++;
            return n % 2 == 0;
        };
        FilteredIterable evens = new FilteredIterable(SequencesKt.sequenceOf(1, 2, 3, 4, 5, 6), even);
        assertEquals(0, tests[0]);
        for (int pass = 1; pass <= 2; pass++) {
            List<Object> found = new ArrayList<>();
            evens.iterator().forEachRemaining(found::add);
            assertEquals(Arrays.asList(2, 4, 6), found);
            assertEquals(6 * pass, tests[0]);
        }
    }

    @Test
    public void holdersAndForwardersPassOnWhatTheyAreGiven() {
        StyledSpan span = new StyledSpan() {};
        assertSame(span, new IdentityTransform().transform(span));
        assertNull(new IdentityTransform().transform(null));

        SourceSpec spec = new SourceSpec() {};
        assertSame(spec, new SourceHolder(spec).source);
        Source source = new Source() {};
        SourceProvider provider = () -> source;
        assertSame(source, provider.createSource());

        LoaderListener listener = new LoaderListener() {};
        LoaderOptions options = new LoaderOptions() {};
        LoaderBridge loader = new LoaderBridge(listener, options);
        assertSame(listener, loader.listener);
        assertSame(options, loader.options);

        File file = new File("store.json");
        File backup = new File("store.json.bak");
        FileBackedStore store = new FileBackedStore(file, backup, "settings");
        assertEquals(Arrays.asList(file, backup, "settings"), Arrays.asList(store.file, store.backupFile, store.name));
    }

    @Test
    public void sharedConstantsAreBuiltWithTheirFixedValues() {
        assertSame(ConfigKind.PRESET, Defaults.DEFAULT.kind);
        assertEquals(18, Presets.FIRST_PRESET.tag);
        assertEquals(19, Presets.SECOND_PRESET.tag);
        assertArrayEquals(new byte[] {'\n'}, LineSeparators.LINE_FEED.toByteArray());
        assertArrayEquals(new byte[] {'\r', '\n'}, LineSeparators.CRLF.toByteArray());
        assertEquals(LineSeparators.LINE_FEED, LineSeparators.LINE_FEED_BYTES.bytes);
    }
}
