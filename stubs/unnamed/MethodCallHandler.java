package unnamed;

/** Stand-in for Flutter's method channel handler. */
public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ChannelResult result);
}
