/*
 * One shared instance; tagFor uses the name itself as the tag, and log writes debug-level entries
 * with the throwable through Log.d.
 */
package unnamed;

import android.util.Log;

public final class LogFactory {
    private static final LogFactory INSTANCE = new LogFactory();

    public static String tagFor(String name) {
        return name;
    }

    public static LogFactory get() {
        return INSTANCE;
    }

    public void log(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
