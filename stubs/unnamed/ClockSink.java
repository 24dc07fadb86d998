package unnamed;

import java.util.Iterator;

/** Stand-in for Guava's splitting strategy: the parts of a text. */
public interface ClockSink {
    Iterator splitSentences(TextSource textSource, CharSequence text);
}
