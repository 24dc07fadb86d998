package com.google.android.gms.cast;

/** Stand-in for Play services Cast's seek options (shrunk): the position in milliseconds. */
public final class MediaSeekOptions {
    public final long position;

    public MediaSeekOptions(long positionMs) {
        this.position = positionMs;
    }
}
