/*
 * Compares two Number positions by looking up each one's id list in idLists. Sorting a list of
 * positions with it orders the groups by their ids without moving the groups themselves.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

/** Orders track-group positions by their numeric id parts ("1:3" before "2:0"), a shorter prefix first. */
public final class TrackIdComparator implements Comparator {
    private final List idLists;

    public TrackIdComparator(ExoPlayerView view, List idLists) {
        this.idLists = idLists;
    }

    @Override
    public int compare(Object first, Object second) {
        List a = (List) idLists.get(((Number) first).intValue());
        List b = (List) idLists.get(((Number) second).intValue());
        int size = Math.min(a.size(), b.size());
        for (int i = 0; i < size; i++) {
            int c = Integer.compare(((Number) a.get(i)).intValue(), ((Number) b.get(i)).intValue());
            if (c != 0) {
                return c;
            }
        }
        // When the lists are equal up to the shorter length, the shorter list sorts first, so [1]
        // comes before [1, 0]. Two equal lists give 0.
        return Integer.compare(a.size(), b.size());
    }
}
