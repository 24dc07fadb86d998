package unnamed;

/** Stand-in for Firebase's installations API. */
public interface InstallationsApi {}
