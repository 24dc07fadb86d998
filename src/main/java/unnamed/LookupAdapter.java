package unnamed;

import kotlin.jvm.functions.Function1;

/** The font lookup as a function: a family name to its font data, or null. */
public final class LookupAdapter implements Function1 {
    public final FontLookup lookup;
    public final int tag;

    public LookupAdapter(FontLookup lookup, int tag) {
        this.lookup = lookup;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object family) {
        return lookup.find((String) family);
    }
}
