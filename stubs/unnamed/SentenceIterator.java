package unnamed;

import java.util.Iterator;

/** Stand-in for Guava's splitting iterator: the parts of a text as the splitter finds them; hands on to Guava. */
public final class SentenceIterator implements Iterator<String> {
    private final Iterator<String> parts;

    public SentenceIterator(PlatformChannelHandler strategy, TextSource textSource, CharSequence text, int tag) {
        this.parts = textSource.splitter.split(text).iterator();
    }

    @Override
    public boolean hasNext() {
        return parts.hasNext();
    }

    @Override
    public String next() {
        return parts.next();
    }
}
