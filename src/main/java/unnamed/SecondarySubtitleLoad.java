package unnamed;

/** A load of the secondary subtitle: the media generation it was loaded for. */
public final class SecondarySubtitleLoad {
    public final Long mediaGeneration;

    public SecondarySubtitleLoad(Long mediaGeneration) {
        this.mediaGeneration = mediaGeneration;
    }
}
