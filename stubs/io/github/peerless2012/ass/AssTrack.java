package io.github.peerless2012.ass;

/** Stand-in for the libass binding's subtitle track (plain: no libass here). */
public final class AssTrack {}
