package unnamed;

/** Stand-in for Play services' remote calls (shrunk, merged, chosen by tag; 12 registers a token request). */
public final class TaggedRpcCall {
    public final RpcClient client;
    public final TokenRequest request;
    public final int tag;

    public TaggedRpcCall(RpcClient client, TokenRequest request, int tag) {
        this.client = client;
        this.request = request;
        this.tag = tag;
    }
}
