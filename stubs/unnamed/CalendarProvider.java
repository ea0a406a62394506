package unnamed;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Stand-in for Android's calendar provider (the system app behind content://com.android.calendar),
 * which Robolectric lacks: calendars and events in an in-memory SQLite database, the table chosen
 * by the URI's first path segment. Register it with Robolectric.setupContentProvider.
 */
public final class CalendarProvider extends ContentProvider {
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name TEXT,"
            + " account_type TEXT, name TEXT, calendar_displayName TEXT, calendar_color INTEGER,"
            + " calendar_access_level INTEGER, ownerAccount TEXT, visible INTEGER,"
            + " sync_events INTEGER, calendar_timezone TEXT)");
        database.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER,"
            + " title TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, hasAlarm INTEGER,"
            + " eventLocation TEXT, description TEXT)");
        return true;
    }

    /** Refuses a caller without both calendar permissions, as the system's provider does. */
    private String table(Uri uri) {
        // The system's provider needs read permission only for queries and write permission only
        // for changes; this stub demands both on every call.
        for (String permission : new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}) {
            if (getContext().checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Permission Denial: requires " + permission);
            }
        }
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return database.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (table.equals("calendars") && !"true".equals(uri.getQueryParameter("caller_is_syncadapter"))) {
            throw new IllegalArgumentException("Only a sync adapter may insert a calendar");
        }
        long id = database.insertOrThrow(table, null, values);
        return ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/" + table), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return database.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always throws, where the system's provider updates calendar and event rows.
        throw new UnsupportedOperationException("The app updates no calendar rows");
    }

    @Override
    public String getType(Uri uri) {
        // Always null, where the system's provider returns a MIME type per URI.
        return null;
    }
}
