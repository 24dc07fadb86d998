package unnamed;

/** Stand-in for a Firebase app's options. */
public final class AppOptions {
    /**
     * FirebaseOptions also holds projectId and storageBucket.
     */
    public final String apiKey;
    public final String applicationId;
    public final String senderId;

    public AppOptions(String apiKey, String applicationId, String senderId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.senderId = senderId;
    }
}
