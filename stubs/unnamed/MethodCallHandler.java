package unnamed;

/** Stand-in for the Flutter engine's handler of the method calls on one channel. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
