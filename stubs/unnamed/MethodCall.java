package unnamed;

import java.util.Map;

/** Stand-in for Flutter's method call: the method's name and its arguments map. */
public final class MethodCall {
    public final String method;
    public final Map<String, ?> arguments;

    public MethodCall(String method, Map<String, ?> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Flutter's also reads JSONObject arguments; this takes Maps only.
     */
    public Object argument(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
