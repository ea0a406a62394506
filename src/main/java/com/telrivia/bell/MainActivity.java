/*
 * Sets up the activity that serves the Dart side's calendar calls and keeps the app's own local
 * calendar in step with the events it sends. onCreate registers a CompatCallbackHandler on
 * CHANNEL. syncEvents first finds or creates the calendar, then deletes the old events in the
 * given time range, then inserts the new ones in one batch. The permission flow uses the
 * permissionCallback field: onRequestPermissionsResult answers any callback stored there and then
 * clears it.
 */
package com.telrivia.bell;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import unnamed.BaseActivity;
import unnamed.ChannelResult;
import unnamed.CompatCallbackHandler;

public final class MainActivity extends BaseActivity {
    public static final int ZERO = 0;
    /** The channel that the Dart side sends its calendar calls on. */
    public static final String CHANNEL = "bell/calendar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMethodCallHandler(CHANNEL, new CompatCallbackHandler(ZERO, this));
    }

    /**
     * Adds sync-adapter query parameters for the Bell/LOCAL account, which the calendar provider
     * requires before an app may insert rows into the Calendars table. These values must match the
     * account name and type used in findBellCalendarId and in the insert in syncEvents.
     */
    public static Uri buildSyncAdapterUri() {
        return CalendarContract.Calendars.CONTENT_URI
            .buildUpon()
            .appendQueryParameter("caller_is_syncadapter", "true")
            .appendQueryParameter("account_name", "Bell")
            .appendQueryParameter("account_type", "LOCAL")
            .build();
    }

    /**
     * Result that is still waiting for the outcome of a permission request.
     * onRequestPermissionsResult answers it at most once and then sets it back to null.
     */
    public ChannelResult permissionCallback;

    /**
     * Matches on account name, account type and calendar name, and returns the _ID of the first
     * matching row. It returns null when the cursor is null or has no rows. The cursor is closed
     * on every path.
     */
    public final Long findBellCalendarId() throws java.io.IOException {
        Cursor cursor = getContentResolver().query(
            CalendarContract.Calendars.CONTENT_URI,
            new String[]{CalendarContract.Calendars._ID},
            CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
                + CalendarContract.Calendars.ACCOUNT_TYPE + " = ? AND "
                + CalendarContract.Calendars.NAME + " = ?",
            new String[]{"Bell", CalendarContract.ACCOUNT_TYPE_LOCAL, "bell_school"},
            null
        );
        
        if (cursor != null) {
            // Holds any exception thrown while reading, so closeFinally can add a failure from
            // close() as suppressed instead of letting it replace the original error.
            Throwable thrown = null;

            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } catch (Throwable throwable) {
                thrown = throwable;
                throw throwable;
            } finally {
                CloseableKt.closeFinally(cursor, thrown);
            }

        }

        return null;
    }

    public final boolean hasCalendarPermissions() {
        // Both permissions are needed because sync reads and also writes.
        return checkSelfPermission("android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED
            && checkSelfPermission("android.permission.WRITE_CALENDAR") == PackageManager.PERMISSION_GRANTED;
    }

    // Returns the number of inserted events, or -1 if the calendar could not be found or created.
    public final int syncEvents(
        List<? extends Map<String, ? extends Object>> events,
        long fromMillis,
        long toMillis
    ) throws OperationApplicationException, RemoteException, java.io.IOException {
        // Looks the calendar up before creating one, so repeated syncs reuse a single calendar
        // instead of adding a duplicate each time.
        Long calendarId = findBellCalendarId();

        if (calendarId == null) {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Calendars.ACCOUNT_NAME, "Bell");
            values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
            values.put(CalendarContract.Calendars.NAME, "bell_school");
            values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Bell School");
            values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xffcca870);
            values.put(
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER
            );
            values.put(CalendarContract.Calendars.OWNER_ACCOUNT, "Bell");
            values.put(CalendarContract.Calendars.VISIBLE, 1);
            values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, "Europe/Warsaw");

            // The returned URI ends in the new row id, so a URI ending in /calendars/7 yields 7.
            // If the URI is null or its last segment is not numeric, calendarId stays null and the
            // method returns -1.
            Uri createdCalendar = getContentResolver().insert(buildSyncAdapterUri(), values);

            if (createdCalendar != null) {
                String lastPathSegment = createdCalendar.getLastPathSegment();

                if (lastPathSegment != null) {
                    calendarId = StringsKt.toLongOrNull(lastPathSegment);
                }

            }

        }

        if (calendarId == null) {
            return -1;
        }

        long resolvedCalendarId = calendarId.longValue();
        // Deletes only when the range is non-empty, and both bounds on DTSTART are inclusive. For
        // example, from=1000 and to=1000 deletes nothing, while from=1000 and to=2000 removes
        // events that start at 1000 through 2000.
        if (toMillis > fromMillis) {
            getContentResolver().delete(
                CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.CALENDAR_ID + " = ? AND "
                    + CalendarContract.Events.DTSTART + " >= ? AND "
                    + CalendarContract.Events.DTSTART + " <= ?",
                new String[]{
                    String.valueOf(resolvedCalendarId),
                    String.valueOf(fromMillis),
                    String.valueOf(toMillis),
                }
            );
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (Map<String, ? extends Object> event : events) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI)
                .withValue(CalendarContract.Events.CALENDAR_ID, Long.valueOf(resolvedCalendarId));

            Object titleValue = event.get("title");
            // A missing or non-string title is stored as an empty string rather than left out.
            String title = titleValue instanceof String ? (String) titleValue : null;
            builder = builder.withValue(CalendarContract.Events.TITLE, title != null ? title : "");
            Object start = event.get("start");
            // start and end must be present as Numbers. Otherwise the cast or unboxing throws
            // before applyBatch runs, so none of the events are inserted.
            builder = builder.withValue(CalendarContract.Events.DTSTART, Long.valueOf(((Number) start).longValue()));
            Object end = event.get("end");
            builder = builder
                .withValue(CalendarContract.Events.DTEND, Long.valueOf(((Number) end).longValue()))
                .withValue(CalendarContract.Events.EVENT_TIMEZONE, "Europe/Warsaw")
                .withValue(CalendarContract.Events.HAS_ALARM, Integer.valueOf(ZERO));

            // Location and notes are set only when they are strings; in every other case the
            // column is left unset.
            Object locationValue = event.get("location");
            String location = locationValue instanceof String ? (String) locationValue : null;
            if (location != null) {
                builder = builder.withValue(CalendarContract.Events.EVENT_LOCATION, location);
            }

            Object notesValue = event.get("notes");
            String notes = notesValue instanceof String ? (String) notesValue : null;
            if (notes != null) {
                builder = builder.withValue(CalendarContract.Events.DESCRIPTION, notes);
            }

            operations.add(builder.build());
        }

        // With no events, the method skips the provider call and returns 0, although any range
        // delete above has already run.
        if (operations.isEmpty()) {
            return 0;
        }

        // "com.android.calendar" is the calendar provider's authority. Each result that carries a
        // non-null URI counts as one inserted event.
        ContentProviderResult[] results = getContentResolver().applyBatch("com.android.calendar", operations);

        int insertedCount = 0;

        for (ContentProviderResult result : results) {
            if (result.uri != null) {
                insertedCount += 1;
            }

        }

        return insertedCount;
    }

    @Override
    public final void onRequestPermissionsResult(
        int requestCode,
        String[] permissions,
        int[] grantResults
    ) {
        // These calls throw NullPointerException if either array is null, before any handling
        // happens.
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For any other request code, only the superclass handling runs.
        if (requestCode != 4207) {
            return;
        }

        // Starts as true only when there is at least one result, so an empty array reports false.
        // Any single denial also makes it false.
        boolean granted = grantResults.length != 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        ChannelResult callback = permissionCallback;
        if (callback != null) {
            callback.success(Boolean.valueOf(granted));
        }

        // Cleared so that a later permission result cannot answer the same callback twice.
        permissionCallback = null;
    }

}
