package unnamed;

/** Stand-in for Firebase's installation token result. */
public final class InstallationToken {
    public final String token;

    public InstallationToken(String token) {
        this.token = token;
    }
}
