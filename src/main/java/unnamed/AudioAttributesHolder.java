package unnamed;

/** The audio attributes last given to the player (compared before new ones are applied). */
public final class AudioAttributesHolder {
    public Object attributes;

    /** The two values are the shrunk holder's constructor arguments; the holder keeps only the attributes. */
    public AudioAttributesHolder(int kind, boolean initial) {}
}
