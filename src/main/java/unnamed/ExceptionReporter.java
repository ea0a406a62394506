/*
 * fail never returns normally; it always throws a RuntimeException carrying the given cause.
 */
package unnamed;

public final class ExceptionReporter {
    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
