/*
 * Pure pass-through: dispatchContent calls the target's receiveContent and returns its answer
 * untouched.
 */
package unnamed;

public final class ContentRequestDispatcher {
    /** Hands content to target; returns what the target did not take, null when it took all. */
    public static ContentPayload dispatchContent(ContentReceiver target, ContentPayload content) {
        return target.receiveContent(content);
    }
}
