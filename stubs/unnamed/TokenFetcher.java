package unnamed;

/** Stand-in for Firebase Messaging's token fetcher: the installations service, the app and the RPC client. */
public final class TokenFetcher {
    public final Object installations;
    public final Object app;
    public final Object rpc;

    public TokenFetcher(Object installations, Object app, Object rpc) {
        this.installations = installations;
        this.app = app;
        this.rpc = rpc;
    }
}
