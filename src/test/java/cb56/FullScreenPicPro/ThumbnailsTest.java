/*
 * Checks the first launch's storage and database setup, the thumbnail service that a scheduled
 * alarm starts, and the folder thumbnail routine. Pictures are made with Device, then the tests
 * read the SQLite database FullScreenPic.db, Settings.txt, notifications and files under
 * Thumbnails/<folder id> in external storage. The service test also plants a blocked thread as the
 * running worker, to see that a second start leaves the run's totals alone.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.PowerManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** J0, J7, J8: the launch sets up storage and database; the thumbnail service and createthumbs. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailsTest {
	private Device device;
	private File external;

	@Before
	public void device() {
		device = new Device();
		// App-specific external folder that holds Shared, Thumbnails and the database.
		external = device.app.getExternalFilesDir(null);
	}

	private int count(String sql) {
		// Opens read-write (flags 0) and returns the first column of the first row; the cursor
		// closes, then the database, even when the query fails.
		android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(new File(external, "FullScreenPic.db").getPath(), null, 0);
		try (android.database.Cursor c = db.rawQuery(sql, null)) {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			db.close();
		}
	}

	@Test
	public void launchSetsUpStorageDatabaseAndSchedulesTheScan() throws Exception {
		// Made before launch so the launch can register it.
		File camera = Device.camera();
		device.launch();
		assertTrue(new File(external, "Shared").isDirectory());
		// Exactly one row, for the camera folder, as a favourite with no visits named Camera.
		assertEquals(1, count("SELECT count(*) FROM Folders WHERE FolderPath = '" + camera.getPath() + "' AND Favorite = 1 AND Visits = 0 AND LastFolderPath = 'Camera'"));
		assertEquals(1, count("SELECT count(*) FROM Folders"));
		Properties settings = new Properties();
		try (FileInputStream in = new FileInputStream(new File(device.app.getFilesDir(), "Settings.txt"))) {
			settings.load(in);
		}
		assertEquals(camera.getPath(), settings.getProperty("CAMERAFOLDER"));
		assertEquals("Please use menu key to add Folder Shortcut.", ShadowToast.getTextOfLatestToast());
		AlarmManager am = (AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent must target the service's broadcast receiver.
		Intent scheduled = shadowOf(shadowOf(am).peekNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(fullscreenpicservice.fullscreenpicservice_BR.class.getName(), scheduled.getComponent().getClassName());

		// A second launch keeps the database and its rows.
		int toasts = ShadowToast.shownToastCount();
		// The toast count taken before proves a relaunch shows no new hint.
		device.launch();
		assertEquals(1, count("SELECT count(*) FROM Folders"));
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void serviceBuildsThumbnailsAndReportsThem() throws Exception {
		File camera = Device.camera();
		// Two pictures in the camera folder, which gets folder id 1.
		Device.picture(camera, "a.jpg", 1600, 1200, 0);
		Device.picture(camera, "b.jpg", 800, 600, 0);
		device.launch();
		// Switched on and saved, so Settings.txt holds it when the service runs.
		gl._settings_shownotificationthumscreated = "1";
		gl._savesettings(main.processBA);
		device.fireAlarms();
		// The worker's progress notification, read before the main thread handles its end.
		for (long end = System.currentTimeMillis() + 30000; fullscreenpicservice._threadcreatethumbsall.getRunning() && System.currentTimeMillis() < end;)
			Thread.sleep(20);
		// After the poll above, up to 30 s in 20 ms steps, notification 1 still holds the progress
		// text.
		NotificationManager nm = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification progress = shadowOf(nm).getNotification(1);
		assertEquals("Folder 1 of 1 has been analyzed", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the progress notification is expected to open listfolders.
		assertEquals(listfolders.class.getName(), shadowOf(progress.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(1, shadowOf(device.lastService(fullscreenpicservice.class)).getLastForegroundNotificationId());
		// Once the service stops, progress must be gone and a summary must be in notification 2.
		assertTrue(device.waitFor(() -> !device.isRunning(fullscreenpicservice.class), 30000));

		File thumbs = new File(external, "Thumbnails/1");
		assertTrue(new File(thumbs, "a.jpg").isFile() && new File(thumbs, "b.jpg").isFile());
		assertNull(shadowOf(nm).getNotification(1));
		assertEquals("1 folder analyzed: 2 new thumbnails", shadowOf(nm).getNotification(2).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The wake lock taken for the run must be released.
		assertFalse(lock.isHeld());

		// A second run finds every thumbnail made.
		device.app.startService(new Intent(device.app, fullscreenpicservice.class));
		// Every thumbnail exists already, so the second run makes 0.
		assertTrue(device.waitFor(() -> !device.isRunning(fullscreenpicservice.class), 30000));
		assertEquals(0L, fullscreenpicservice._totnunthumbscreated);

		// A start while a worker still runs starts no second worker and keeps the run's totals.
		java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
		// Blocks on the latch, so it is still running when the service starts.
		Thread worker = new Thread(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
			}
		});
		worker.start();
		fullscreenpicservice._threadcreatethumbsall.setObject(worker);
		// A total of 2 the second start must not reset.
		fullscreenpicservice._totnunthumbscreated = 2L;
		device.app.startService(new Intent(device.app, fullscreenpicservice.class));
		device.settle();
		// Released only after the start is handled, so the worker stayed alive throughout.
		hold.countDown();
		assertEquals(2L, fullscreenpicservice._totnunthumbscreated);
	}

	@Test
	public void createThumbsWritesCroppedThumbnailsAndSkipsHiddenFiles() throws Exception {
		device.launch();
		// Sets the thumb size the output is checked against.
		gl._setscreenandthumbssize(main.processBA, false);
		File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Trip");
		Device.picture(folder, "a.jpg", 1600, 1200, 0);
		// An old modification time, 1000 ms after the epoch, must not stop a thumbnail.
		Device.picture(folder, "old.jpg", 300, 200, 0).setLastModified(1000L);
		// A dot-prefixed name and Thumbs.db must be skipped.
		Device.picture(folder, ".dot.jpg", 300, 200, 0);
		Device.picture(folder, "Thumbs.db", 300, 200, 0);
		Device.picture(folder, "secret.jpg", 300, 200, 0);
		File thumbs = new File(external, "Thumbnails/7");
		thumbs.mkdirs();
		// A cb56_HF_ marker in the thumbnail folder makes secret.jpg count as hidden.
		new File(thumbs, "cb56_HF_secret.jpg").createNewFile();

		// Only a.jpg and old.jpg count, so 2.
		assertEquals(2L, gl._createthumbs(main.processBA, folder.getPath(), 7, -1L, false, false));
		Bitmap a = BitmapFactory.decodeFile(new File(thumbs, "a.jpg").getPath());
		// The 4:3 source comes out square at the thumb size, so it was cropped.
		assertEquals(gl._thumbsize, a.getWidth());
		assertEquals(gl._thumbsize, a.getHeight());
		assertTrue(new File(thumbs, "old.jpg").isFile());
		assertTrue(new File(thumbs, "cb56_first_thumb.png").isFile());
		assertTrue(new File(thumbs, ".nomedia").isFile());
		assertFalse(new File(thumbs, ".dot.jpg").exists() || new File(thumbs, "Thumbs.db").exists() || new File(thumbs, "secret.jpg").exists());
		// A rerun finds every thumbnail made and returns 0.
		assertEquals(0L, gl._createthumbs(main.processBA, folder.getPath(), 7, -1L, false, false));
	}

	/** A video without a thumbnail in the media store gets the movie placeholders. */
	@Test
	public void videoGetsTheMoviePlaceholders() throws Exception {
		device.launch();
		gl._setscreenandthumbssize(main.processBA, false);
		File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Clips");
		folder.mkdirs();
		// An empty file, so the media store has no thumbnail for it.
		new File(folder, "clip.mp4").createNewFile();
		assertEquals(1L, gl._createthumbs(main.processBA, folder.getPath(), 8, -1L, false, false));
		File thumbs = new File(external, "Thumbnails/8");
		// The placeholder is stored under the video's own name.
		assertTrue(new File(thumbs, "clip.mp4").isFile());
		assertTrue(new File(thumbs, "cb56_first_thumb.png").isFile());
	}

	/** Folders left without media leave Folders, unless they are default folders; bad ids and paths give -1. */
	@Test
	public void emptyFoldersAndBadArguments() throws Exception {
		File camera = Device.camera();
		device.launch();
		File empty = new File(camera.getParentFile(), "Empty");
		empty.mkdirs();
		android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(new File(external, "FullScreenPic.db").getPath(), null, 0);
		// A non-default row for Empty, with the path bound as an argument.
		db.execSQL("INSERT INTO Folders (FolderPath, LastFolderPath, Visits, Favorite) VALUES (?, 'Empty', 0, 0)", new Object[] {empty.getPath()});
		db.close();

		// A folder with no media gives -1 and loses its row.
		assertEquals(-1L, gl._createthumbs(main.processBA, empty.getPath(), 2, -1L, false, false));
		assertEquals(0, count("SELECT count(*) FROM Folders WHERE LastFolderPath = 'Empty'"));
		// The camera folder is empty too but is a default folder, so its row stays.
		assertEquals(-1L, gl._createthumbs(main.processBA, camera.getPath(), 1, -1L, false, false));
		assertEquals(1, count("SELECT count(*) FROM Folders WHERE FolderPath = '" + camera.getPath() + "'"));
		// A negative id and a missing path each give -1.
		assertEquals(-1L, gl._createthumbs(main.processBA, camera.getPath(), -1, -1L, false, false));
		assertEquals(-1L, gl._createthumbs(main.processBA, camera.getPath() + "/none", 1, -1L, false, false));
	}
}
