package unnamed;

import com.google.common.base.Splitter;
import java.util.Iterator;

/** Stand-in for Guava's splitter strategy (Splitter.Strategy is not public): the parts of a text. */
public interface SplitterStrategy {
    Iterator iterator(Splitter splitter, CharSequence toSplit);
}
