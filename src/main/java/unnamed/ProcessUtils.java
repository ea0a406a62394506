/*
 * Tells whether the code runs in the application's main process by comparing the current process
 * name with the one in the application info. API 28 and up ask the platform directly. Older levels
 * try the hidden ActivityThread method, and if that fails or gives no string, they search the
 * running processes for this pid.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProcessUtils {
   public static final String TAG = LogFactory.tagFor("ProcessUtils");

   public static final boolean isCurrentProcess(Context context, ProcessFilter filter) {
      String processName = null;
      if (Build.VERSION.SDK_INT >= 28) {
         processName = ProcessNameProvider.getProcessName();
      } else {
         try {
            // older platforms expose the process name only through the hidden ActivityThread
            Method method = Class.forName("android.app.ActivityThread", false, ClassLoaderProvider.class.getClassLoader())
               .getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object name = method.invoke(null);
            if (name instanceof String) {
               // A string result decides the answer directly and skips the process-list search.
               return Intrinsics.areEqual(name, context.getApplicationInfo().processName);
            }
         } catch (Throwable e) {
            // Reflection failures are only logged, and the search falls through to the
            // running-process list.
            LogFactory.get().log(TAG, "Unable to check ActivityThread for processName", e);
         }

         int pid = android.os.Process.myPid();
         ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
         List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
         // A null list, or no entry with this pid, leaves the name null, which compares unequal
         // unless the application's process name is also null.
         if (processes != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
            while (iterator.hasNext()) {
               ActivityManager.RunningAppProcessInfo info = iterator.next();
               if (info.pid == pid) {
                  processName = info.processName;
                  break;
               }
            }
         }
      }

      return Intrinsics.areEqual(processName, context.getApplicationInfo().processName);
   }
}
