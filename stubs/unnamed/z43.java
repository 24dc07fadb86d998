package unnamed;

import java.util.List;

/** Stand-in for AndroidX MediaRouter's route (shrunk): id c, name d, description e (may be null). */
public final class z43 {
    public final String c;
    public final String d;
    public final String e;
    private final List<String> categories;

    z43(String id, String name, String description, List<String> categories) {
        this.c = id;
        this.d = name;
        this.e = description;
        this.categories = categories;
    }

    /** Whether the route offers one of the selector's control categories. */
    public boolean matchesSelector(t43 selector) {
        for (String category : selector.categories) {
            if (categories.contains(category)) {
                return true;
            }
        }
        return false;
    }

    /** Selects the route: the Cast provider starts a session on a Cast route's receiver. */
    public void g(boolean syncMediaRoute1Provider) {
        if (categories.contains(k70.CATEGORY)) {
            k70.a(a53.router.context).b.start(this);
        }
    }
}
