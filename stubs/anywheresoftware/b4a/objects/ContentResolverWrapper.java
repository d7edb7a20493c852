package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

/**
 * Stand-in for the B4A runtime's ContentResolver wrapper: queries the application's ContentResolver
 * and hands back the cursor in an SQL.CursorWrapper. Written from this project's calls.
 */
public class ContentResolverWrapper {
	private ContentResolver resolver;

	/** The resolver raises no events here, so the event name is not used. */
	public void Initialize(String eventName) {
		resolver = BA.applicationContext.getContentResolver();
	}

	/**
	 * An empty selection or sort order means none. The cursor is null when no provider answers the
	 * uri.
	 */
	public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQL.CursorWrapper cursor = new SQL.CursorWrapper();
		cursor.setObject(resolver.query(uri.uri, projection, emptyToNull(selection), selectionArgs, emptyToNull(sortOrder)));
		return cursor;
	}

	private static String emptyToNull(String s) {
		return s == null || s.length() == 0 ? null : s;
	}

	/** Holds an android.net.Uri. */
	public static class UriWrapper {
		private Uri uri;

		public void Parse(String uriString) {
			uri = Uri.parse(uriString);
		}
	}
}
