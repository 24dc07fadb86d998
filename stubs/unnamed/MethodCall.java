package unnamed;

import java.util.Map;
import org.json.JSONObject;

/** Stand-in for the Flutter engine's method call: a method name and its decoded arguments. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under {@code key}: null without arguments; map and JSON object arguments only. */
    public Object argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            return ((JSONObject) arguments).opt(key);
        }
        throw new ClassCastException();
    }
}
