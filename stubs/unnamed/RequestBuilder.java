package unnamed;

/** Stand-in for Play services' API call builder: features, the call and its method key. */
public final class RequestBuilder {
    public ApiFeature[] features;
    public TaggedRpcCall call;
    public int methodKey;

    public static RequestBuilder builder() {
        return new RequestBuilder();
    }

    public Object build() {
        if (call == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return this;
    }
}
