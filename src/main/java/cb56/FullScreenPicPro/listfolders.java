/*
 * Reads every LastFolderPath from the app's Folders table, in IdFolder order, and shows them one
 * per row in a plain ListView. The process globals run first because the database name comes from
 * gl._dbname.
 */
package cb56.FullScreenPicPro;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

/**
 * Lists the Folders rows by their LastFolderPath. The thumbnail notifications open it.
 */
public class listfolders extends android.app.Activity {
	public static Class<?> getObject() {
		return listfolders.class;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		main.initializeProcessGlobals();
		java.util.ArrayList<String> _names = new java.util.ArrayList<String>();
		SQL _sql = new SQL();
		_sql.Initialize(Common.File.getDirDefaultExternal(), gl._dbname, Common.False);
		SQL.CursorWrapper _cur = new SQL.CursorWrapper();
		_cur.setObject(_sql.ExecQuery("SELECT LastFolderPath FROM Folders ORDER BY IdFolder"));
		// The cursor is walked by position. An empty table gives an empty list and a blank screen.
		for (int _i = 0; _i < _cur.getRowCount(); _i++) {
			_cur.setPosition(_i);
			_names.add(_cur.GetString("LastFolderPath"));
		}
		// The cursor and the database are closed before any view is built. The adapter only needs
		// the collected strings.
		_cur.Close();
		_sql.Close();
		ListView _lv = new ListView(this);
		_lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, _names));
		setContentView(_lv);
	}
}
