/*
 * Drives MainActivity's method channel under Robolectric: start registers the in-memory calendar
 * provider and builds the activity, send invokes a channel method and waits for worker-thread
 * answers, and rows reads a provider table back as pipe-joined strings. Permissions are granted
 * through the shadow application, and every direct table read needs both calendar permissions
 * because the provider stub checks them on each call.
 */
package com.telrivia.bell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CalendarProvider;
import unnamed.ChannelResult;
import unnamed.MethodCall;

/** Starts MainActivity and sends it the Dart side's calls on its channel. */
@RunWith(RobolectricTestRunner.class)
public class CalendarChannelTest {
    /**
     * Order matters: onRequestPermissionsResult pairs each grant result with the permission at the
     * same index, so {0, -1} grants read and denies write.
     */
    private static final String[] CALENDAR = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};

    private Application application;
    private MainActivity activity;

    /** Records what a call answered, as the Dart side receives it. */
    static final class Answer implements ChannelResult {
        /**
         * Each answer is appended, so a call answered twice shows two entries and an unanswered
         * one an empty list; error keeps only its code.
         */
        final List<Object> answers = new ArrayList<>();

        @Override
        public void success(Object result) {
            answers.add(result);
        }

        @Override
        public void error(String code, String message, Object details) {
            answers.add("error " + code);
        }

        @Override
        public void notImplemented() {
            answers.add("notImplemented");
        }
    }

    @Before
    public void start() {
        application = RuntimeEnvironment.getApplication();
        // Registered before the activity is built so the activity's content resolver reaches this
        // stub under the calendar authority.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls at most 500 rounds of 10 ms, about 5 s, idling the main looper so runOnUiThread
     * answers are delivered; requestAccess skips polling because it answers at once or only when
     * the test calls onRequestPermissionsResult.
     */
    private Answer send(String method, Map<String, ?> arguments) throws InterruptedException {
        Answer answer = new Answer();
        activity.invokeMethod(MainActivity.CHANNEL, new MethodCall(method, arguments), answer);
        // sync and removeAll answer from their own thread through the main looper.
        for (int i = 0; i < 500 && answer.answers.isEmpty() && !method.equals("requestAccess"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    /**
     * Fixes the window at 1000 to 9000; with no items the list is empty.
     */
    private static Map<String, Object> sync(Map<String, ?>... items) {
        return Map.of("items", List.of(items), "from", 1000L, "to", 9000L);
    }

    private Object syncTwoEvents() throws InterruptedException {
        return send("sync", sync(Map.of("title", "Maths", "start", 1000L, "end", 2000L),
            Map.of("title", "Physics", "start", 3000L, "end", 4000L, "location", "Room 12", "notes", "Bring a calculator"))
        ).answers.get(0);
    }

    private List<String> rows(String table, String columns) {
        List<String> rows = new ArrayList<>();
        // Sorting by _id keeps the row order stable, and a NULL column reads as null through
        // getString, which StringBuilder writes as the text null, as in
        // 1|Maths|1000|2000|null|null.
        try (Cursor cursor = application.getContentResolver().query(
            Uri.parse("content://com.android.calendar/" + table), columns.split(","), null, null, "_id")) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        return rows;
    }

    @Test
    public void requestAccessAnswersGrantedAtOnceOrTheLaterResult() throws InterruptedException {
        // With no permission held, the call requests both calendar permissions with code 4207.
        Answer denied = send("requestAccess", null);
        assertArrayEquals(CALENDAR, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(4207, shadowOf(activity).getLastRequestedPermission().requestCode);
        // 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; one denial makes the answer false.
        activity.onRequestPermissionsResult(4207, CALENDAR, new int[]{0, -1});
        assertEquals(List.of(false), denied.answers);

        // Android cancels a request made while another is in flight, so each case has its own activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Answer granted = send("requestAccess", null);
        assertTrue(granted.answers.isEmpty());
        activity.onRequestPermissionsResult(4207, CALENDAR, new int[]{0, 0});
        assertEquals(List.of(true), granted.answers);

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Answer replaced = send("requestAccess", null);
        // A second request while the first is pending settles the first with false.
        send("requestAccess", null);
        assertEquals(List.of(false), replaced.answers);

        // With both permissions held, requestAccess answers true without requesting.
        shadowOf(application).grantPermissions(CALENDAR);
        assertEquals(List.of(true), send("requestAccess", null).answers);
    }

    @Test
    public void syncWritesTheEventsIntoOneBellCalendarAndReplacesThemWhenRepeated() throws InterruptedException {
        // Without permission sync succeeds with null; singletonList is used because List.of
        // rejects null elements.
        assertEquals(Collections.singletonList(null), send("sync", sync()).answers);

        shadowOf(application).grantPermissions(CALENDAR);
        assertEquals(2, syncTwoEvents());
        // Repeating the sync still reports 2, and the rows below show the earlier events were
        // replaced, not duplicated.
        assertEquals(2, syncTwoEvents());

        // A single calendar row with _id 1 shows the second sync reused the calendar.
        assertEquals(List.of("1|Bell|LOCAL|bell_school|Bell School"),
            rows("calendars", "_id,account_name,account_type,name,calendar_displayName"));
        assertEquals(List.of("1|Maths|1000|2000|null|null", "1|Physics|3000|4000|Room 12|Bring a calculator"),
            rows("events", "calendar_id,title,dtstart,dtend,eventLocation,description"));

        // An item without start fails the whole call with sync_failed.
        assertEquals(List.of("error sync_failed"), send("sync", sync(Map.of("title", "Chemistry", "end", 5000L))).answers);
    }

    @Test
    public void removeAllDeletesTheBellCalendarsEvents() throws InterruptedException {
        shadowOf(application).grantPermissions(CALENDAR);
        // Before any sync there is nothing to delete, so the count is 0.
        assertEquals(List.of(0), send("removeAll", null).answers);

        syncTwoEvents();
        assertEquals(List.of(2), send("removeAll", null).answers);
        assertEquals(List.of(), rows("events", "_id"));
    }

    @Test
    public void anUnknownMethodAnswersNotImplemented() throws InterruptedException {
        assertEquals(List.of("notImplemented"), send("share", null).answers);
    }
}
