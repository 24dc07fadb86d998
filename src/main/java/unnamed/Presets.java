/*
 * Two shared preset constants, each built with a fixed numeric tag.
 */
package unnamed;

public final class Presets {
    public static final TaggedPreset FIRST_PRESET = new TaggedPreset(18);

    public static final TaggedHandler SECOND_PRESET = new TaggedHandler(19);
}
