package unnamed;

/** Stand-in for the network-type listener that Media3's bandwidth meter registers: the meter. */
public final class NetworkTypeListener {
    public final BandwidthMeterState meter;

    public NetworkTypeListener(BandwidthMeterState meter) {
        this.meter = meter;
    }
}
