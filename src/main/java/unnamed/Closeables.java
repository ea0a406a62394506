package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {
    /**
     * Closes closeable. A failure while closing is added to cause as suppressed when there is one,
     * else thrown.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
