package unnamed;

import com.google.common.base.Splitter;

/** Stand-in for Guava's splitter as its splitting iterator reads it; hands on to Guava. */
public final class TextSource {
    public final Splitter splitter;

    public TextSource(Splitter splitter) {
        this.splitter = splitter;
    }
}
