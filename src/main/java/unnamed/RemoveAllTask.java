/*
 * Looks up the calendar id through MainActivity.findBellCalendarId, deletes the events rows whose
 * calendar_id matches it through the content resolver, and answers the ChannelResult once with the
 * row count or a remove_failed error, always posting the answer through runOnUiThread.
 */
package unnamed;

import android.provider.CalendarContract;

import com.telrivia.bell.MainActivity;

/** Deletes every event of the Bell calendar off the main thread and answers the count on it. */
public final class RemoveAllTask implements Runnable {
    public final MainActivity activity;
    public final int kind;
    public final ChannelResult result;

    public RemoveAllTask(MainActivity activity, int kind, ChannelResult result) {
        this.activity = activity;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            Long calendarId = activity.findBellCalendarId();
            // No Bell calendar means nothing to delete.
            int count = calendarId == null ? 0 : activity.getContentResolver().delete(
                CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.CALENDAR_ID + " = ?",
                new String[]{String.valueOf(calendarId)}
            );
            activity.runOnUiThread(() -> result.success(count));
        } catch (Exception e) {
            // Catching Exception turns a provider SecurityException or a failed lookup into
            // remove_failed, so an exception never leaves the call unanswered.
            activity.runOnUiThread(() -> result.error("remove_failed", e.getMessage(), null));
        }
    }
}
