package unnamed;

/** Stand-in for WorkManager's shrunk NetworkType (the constants the callers use). */
public enum mj3 {
    CONNECTED,
    UNMETERED
}
