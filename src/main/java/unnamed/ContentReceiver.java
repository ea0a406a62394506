package unnamed;

/** The target of committed content. */
public interface ContentReceiver {
    /** Returns what it did not take, or null when it took all of it. */
    ContentPayload receiveContent(ContentPayload content);
}
