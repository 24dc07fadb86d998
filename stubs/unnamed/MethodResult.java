package unnamed;

/** Stand-in for the Flutter engine's method-call reply: each call is answered once. */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
