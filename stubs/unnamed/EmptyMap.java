package unnamed;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Kotlin's empty map object (private in kotlin-stdlib): an immutable empty map. */
public final class EmptyMap {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMap() {}
}
