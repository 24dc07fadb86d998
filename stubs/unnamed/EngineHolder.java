package unnamed;

/** Stand-in for the Flutter loader's init task: the loader, which holds the engine's native interface. */
public final class EngineHolder {
    /** The Flutter loader. */
    public static final class Loader {
        public final Object jni;

        public Loader(Object jni) {
            this.jni = jni;
        }
    }

    public final Loader loader;

    public EngineHolder(Loader loader) {
        this.loader = loader;
    }
}
