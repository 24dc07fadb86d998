package unnamed;

/**
 * Stand-in for Media3's shrunk DefaultExtractorsFactory settings: constant-bitrate seeking
 * ({@code enabled}) and that seeking even when the duration is unknown ({@code active}).
 */
public final class SyncFlags {
    public boolean enabled;
    public boolean active;
}
