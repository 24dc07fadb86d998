package unnamed;

/** Stand-in for the Media3 audio sink configuration exception: checked, thrown when a format can't be configured. */
public final class AudioConfigException extends Exception {}
