package com.google.android.gms.cast;

/** Stand-in for Play services Cast's media info and its metadata: one item a receiver can play. */
public final class CastMediaInfo {
    public final String url;
    public final String contentType;
    public final String title;
    public final String subtitle;
    public final String posterUrl;

    public CastMediaInfo(String url, String contentType, String title, String subtitle, String posterUrl) {
        this.url = url;
        this.contentType = contentType;
        this.title = title;
        this.subtitle = subtitle;
        this.posterUrl = posterUrl;
    }
}
