package unnamed;

/** Stand-in for Firebase's installations service (plain: no server here): answers the installation token it was given. */
public final class InstallationsImpl implements InstallationsApi {
    private final String token;

    public InstallationsImpl(String token) {
        this.token = token;
    }

    public TaskHandle fetchId() {
        return TaskHandle.forResult(new InstallationToken(token));
    }
}
