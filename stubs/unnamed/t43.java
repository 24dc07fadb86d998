package unnamed;

import java.util.List;

/** Stand-in for AndroidX MediaRouter's route selector (shrunk): the control categories a route must offer one of. */
public final class t43 {
    public final List<String> categories;

    public t43(List<String> categories) {
        this.categories = categories;
    }
}
