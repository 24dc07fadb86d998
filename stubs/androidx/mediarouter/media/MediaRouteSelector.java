package androidx.mediarouter.media;

import java.util.List;

/** Stand-in for AndroidX MediaRouter's route selector (shrunk): the control categories a route must offer one of. */
public final class MediaRouteSelector {
    public final List<String> categories;

    public MediaRouteSelector(List<String> categories) {
        this.categories = categories;
    }
}
