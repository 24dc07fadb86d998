package unnamed;

/** Stand-in for the cloud messaging API's features. */
public final class FeatureSet {
    public static final ApiFeature TOKEN_FEATURE = new ApiFeature("token", 1);

    private FeatureSet() {}
}
