/*
 * Immutable holder for a position, an index and a duration; the constructor takes the index first.
 */
package unnamed;

public final class TimestampInfo {
    public final long positionUs;
    public final int index;
    public final long durationUs;

    public TimestampInfo(int index, long positionUs, long durationUs) {
        this.positionUs = positionUs;
        this.index = index;
        this.durationUs = durationUs;
    }
}
