package unnamed;

import java.util.List;

/** Stand-in for AndroidX mediarouter's route listing preference: items of {@link ListingItem}. */
public final class RouteListing {
    public final List items;
    public final boolean useSystemOrdering;

    public RouteListing(List items, boolean useSystemOrdering) {
        this.items = items;
        this.useSystemOrdering = useSystemOrdering;
    }
}
