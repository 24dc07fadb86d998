package unnamed;

/** Stand-in for a selection whose origin the code does not tell (-1: nothing selected). */
public final class SelectionState {
    public int selectedIndex = -1;
}
