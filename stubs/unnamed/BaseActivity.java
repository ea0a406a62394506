package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Flutter's activity: keeps each method channel's handler and hands it the calls that
 * the Dart side sends.
 */
public class BaseActivity extends Activity {
    private final Map<String, MethodCallHandler> handlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** What the engine does when the Dart side invokes a method on the channel. */
    public void invokeMethod(String channel, MethodCall call, ChannelResult result) {
        // Unregistered channels throw here; Flutter's Dart caller gets MissingPluginException
        // instead.
        handlers.get(channel).onMethodCall(call, result);
    }
}
