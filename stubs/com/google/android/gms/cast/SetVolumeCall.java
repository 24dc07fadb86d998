package com.google.android.gms.cast;

/** Stand-in for Play services Cast's "set volume" remote call (shrunk): sets the receiver's volume when run. */
public final class SetVolumeCall implements Runnable {
    private final CastDeviceClient client;
    private final double volume;

    public SetVolumeCall(CastDeviceClient client, double volume) {
        this.client = client;
        this.volume = volume;
    }

    @Override
    public void run() {
        client.volume = volume;
    }
}
