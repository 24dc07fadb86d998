package unnamed;

/** The constants object of MainActivity ({@code MainActivity.CONSTANTS}); the shrunk code only reads it. */
public final class ActivityConstants {}
