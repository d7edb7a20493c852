/*
 * Starts the program's process and handles the launcher screen. On the first creation in a
 * process, onCreate builds one process-wide BA and runs every module's process globals. Each
 * activity instance then gets its own BA that points to the process BA. _activity_create runs
 * gl._inizialize and then, only when gl._uristring resolves to an existing file, shows that
 * picture in a black full-screen ImageView. The three nested record types are shared with other
 * modules.
 */
package cb56.FullScreenPicPro;

import android.graphics.Color;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * The launcher activity. It runs the program's init (gl._inizialize: storage, database, Folders
 * table, folder scan) and, when a widget tap has set gl._uristring, shows that picture full screen.
 */
public class main extends android.app.Activity {
	static main mostCurrent;
	public static BA processBA;
	BA activityBA;
	/**
	 * Guard for initializeProcessGlobals. Nothing in this class clears it, so it stays true for
	 * the process; Device resets it by reflection to simulate a new process.
	 */
	private static boolean processGlobalsRun = false;

	public static class _fileandtime{
		public boolean IsInitialized;
		public String Name;
		public void Initialize() {
			IsInitialized = true;
			Name = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	public static class _fileandtimeforfistthumb{
		public boolean IsInitialized;
		public String Name;
		public long Time;
		public String SortKey;
		public void Initialize() {
			IsInitialized = true;
			Name = "";
			Time = 0L;
			SortKey = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}
	/**
	 * gl._getfoldernumfiles fills this record: NumFiles is the number of counted pictures in a
	 * folder and Size is the sum of their lengths in bytes.
	 */
	public static class _numfilesandsize{
		public boolean IsInitialized;
		public long NumFiles;
		public double Size;
		public void Initialize() {
			IsInitialized = true;
			NumFiles = 0L;
			Size = 0;
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static Class<?> getObject() {
		return main.class;
	}

	/**
	 * Runs the process globals of every module once per process. Services call it by reflection
	 * before their first event.
	 */
	public static void initializeProcessGlobals() {
		if (main.processGlobalsRun == false) {
			// The flag is set before the modules run. If one module throws, a later call does not
			// run any of them again.
			main.processGlobalsRun = true;
			try {
				gl._process_globals();
				fullscreenpicservice._process_globals();
				fullscreenpicwidget1._process_globals();
				fullscreenpicwidget2._process_globals();
				fullscreenpicwidget3._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is null only on the first creation in a process. Later activity instances
		// reuse it and skip the globals.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "cb56.FullScreenPicPro", "cb56.FullScreenPicPro.main");
			initializeProcessGlobals();
		}
		activityBA = new BA(this, null, null, "cb56.FullScreenPicPro", "cb56.FullScreenPicPro.main");
		// Linking the activity BA to the process BA lets gl code reach process-wide state through
		// either one.
		activityBA.processBA = processBA;
		try {
			_activity_create();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String _activity_create() throws Exception {
		gl._inizialize(mostCurrent.activityBA);
		gl._typefilenameandpath _tfnp = new gl._typefilenameandpath();
		// A widget tap leaves the picture to open in uriString.
		if ((gl._uristring).equals("") == false && gl._getfilenameandpathfromuristring(mostCurrent.activityBA, gl._uristring, _tfnp)
				&& Common.File.Exists(_tfnp.FPath, _tfnp.FName)) {
			android.util.DisplayMetrics _dm = mostCurrent.getResources().getDisplayMetrics();
			// The bitmap is resized to the screen's pixel width and height. FIT_CENTER then
			// letterboxes it on black.
			CanvasWrapper.BitmapWrapper _bmp = gl._resizeandrotatebitmap(mostCurrent.activityBA, _tfnp.FPath, _tfnp.FName, _dm.widthPixels, _dm.heightPixels);
			ImageView _iv = new ImageView(mostCurrent);
			_iv.setBackgroundColor(Color.BLACK);
			_iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			_iv.setImageBitmap(_bmp.getObject());
			mostCurrent.setContentView(_iv);
			gl._fullscreen(mostCurrent.activityBA, Common.True, "main");
		}
		return "";
	}
}
