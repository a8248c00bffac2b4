/*
 * Records downloaded ringtones in a private SQLite table and reads them back as RingTonesBean
 * lists. Every instance shares one static helper, built on the first construction from the
 * application context, so the database is opened once per process. saveRing writes a row keyed by
 * url. getDownloadStatus reads a single url's status, and queryRings lists only the rows whose
 * status is 1.
 */
package com.brabedex.util.media.ring;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brabedex.beans.square.RingTonesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local list of the downloaded ringtones, kept in SQLite. One row per ringtone url, with its
 * type (RingtoneManager.TYPE_*), name (the file name under RingtonePaths.RING_DIR), length in
 * seconds and status (1 = completed).
 */
public class RingtoneStore {
	private static final String TABLE = "ringtones";
	/**
	 * Static and created under the class lock in the constructor, so a store must be constructed
	 * before any of its methods touch the database.
	 */
	private static RingtoneDbHelper dbHelper;

	public RingtoneStore(Context context) {
		synchronized (RingtoneStore.class) {
			if (dbHelper == null) {
				// Using the application context keeps the static helper from holding on to
				// whichever activity built the first store.
				dbHelper = new RingtoneDbHelper(context.getApplicationContext());
			}
		}
	}

	/**
	 * The completed ringtones of one type. sortOrder 0 lists them in download order, any other
	 * value newest first.
	 */
	public List queryRings(int type, int sortOrder) {
		List rings = new ArrayList();
		// The column order here fixes the indexes read below: 0 is name, 1 is url, 2 is length.
		// Because _id autoincrements, ascending _id is insertion order.
		Cursor cursor = dbHelper.getReadableDatabase().query(TABLE,
				new String[] { "name", "url", "length" }, "type=? AND status=1",
				new String[] { String.valueOf(type) }, null, null,
				sortOrder == 0 ? "_id ASC" : "_id DESC");
		try {
			while (cursor.moveToNext()) {
				RingTonesBean bean = new RingTonesBean();
				bean.setName(cursor.getString(0));
				// The row's url becomes the bean's path.
				bean.setPath(cursor.getString(1));
				bean.setLength(cursor.getString(2));
				// Only rows with status 1 reach this point, so every bean is marked with down
				// state 2.
				bean.setDownState(2);
				rings.add(bean);
			}
		} finally {
			// Closed in finally, so a failing read does not leave the cursor open.
			cursor.close();
		}
		return rings;
	}

	public List getRingtones(int type, int sortOrder) {
		return queryRings(type, sortOrder);
	}

	/**
	 * The status stored for the ringtone at url, or defaultStatus when it was never stored.
	 */
	public int getDownloadStatus(String url, int defaultStatus) {
		// A null url returns defaultStatus without querying.
		if (url == null) {
			return defaultStatus;
		}
		Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, new String[] { "status" },
				"url=?", new String[] { url }, null, null, null);
		try {
			// url is UNIQUE, so at most one row can match.
			return cursor.moveToFirst() ? cursor.getInt(0) : defaultStatus;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Stores (or replaces) the ringtone at url.
	 */
	public void saveRing(int type, String name, String url, String length, int status) {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("name", name);
		values.put("url", url);
		values.put("length", length);
		values.put("status", status);
		// Because url is UNIQUE, CONFLICT_REPLACE deletes the old row for that url and inserts a
		// new one. Saving the same url twice therefore keeps one row, with the latest values and a
		// new _id, which moves it to the end of the download order.
		dbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	private static class RingtoneDbHelper extends SQLiteOpenHelper {
		RingtoneDbHelper(Context context) {
			super(context, "ringtones.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The UNIQUE constraint on url is what makes saveRing replace a row instead of
			// duplicating it. length is stored as TEXT and read back as a string.
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " type INTEGER, name TEXT, url TEXT UNIQUE, length TEXT, status INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
