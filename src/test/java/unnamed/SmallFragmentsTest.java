/*
 * Checks that FilteredSequence applies its predicate lazily: building it runs no test, and each
 * new iterator runs the predicate over the whole source again, yielding 2, 4, 6 on every pass.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import org.junit.Test;

public class SmallFragmentsTest {
    @Test
    public void filteredIterableFiltersLazilyOnEachIteration() {
        // A one-slot array lets the lambda count its own calls.
        int[] tests = new int[1];
        Function1<Integer, Boolean> even = n -> {
            tests[0]++;
            return n % 2 == 0;
        };
        FilteredSequence evens = new FilteredSequence(SequencesKt.sequenceOf(1, 2, 3, 4, 5, 6), even);
        assertEquals(0, tests[0]);
        for (int pass = 1; pass <= 2; pass++) {
            List<Object> found = new ArrayList<>();
            evens.iterator().forEachRemaining(found::add);
            assertEquals(Arrays.asList(2, 4, 6), found);
            // Six source elements per pass give 6 predicate calls after pass 1 and 12 after pass
            // 2, so matches are not cached between iterations.
            assertEquals(6 * pass, tests[0]);
        }
    }
}
