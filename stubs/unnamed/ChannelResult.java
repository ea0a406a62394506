package unnamed;

/** Stand-in for Flutter's method channel result: answers one call of the Dart side. */
public interface ChannelResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
