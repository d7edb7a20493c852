package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the B4A runtime's SQL: an SQLite database file opened with Android's SQLiteDatabase,
 * and a cursor wrapper that reads columns by name. Written from this project's calls.
 */
public class SQL {
	private SQLiteDatabase db;

	/**
	 * Opens dir/name for reading and writing. Without createIfNecessary a missing file throws (an
	 * SQLiteException); a zero-byte file opens as an empty database.
	 */
	public void Initialize(String dir, String name, boolean createIfNecessary) {
		String path = new java.io.File(dir, name).getPath();
		db = SQLiteDatabase.openDatabase(path, null, createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public Cursor ExecQuery(String query) {
		return db.rawQuery(query, null);
	}

	public void ExecNonQuery(String statement) {
		db.execSQL(statement);
	}

	public void BeginTransaction() {
		db.beginTransaction();
	}

	public void TransactionSuccessful() {
		db.setTransactionSuccessful();
	}

	public void EndTransaction() {
		db.endTransaction();
	}

	/**
	 * Closes the database. Does nothing when none is open, as the project closes in its catch blocks
	 * after a failed Initialize.
	 */
	public void Close() {
		if (db != null)
			db.close();
		db = null;
	}

	/** Holds an android.database.Cursor; columns are read by name at the current position. */
	public static class CursorWrapper {
		private Cursor cursor;

		public void setObject(Cursor cursor) {
			this.cursor = cursor;
		}

		/** False until a cursor is set. */
		public boolean IsInitialized() {
			return cursor != null;
		}

		public int getRowCount() {
			return cursor.getCount();
		}

		public void setPosition(int position) {
			cursor.moveToPosition(position);
		}

		public int GetInt(String column) {
			return cursor.getInt(cursor.getColumnIndexOrThrow(column));
		}

		public String GetString(String column) {
			return cursor.getString(cursor.getColumnIndexOrThrow(column));
		}

		public void Close() {
			cursor.close();
		}
	}
}
