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
 * mvn -q test -Dtest=Launcher -Dpictures=DIR [-Dsettings=FILE] [-Dtap=N]
 * It copies the pictures of DIR into DCIM/Camera of the device's storage, target/launcher/sdcard, optionally puts FILE as Settings.txt, launches
 * main, lets the scheduled thumbnail service run, places widgets 1, 2 and 3, optionally taps
 * widget N and opens what the tap started, then removes the widgets. Images go to target/.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private final Device device = new Device();
	private final File out = new File("target/launcher");

	@Test
	public void start() throws Exception {
		// The device's external storage lies in target/launcher/sdcard, so a Settings.txt can name its pictures.
		File sdcard = new File(out, "sdcard").getAbsoluteFile();
		if (sdcard.exists())
			try (java.util.stream.Stream<java.nio.file.Path> old = Files.walk(sdcard.toPath())) {
				old.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		sdcard.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		camera.mkdirs();
		String pictures = System.getProperty("pictures", "");
		File[] given = pictures.isEmpty() ? new File[0] : new File(pictures).listFiles();
		for (File f : given)
			if (f.isFile())
				Files.copy(f.toPath(), new File(camera, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		System.out.println("camera: " + camera + " holds " + camera.list().length + " file(s)");
		String settings = System.getProperty("settings", "");
		if (!settings.isEmpty()) {
			Files.copy(new File(settings).toPath(), new File(device.app.getFilesDir(), "Settings.txt").toPath(), StandardCopyOption.REPLACE_EXISTING);
			System.out.println("settings: " + settings + " copied to " + device.app.getFilesDir() + "/Settings.txt");
		}

		Activity launched = Robolectric.buildActivity(main.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		device.settle();
		System.out.println("main launched; toast: " + ShadowToast.getTextOfLatestToast());
		printFolders();
		save(launched.getWindow().getDecorView(), "main-launch.png");

		System.out.println("alarms fired: " + device.fireAlarms());
		boolean done = device.waitFor(() -> !device.isRunning(fullscreenpicservice.class), 60000);
		System.out.println("thumbnail service " + (done ? "finished" : "still running after 60 s"));
		File thumbs = new File(device.app.getExternalFilesDir(null), "Thumbnails");
		for (File folder : thumbs.listFiles() == null ? new File[0] : thumbs.listFiles())
			System.out.println("thumbnails/" + folder.getName() + ": " + String.join(", ", folder.list()));
		NotificationManager nm = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
		for (android.app.Notification n : shadowOf(nm).getAllNotifications())
			System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));

		Class<?>[] services = {fullscreenpicwidget1.class, fullscreenpicwidget2.class, fullscreenpicwidget3.class};
		int[] views = {R.id.fullscreenpicwidget1_imageview1, R.id.fullscreenpicwidget2_imageview1, R.id.fullscreenpicwidget3_imageview1};
		int[] ids = new int[3];
		for (int i = 0; i < 3; i++) {
			ids[i] = device.placeWidget(services[i]);
			ImageView view = device.imageView(ids[i], views[i]);
			Bitmap shown = Device.bitmapOf(view);
			System.out.println("widget " + (i + 1) + " shows " + (shown == null ? "nothing" : shown.getWidth() + "x" + shown.getHeight()));
			if (shown != null)
				write(shown, "widget" + (i + 1) + ".png");
		}

		String tap = System.getProperty("tap", "");
		if (!tap.isEmpty()) {
			int n = Integer.parseInt(tap);
			shadowOf(device.app).clearNextStartedActivities();
			device.imageView(ids[n - 1], views[n - 1]).performClick();
			device.settle();
			Intent started = shadowOf(device.app).getNextStartedActivity();
			System.out.println("tap on widget " + n + " started: " + (started == null ? "nothing" : started.getComponent()) + "; uriString: \"" + gl._uristring + "\"; toast: " + ShadowToast.getTextOfLatestToast());
			if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(main.class.getName())) {
				Activity opened = Robolectric.buildActivity(main.class, started).setup().get();
				device.settle();
				save(opened.getWindow().getDecorView(), "main-after-tap.png");
			}
		}

		for (int i = 0; i < 3; i++) {
			device.widgetBroadcast(services[i], AppWidgetManager.ACTION_APPWIDGET_DISABLED, ids[i]);
			System.out.println("widget " + (i + 1) + " removed; its service " + (device.isRunning(services[i]) ? "still runs" : "stopped"));
		}
	}

	private void printFolders() {
		anywheresoftware.b4a.sql.SQL sql = new anywheresoftware.b4a.sql.SQL();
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
		view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, dm.widthPixels, dm.heightPixels);
		Bitmap b = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		write(b, name);
	}

	private void write(Bitmap b, String name) throws Exception {
		try (FileOutputStream o = new FileOutputStream(new File(out, name))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		System.out.println("saved target/launcher/" + name);
	}
}
