package unnamed;

/** Stand-in for the menu provider a fragment host registers: asks the host to prepare its menu again. */
public final class MenuPrepareListener implements MenuListener {
    /** The fragment host. */
    public interface Host {
        void dispatchPrepareMenu();
    }

    public final Host host;

    public MenuPrepareListener(Host host) {
        this.host = host;
    }
}
