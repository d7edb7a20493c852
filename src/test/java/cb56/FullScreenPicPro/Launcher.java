/*
 * Drives the whole app once on a simulated device as an interactive harness rather than a check:
 * it prepares an external-storage folder with the given pictures and optional settings, launches
 * main, fires the scheduled alarms and waits for the thumbnail service, then places, optionally
 * taps and removes the three widgets. Each stage prints what it finds and saves screenshots or
 * widget bitmaps as PNGs under target/launcher. Calls named on the command line are resolved by
 * reflection, with arguments built from their parameter types. Modules whose instance subs are
 * called are kept in a map, so a later call reuses the object that an earlier call changed.
 */
package cb56.FullScreenPicPro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start: plays the device and its home screen around the app. Run it as
 * mvn -q test -Dtest=Launcher -Dpictures=DIR [-Dsettings=FILE] [-Dtap=N] [-Dcall="module._sub,arg,...;..."]
 * It copies the pictures of DIR into DCIM/Camera of the device's storage, target/launcher/sdcard, optionally puts FILE as Settings.txt, launches
 * main, lets the scheduled thumbnail service run, places widgets 1, 2 and 3, optionally taps
 * widget N and opens what the tap started, then removes the widgets and makes the calls. Images go to target/.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	/**
	 * One simulated device for the run; its app context backs the storage, database, widgets,
	 * services and notifications read below.
	 */
	private final Device device = new Device();
	/**
	 * A relative path, so output lands under the working directory's target folder.
	 */
	private final File out = new File("target/launcher");

	@Test
	public void start() throws Exception {
		// The device's external storage lies in target/launcher/sdcard, so a Settings.txt can name its pictures.
		File sdcard = new File(out, "sdcard").getAbsoluteFile();
		// Paths are deleted in reverse order so each file and subfolder goes before its parent,
		// because a directory must be empty to be deleted.
		if (sdcard.exists())
			try (java.util.stream.Stream<java.nio.file.Path> old = Files.walk(sdcard.toPath())) {
				old.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		sdcard.mkdirs();
		// From here on, Environment.getExternalStorageDirectory() points at this folder, which
		// DCIM/Camera is created under.
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		camera.mkdirs();
		String pictures = System.getProperty("pictures", "");
		// Without the property nothing is copied; subfolders of DIR are skipped by the isFile
		// check.
		File[] given = pictures.isEmpty() ? new File[0] : new File(pictures).listFiles();
		for (File f : given)
			if (f.isFile())
				Files.copy(f.toPath(), new File(camera, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.out.println("camera: " + camera + " holds " + camera.list().length + " file(s)");
		String settings = System.getProperty("settings", "");
		if (!settings.isEmpty()) {
			// The copy is made before main is built, so Settings.txt is already in the files dir
			// at launch.
			Files.copy(new File(settings).toPath(), new File(device.app.getFilesDir(), "Settings.txt").toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.out.println("settings: " + settings + " copied to " + device.app.getFilesDir() + "/Settings.txt");
		}

		// setup() takes the activity through create, start and resume, as a launcher tap would.
		Activity launched = Robolectric.buildActivity(main.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// device.settle is called after each step that can post work, before any result is read
		// back.
		device.settle();
		System.out.println("main launched; toast: " + ShadowToast.getTextOfLatestToast());
		printFolders();
		save(launched.getWindow().getDecorView(), "main-launch.png");

		System.out.println("alarms fired: " + device.fireAlarms());
		// Polls for up to 60000 ms until the thumbnail service is no longer running, and reports
		// whether it stopped in time.
		boolean done = device.waitFor(() -> !device.isRunning(fullscreenpicservice.class), 60000);
		System.out.println("thumbnail service " + (done ? "finished" : "still running after 60 s"));
		File thumbs = new File(device.app.getExternalFilesDir(null), "Thumbnails");
		// listFiles gives null when Thumbnails was never created; that case is treated as no
		// folders.
		for (File folder : thumbs.listFiles() == null ? new File[0] : thumbs.listFiles())
			System.out.println("thumbnails/" + folder.getName() + ": " + String.join(", ", folder.list()));
		NotificationManager nm = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (android.app.Notification n : shadowOf(nm).getAllNotifications())
			System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));

		// Parallel arrays: index i pairs widget i+1's service class, its image view id and the id
		// returned by placeWidget.
		Class<?>[] services = {fullscreenpicwidget1.class, fullscreenpicwidget2.class, fullscreenpicwidget3.class};
		int[] views = {R.id.fullscreenpicwidget1_imageview1, R.id.fullscreenpicwidget2_imageview1, R.id.fullscreenpicwidget3_imageview1};
		int[] ids = new int[3];
		for (int i = 0; i < 3; i++) {
			ids[i] = device.placeWidget(services[i]);
			ImageView view = device.imageView(ids[i], views[i]);
			// bitmapOf gives null when the view shows no bitmap; only a shown bitmap is written
			// out.
			Bitmap shown = Device.bitmapOf(view);
			System.out.println("widget " + (i + 1) + " shows " + (shown == null ? "nothing" : shown.getWidth() + "x" + shown.getHeight()));
			if (shown != null)
				write(shown, "widget" + (i + 1) + ".png");
		}

		String tap = System.getProperty("tap", "");
		if (!tap.isEmpty()) {
			// N counts from 1, so widget N is at index N-1.
			int n = Integer.parseInt(tap);
			// Earlier starts are cleared, so the next started activity read afterwards is the one
			// the tap caused.
			shadowOf(device.app).clearNextStartedActivities();
			device.imageView(ids[n - 1], views[n - 1]).performClick();
			device.settle();
			Intent started = shadowOf(device.app).getNextStartedActivity();
			System.out.println("tap on widget " + n + " started: " + (started == null ? "nothing" : started.getComponent()) + "; uriString: \"" + gl._uristring + "\"; toast: " + ShadowToast.getTextOfLatestToast());
			// Robolectric records a started activity without running it, so when the tap targets
			// main, a second main is built from that intent.
			if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(main.class.getName())) {
				Activity opened = Robolectric.buildActivity(main.class, started).setup().get();
				device.settle();
				save(opened.getWindow().getDecorView(), "main-after-tap.png");
			}
		}

		for (int i = 0; i < 3; i++) {
			// Each widget gets ACTION_APPWIDGET_DISABLED with its own id, and its service is then
			// checked.
			device.widgetBroadcast(services[i], AppWidgetManager.ACTION_APPWIDGET_DISABLED, ids[i]);
			System.out.println("widget " + (i + 1) + " removed; its service " + (device.isRunning(services[i]) ? "still runs" : "stopped"));
		}

		String calls = System.getProperty("call", "");
		if (!calls.isEmpty()) {
			for (String call : calls.split(";"))
				call(call.trim().split(",", -1));
			android.view.WindowManager.LayoutParams window = main.mostCurrent.getWindow().getAttributes();
			// Returns the next start not yet read, so a start already taken after the tap is not
			// shown again.
			Intent started = shadowOf(device.app).getNextStartedActivity();
			System.out.println("main's window after the calls: fullscreen " + ((window.flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)
					+ ", status bar #" + Integer.toHexString(main.mostCurrent.getWindow().getStatusBarColor()) + ", brightness " + window.screenBrightness
					+ ", transition anims " + shadowOf(main.mostCurrent).getPendingTransitionEnterAnimationResourceId() + "/" + shadowOf(main.mostCurrent).getPendingTransitionExitAnimationResourceId()
					+ "; last started: " + (started == null ? "nothing" : started + " " + started.getExtras()));
			save(main.mostCurrent.getWindow().getDecorView(), "main-after-calls.png");
		}
	}

	/** The owner sub that a draggableview made with the module "Launcher" and the event "Drag" calls. */
	public static String _drag_move(int left, int top) {
		System.out.println("Launcher._drag_move: view at " + left + "," + top);
		return "";
	}

	/**
	 * Holds one instance per module class for instance subs; a field read on a module not yet
	 * created gets null here.
	 */
	private final java.util.Map<Class<?>, Object> instances = new java.util.HashMap<>();

	/**
	 * Calls a sub of gl, existfile or draggableview as the app does, with main's activity BA, and
	 * prints what it gives. Each argument is read by its parameter's type: a text, number or
	 * boolean as written; a bitmap or drawable from a file path; a view of width x height ("401x300")
	 * put on main; main's activity for an activity; a new check box; a new value of the app's own types, printed after.
 * A module for an object: the class of that name. A name that is no sub prints that static field
 * instead; "touch,x,y,dx,dy" presses main's screen at x,y, moves by dx,dy and lifts.
	 */
	private void call(String[] words) throws Exception {
		// "touch,x,y,dx,dy" sends down at (x,y), then move and up both at (x+dx,y+dy), letting the
		// app settle after each event; e.g. "touch,100,200,30,0" ends at 130,200.
		if (words[0].equals("touch")) {
			int x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]);
			int[][] steps = {{android.view.MotionEvent.ACTION_DOWN, x, y}, {android.view.MotionEvent.ACTION_MOVE, x + Integer.parseInt(words[3]), y + Integer.parseInt(words[4])}, {android.view.MotionEvent.ACTION_UP, x + Integer.parseInt(words[3]), y + Integer.parseInt(words[4])}};
			for (int[] step : steps) {
				long now = android.os.SystemClock.uptimeMillis();
				android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, step[0], step[1], step[2], 0);
				main.mostCurrent.dispatchTouchEvent(e);
				e.recycle();
				device.settle();
			}
			System.out.println(String.join(",", words) + " -> touched");
			return;
		}
		// The first word is "module._sub"; the text before the first dot names a class in this
		// package, the rest the member.
		int dot = words[0].indexOf('.');
		Class<?> module = Class.forName(getClass().getPackage().getName() + "." + words[0].substring(0, dot));
		java.lang.reflect.Method sub = null;
		// When a name has several overloads, the last one getMethods lists is the one called.
		for (java.lang.reflect.Method m : module.getMethods())
			if (m.getName().equals(words[0].substring(dot + 1)))
				sub = m;
		if (sub == null) {
			// No method of that name: the public field of that name is printed instead, read from
			// the cached instance or statically.
			System.out.println(words[0] + " = \"" + module.getField(words[0].substring(dot + 1)).get(instances.get(module)) + "\"");
			return;
		}
		// Static subs get no receiver; an instance sub's module is built once with its public
		// no-argument constructor and kept for later calls.
		Object self = java.lang.reflect.Modifier.isStatic(sub.getModifiers()) ? null : instances.computeIfAbsent(module, c -> {
			try {
				return c.getConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
		Class<?>[] types = sub.getParameterTypes();
		Object[] args = new Object[types.length];
		int word = 1;
		// BA parameters take main's activity BA without consuming a word; parameters beyond the
		// given words get "".
		for (int i = 0; i < types.length; i++)
			args[i] = types[i] == anywheresoftware.b4a.BA.class ? main.mostCurrent.activityBA : argument(types[i], words.length > word ? words[word++] : "");
		// Cleared before the call so a reported exception belongs to this call.
		main.processBA.lastException = null;
		Object result = sub.invoke(self, args);
		device.settle();
		StringBuilder line = new StringBuilder(String.join(",", words)).append(" -> ").append(describe(result));
		// Underscore-named parameter types are the app's byref holders; printing them after the
		// call shows what the sub wrote into them.
		for (int i = 0; i < args.length; i++)
			if (types[i].getSimpleName().startsWith("_"))
				line.append("; by ref ").append(args[i]);
		if (main.processBA.lastException != null)
			line.append("; last exception: ").append(main.processBA.lastException);
		System.out.println(line);
	}

	private Object argument(Class<?> type, String word) throws Exception {
		if (type == String.class)
			return word;
		// Long.decode accepts decimal, 0x and # hex, and intValue keeps the low 32 bits, so
		// "0xFF0000FF" becomes the colour int -16776961.
		if (type == int.class)
			return Long.decode(word).intValue();
		if (type == long.class)
			return Long.decode(word);
		if (type == float.class)
			return Float.parseFloat(word);
		if (type == double.class)
			return Double.parseDouble(word);
		// Any word other than "true", ignoring case, gives false.
		if (type == boolean.class)
			return Boolean.parseBoolean(word);
		// A fresh holder from the type's public no-argument constructor, printed by call after the
		// sub runs.
		if (type.getSimpleName().startsWith("_"))
			return type.getConstructor().newInstance();
		android.view.ViewGroup content = main.mostCurrent.findViewById(android.R.id.content);
		if (type == anywheresoftware.b4a.objects.ActivityWrapper.class) {
			anywheresoftware.b4a.objects.ActivityWrapper activity = new anywheresoftware.b4a.objects.ActivityWrapper();
			activity.setObject(content);
			return activity;
		}
		if (type == anywheresoftware.b4a.objects.ConcreteViewWrapper.class) {
			// "401x300" becomes a red 401 by 300 pixel view added to main's content frame; a word
			// without an "x" fails here.
			String[] size = word.split("x");
			View view = new View(main.mostCurrent);
			view.setBackgroundColor(android.graphics.Color.RED);
			content.addView(view, new android.widget.FrameLayout.LayoutParams(Integer.parseInt(size[0]), Integer.parseInt(size[1])));
			anywheresoftware.b4a.objects.ConcreteViewWrapper wrapper = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
			wrapper.setObject(view);
			return wrapper;
		}
		if (type == anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper.class) {
			anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper box = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
			box.setObject(new android.widget.CheckBox(main.mostCurrent));
			content.addView(box.getObject());
			return box;
		}
		// An Object parameter gets the class of that name from this package, as for an event owner
		// such as "Launcher".
		if (type == Object.class)
			return Class.forName(getClass().getPackage().getName() + "." + word);
		// Every other type is read as a file path and loaded as a bitmap, wrapped in a
		// BitmapDrawable when that is the type asked for.
		File file = new File(word);
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(file.getParent(), file.getName());
		if (type == anywheresoftware.b4a.objects.drawable.BitmapDrawable.class) {
			anywheresoftware.b4a.objects.drawable.BitmapDrawable drawable = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
			drawable.Initialize(bitmap.getObject());
			return drawable;
		}
		return bitmap;
	}

	private String describe(Object result) throws Exception {
		if (result instanceof anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) {
			Bitmap b = ((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) result).getObject();
			// A wrapper without a bitmap is described, not saved.
			if (b == null)
				return "no bitmap";
			// Every bitmap result overwrites the same call-result.png, so only the last one is
			// kept.
			write(b, "call-result.png");
			return "bitmap " + b.getWidth() + "x" + b.getHeight();
		}
		if (result instanceof anywheresoftware.b4a.objects.collections.List) {
			anywheresoftware.b4a.objects.collections.List list = (anywheresoftware.b4a.objects.collections.List) result;
			StringBuilder items = new StringBuilder("list of " + list.getSize() + ":");
			for (int i = 0; i < list.getSize(); i++)
				items.append("\n  ").append(list.Get(i));
			return items.toString();
		}
		if (result instanceof String[])
			return "lines:\n  " + String.join("\n  ", (String[]) result);
		// Anything else is its toString in quotes; a null result shows as "null".
		return "\"" + result + "\"";
	}

	private void printFolders() {
		anywheresoftware.b4a.sql.SQL sql = new anywheresoftware.b4a.sql.SQL();
		// Opens the app's database file gl._dbname from the external files dir and lists each row
		// of Folders.
		sql.Initialize(device.app.getExternalFilesDir(null).getPath(), gl._dbname, false);
		anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		c.setObject(sql.ExecQuery("SELECT IdFolder, FolderPath, LastFolderPath, Visits, Favorite FROM Folders"));
		for (int i = 0; i < c.getRowCount(); i++) {
			c.setPosition(i);
			System.out.println("Folders row: " + c.GetInt("IdFolder") + " " + c.GetString("FolderPath") + " (" + c.GetString("LastFolderPath") + ") visits " + c.GetInt("Visits") + " favorite " + c.GetInt("Favorite"));
		}
		c.Close();
		sql.Close();
	}

	private void save(View view, String name) throws Exception {
		android.util.DisplayMetrics dm = device.app.getResources().getDisplayMetrics();
		// Measured and laid out at the exact display size before drawing, so the screenshot covers
		// the whole screen.
		view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, dm.widthPixels, dm.heightPixels);
		Bitmap b = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		write(b, name);
	}

	private void write(Bitmap b, String name) throws Exception {
		try (FileOutputStream o = new FileOutputStream(new File(out, name))) {
			// PNG is lossless, so the quality value 100 has no effect on the pixels.
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("saved target/launcher/" + name);
	}
}
