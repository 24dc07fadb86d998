package unnamed;

/** Stand-in for WorkManager's shrunk ExistingPeriodicWorkPolicy (the constant the callers use). */
public enum vc1 {
    UPDATE
}
