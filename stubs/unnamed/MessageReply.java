package unnamed;

/** Stand-in for Flutter's reply to a message sent to the Dart side. */
public interface MessageReply {
    void handleReply(Object reply);
}
