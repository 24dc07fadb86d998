package unnamed;

/** Stand-in for the network-type listener that Media3's bandwidth meter registers: the meter. */
public final class WeakHolder {
    public final TelephonyState state;

    public WeakHolder(TelephonyState state) {
        this.state = state;
    }
}
