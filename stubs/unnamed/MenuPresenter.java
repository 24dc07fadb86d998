package unnamed;

/** Stand-in for AppCompat's action-menu presenter: whether its overflow menu is showing. */
public final class MenuPresenter {
    public boolean overflowShowing;

    public boolean isOverflowShowing() {
        return overflowShowing;
    }
}
