package dradavo.first.storyalbum;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The app's SQLite store. Callers read the columns by position, so each table keeps the order
 * given in COLUMNS; the last column of STORYLIST and STORYVIEW names the row's owner. Table
 * names reach the same table in any case.
 */
public class DbAdapter {

	private static final String TAG = "DbAdapter";
	private static final String DATABASE_NAME = "storyalbum.db";
	private static final int DATABASE_VERSION = 1;

	static final String[] ALBUMLIST = { "id", "title", "color" };
	static final String[] STORYLIST = { "id", "title", "albumId" };
	static final String[] STORYVIEW = { "id", "title", "absolutePath", "imageUri", "content", "date", "storyListId" };

	private final Context context;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i(TAG, "onCreate()");
			db.execSQL("CREATE TABLE ALBUMLIST (id INTEGER PRIMARY KEY, title TEXT, color INTEGER)");
			db.execSQL("CREATE TABLE STORYLIST (id INTEGER PRIMARY KEY, title TEXT, albumId INTEGER)");
			db.execSQL("CREATE TABLE STORYVIEW (id INTEGER PRIMARY KEY, title TEXT, absolutePath TEXT, "
					+ "imageUri TEXT, content TEXT, date TEXT, storyListId INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DbAdapter(Context context) {
		this.context = context;
	}

	public DbAdapter open() {
		dbHelper = new DatabaseHelper(context);
		db = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbHelper.close();
	}

	private static String[] columns(String table) {
		switch (table.toUpperCase(Locale.ROOT)) {
		case "ALBUMLIST":
			return ALBUMLIST;
		case "STORYLIST":
			return STORYLIST;
		case "STORYVIEW":
			return STORYVIEW;
		}
		throw new IllegalArgumentException("no table " + table);
	}

	/** Every row of the table, in id order. */
	public Cursor fetchAllDb(String table) {
		return db.query(table, columns(table), null, null, null, null, "id");
	}

	/**
	 * With an id other than 0, the row with that id; with id 0, the rows whose owner column
	 * equals ownerId, in id order.
	 */
	public Cursor whereIdStructure(String table, int id, int ownerId) {
		String[] columns = columns(table);
		if (id != 0) {
			return db.query(table, columns, "id = ?", new String[] { "" + id }, null, null, null);
		}
		return db.query(table, columns, columns[columns.length - 1] + " = ?", new String[] { "" + ownerId },
				null, null, "id");
	}

	/** An ALBUMLIST row (id, title, color) or a STORYLIST row (id, title, albumId). */
	public long insertDb(String table, int id, String title, int n) {
		String[] columns = columns(table);
		ContentValues values = new ContentValues();
		values.put(columns[0], id);
		values.put(columns[1], title);
		values.put(columns[2], n);
		Log.i(TAG, "insertDb(" + table + ") id : " + id);
		return db.insert(table, null, values);
	}

	/** A STORYVIEW row, stamped with the current time as "[Y.M.D h:m]". */
	public long insertDb(String table, int id, String title, String absolutePath, String imageUri,
			String content, int storyListId) {
		GregorianCalendar calendar = new GregorianCalendar();
		String date = String.format("[%d.%d.%d %d:%d]", calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("title", title);
		values.put("absolutePath", absolutePath);
		values.put("imageUri", imageUri);
		values.put("content", content);
		values.put("date", date);
		values.put("storyListId", storyListId);
		Log.i(TAG, "insertDb(" + table + ") id : " + id + ", date : " + date);
		return db.insert(table, null, values);
	}

	/** Sets the title of the row with that id; null clears it. */
	public int updateDb(String table, int id, String title) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		return db.update(table, values, "id = ?", new String[] { "" + id });
	}

	/**
	 * Sets one STORYVIEW column: 1 title, 2 absolute image path, 3 image uri, 4 content, 5 date.
	 * The value is the argument in that position; null clears the column.
	 */
	public int updateDb(String table, int column, int id, String title, String absolutePath,
			String imageUri, String content, String date) {
		String[] values = { title, absolutePath, imageUri, content, date };
		ContentValues contentValues = new ContentValues();
		contentValues.put(columns(table)[column], values[column - 1]);
		return db.update(table, contentValues, "id = ?", new String[] { "" + id });
	}

	public int deleteDb(String table, int id) {
		Log.i(TAG, "deleteDb(" + table + ") id : " + id);
		return db.delete(table, "id = ?", new String[] { "" + id });
	}
}
