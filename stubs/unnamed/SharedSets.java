package unnamed;

import java.util.Collections;
import java.util.Set;

/** Stand-in for a shrunk Kotlin empty set the player reads and leaves unused. */
public final class SharedSets {
    public static final Set defaults = Collections.emptySet();

    private SharedSets() {}
}
