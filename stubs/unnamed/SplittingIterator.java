package unnamed;

import com.google.common.base.Splitter;
import java.util.Iterator;

/** Stand-in for Guava's splitting iterator: the parts of a text as the splitter finds them; hands on to Guava. */
public final class SplittingIterator implements Iterator<String> {
    private final Iterator<String> parts;

    public SplittingIterator(PlatformChannelHandler strategy, Splitter splitter, CharSequence toSplit, int tag) {
        this.parts = splitter.split(toSplit).iterator();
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
