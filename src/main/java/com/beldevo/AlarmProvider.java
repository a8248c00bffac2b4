/*
 * Serves the alarms table in alarms.db through two URI shapes: the whole table (.../alarm) and one
 * row (.../alarm/<id>). A row URI turns into an "_id=?" selection, with the id as the first
 * argument ahead of any caller arguments. Queries register AlarmColumns.URI as their notification
 * URI. Every insert, update and delete calls notifyChange, so open cursors learn of changes.
 * Insert accepts only the table URI and update only a row URI; delete accepts both.
 */
package com.beldevo;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The alarms table behind AlarmColumns.URI.
 */
public class AlarmProvider extends ContentProvider {

	private static final int ALARMS = 1;
	private static final int ALARMS_ID = 2;
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		URI_MATCHER.addURI(AlarmColumns.AUTHORITY, "alarm", ALARMS);
		// # matches only a numeric segment, so .../alarm/abc gives NO_MATCH.
		URI_MATCHER.addURI(AlarmColumns.AUTHORITY, "alarm/#", ALARMS_ID);
	}

	private DatabaseHelper openHelper;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// Version 1 of alarms.db; onCreate builds the table on first open.
			super(context, "alarms.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE alarms (_id INTEGER PRIMARY KEY, hour INTEGER, minutes INTEGER, "
					+ "daysofweek INTEGER, alarmtime INTEGER, enabled INTEGER, vibrate INTEGER, "
					+ "message TEXT, alert TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		openHelper = new DatabaseHelper(getContext());
		return true;
	}

	/**
	 * Adds "_id=?" for a row URI to the caller's selection; the id goes in as a parameter.
	 */
	private static String rowSelection(String where) {
		// The parentheses keep a caller's OR inside the row test: "enabled=1 OR vibrate=1" becomes
		// "_id=? AND (enabled=1 OR vibrate=1)".
		return TextUtils.isEmpty(where) ? "_id=?" : "_id=? AND (" + where + ")";
	}

	private static String[] rowArgs(Uri uri, String[] whereArgs) {
		// parseId reads the last path segment as a long.
		String id = Long.toString(ContentUris.parseId(uri));
		if (whereArgs == null) {
			return new String[] { id };
		}
		// For .../alarm/5 with args ["1"] the result is ["5", "1"], which matches the placeholder
		// order rowSelection produces.
		String[] args = new String[whereArgs.length + 1];
		args[0] = id;
		System.arraycopy(whereArgs, 0, args, 1, whereArgs.length);
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteDatabase db = openHelper.getReadableDatabase();
		Cursor cursor;
		switch (URI_MATCHER.match(uri)) {
		case ALARMS:
			cursor = db.query("alarms", projection, selection, selectionArgs, null, null, sortOrder);
			break;
		case ALARMS_ID:
			cursor = db.query("alarms", projection, rowSelection(selection),
					rowArgs(uri, selectionArgs), null, null, sortOrder);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// Registered on the table URI, so a change notified for any row also reaches cursors over
		// the whole table.
		cursor.setNotificationUri(getContext().getContentResolver(), AlarmColumns.URI);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
		case ALARMS:
			return "vnd.android.cursor.dir/alarms";
		case ALARMS_ID:
			return "vnd.android.cursor.item/alarms";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (URI_MATCHER.match(uri) != ALARMS) {
			throw new IllegalArgumentException("Cannot insert into URI " + uri);
		}
		// The "message" null-column hack lets an empty ContentValues still insert a row.
		long rowId = openHelper.getWritableDatabase().insert("alarms", "message", values);
		// insert reports failure as -1 instead of throwing, so that case is raised as an
		// SQLException here.
		if (rowId < 0) {
			throw new android.database.SQLException("Failed to insert row into " + uri);
		}
		Uri rowUri = ContentUris.withAppendedId(AlarmColumns.URI, rowId);
		getContext().getContentResolver().notifyChange(rowUri, null);
		return rowUri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		if (URI_MATCHER.match(uri) != ALARMS_ID) {
			throw new UnsupportedOperationException("Cannot update URI " + uri);
		}
		int count = openHelper.getWritableDatabase().update("alarms", values, rowSelection(where),
				rowArgs(uri, whereArgs));
		// Notifies even when no row matched and count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = openHelper.getWritableDatabase();
		int count;
		switch (URI_MATCHER.match(uri)) {
		case ALARMS:
			count = db.delete("alarms", where, whereArgs);
			break;
		case ALARMS_ID:
			count = db.delete("alarms", rowSelection(where), rowArgs(uri, whereArgs));
			break;
		default:
			throw new IllegalArgumentException("Cannot delete from URI " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
