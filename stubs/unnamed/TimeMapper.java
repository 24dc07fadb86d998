package unnamed;

/** Stand-in for Compose's position calculator: a screen offset to a local one (offsets packed in a long). */
public interface TimeMapper {
    long toLocal(long screenOffset);
}
