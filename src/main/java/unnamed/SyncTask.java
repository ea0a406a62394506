/*
 * Hands items and the from/to range to MainActivity.syncEvents on the running thread, then answers
 * the ChannelResult exactly once through runOnUiThread: the returned count on success, or
 * sync_failed with the exception's message when any Exception escapes.
 */
package unnamed;

import com.telrivia.bell.MainActivity;

import java.util.List;

/** Writes the events of a sync call off the main thread and answers on it. */
public final class SyncTask implements Runnable {
    public final MainActivity activity;
    public final List items;
    public final long from;
    public final long to;
    public final ChannelResult result;

    public SyncTask(MainActivity activity, List items, long from, long to, ChannelResult result) {
        this.activity = activity;
        this.items = items;
        this.from = from;
        this.to = to;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            int count = activity.syncEvents(items, from, to);
            activity.runOnUiThread(() -> result.success(count));
        } catch (Exception e) {
            activity.runOnUiThread(() -> result.error("sync_failed", e.getMessage(), null));
        }
    }
}
