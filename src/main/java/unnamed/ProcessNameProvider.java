/*
 * Reads the current process's name from the static Application.getProcessName.
 */
package unnamed;

import android.app.Application;

public final class ProcessNameProvider {
    /** Needs API 28. */
    public static String getProcessName() {
        return Application.getProcessName();
    }
}
