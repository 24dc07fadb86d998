package unnamed;

/** Stand-in for a token registration request. */
public final class TokenRequest {
    public final String key;
    public final String applicationId;
    public final String apiKey;
    public final String entity;
    public final String token;

    public TokenRequest(String key, String applicationId, String apiKey, String entity, String token) {
        this.key = key;
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.entity = entity;
        this.token = token;
    }
}
