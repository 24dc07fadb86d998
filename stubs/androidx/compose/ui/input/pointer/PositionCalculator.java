package androidx.compose.ui.input.pointer;

/** Stand-in for Compose's position calculator: a screen offset to a local one (offsets packed in a long). */
public interface PositionCalculator {
    long screenToLocal(long positionOnScreen);
}
