package unnamed;

/** Stand-in for one item of AndroidX mediarouter's route listing preference. */
public final class ListingItem {
    public final String routeId;
    public final int selectionBehavior;

    public ListingItem(String routeId, int selectionBehavior) {
        this.routeId = routeId;
        this.selectionBehavior = selectionBehavior;
    }
}
