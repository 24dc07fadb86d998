package org.landetec.nativevideo;

/** What the Dolby Vision track output did with a profile 7 video track: "stripped" to HEVC or "converted" to profile 8. */
public final class DoviCompatReport {
    public final String action;
    /** The track's own codecs string (e.g. dvhe.07.06). */
    public final String codecs;

    public DoviCompatReport(String action, String codecs) {
        this.action = action;
        this.codecs = codecs;
    }
}
