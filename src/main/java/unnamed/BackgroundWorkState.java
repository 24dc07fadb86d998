package unnamed;

/** The state of one background-work run that Dart reports on the background-work channel. */
public final class BackgroundWorkState {
    /** Set by {@code backgroundComplete}: a failure that a retry would not mend. */
    public boolean permanent;
}
