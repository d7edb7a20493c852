/*
 * Each test starts a fresh Device with a Trip folder that holds one 64 by 48 JPEG on external
 * storage. It usually launches main, which creates FullScreenPic.db in the app's external files
 * folder. Tests then drive gl's folder functions and check the results straight from the Folders
 * table, from Settings.txt read as Properties, and from the Thumbnails/<IdFolder> folders. When
 * the camera folder exists before launch, it gets row 1 as a favourite with no visits, so Trip
 * becomes id 2. Otherwise Trip is id 1.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import anywheresoftware.b4a.BA;

/** J10: the Folders table, the thumbnail folders that belong to its rows, folder counts and scans. */
@RunWith(RobolectricTestRunner.class)
public class FoldersTest {
	private Device device;
	private File external;
	private File trip;

	@Before
	public void device() throws Exception {
		device = new Device();
		external = device.app.getExternalFilesDir(null);
		trip = Device.picture(folder("Trip"), "a.jpg", 64, 48, 0).getParentFile();
	}

	private static BA ba() {
		return main.processBA;
	}

	private static File folder(String name) {
		File f = new File(Environment.getExternalStorageDirectory(), name);
		f.mkdirs();
		return f;
	}

	/**
	 * Makes Thumbnails/<id> under the external files folder and puts the named empty files in it.
	 */
	private File thumbs(int id, String... names) throws Exception {
		File dir = new File(external, "Thumbnails/" + id);
		dir.mkdirs();
		for (String name : names)
			new File(dir, name).createNewFile();
		return dir;
	}

	/** "LastFolderPath Visits Favorite" plus " seen" when LastVisit is set; null without a row. */
	private String row(File folder) {
		// Flag 0 is SQLiteDatabase.OPEN_READWRITE. The database is closed after each read so no
		// handle stays open between gl calls.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(external, "FullScreenPic.db").getPath(), null, 0);
		try (Cursor c = db.rawQuery("SELECT LastFolderPath, Visits, Favorite, LastVisit FROM Folders WHERE FolderPath = ?", new String[] {folder.getPath()})) {
			return c.moveToFirst() ? c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2) + (c.isNull(3) ? "" : " seen") : null;
		} finally {
			db.close();
		}
	}

	private Properties settings() throws Exception {
		Properties p = new Properties();
		// Settings.txt is read from the internal files folder. The keys checked are LASTFOLDER and
		// LASTPICFILENAMEANDPATH.
		try (FileInputStream in = new FileInputStream(new File(device.app.getFilesDir(), "Settings.txt"))) {
			p.load(in);
		}
		return p;
	}

	@Test
	public void gestTableFolderAddsAFolderAndCountsItsVisits() throws Exception {
		device.launch();
		// With the second flag true, a visit is counted and LastVisit is set. After this first
		// call with both flags true, _bforcerefreshlistfolders is set.
		gl._gesttablefolder(ba(), trip.getPath(), true, true);
		assertEquals("Trip 1 0 seen", row(trip));
		assertTrue(gl._bforcerefreshlistfolders);
		gl._gesttablefolder(ba(), trip.getPath(), true, false);
		assertEquals("Trip 2 0 seen", row(trip));
		// Trip has id 1 as the only row. Its LastFolderPath is the last path segment. An empty
		// WHERE clause counts every row.
		assertEquals(1, gl._getidfolder(ba(), trip.getPath()));
		assertEquals("Trip", gl._getlastfolderpath(ba(), trip.getPath()));
		assertEquals(1, gl._gettotfolders(ba(), ""));
	}

	/** Only folders with a visible image or video qualify; default folders always do, as favourites. */
	@Test
	public void gestTableFolderRules() throws Exception {
		File camera = Device.camera();
		device.launch();
		File empty = folder("Empty");
		File text = folder("Text");
		new File(text, "notes.txt").createNewFile();
		File dots = Device.picture(folder("Dots"), ".a.jpg", 64, 48, 0).getParentFile();
		File clips = folder("Clips");
		new File(clips, "clip.mp4").createNewFile();
		for (File f : new File[] {empty, text, dots, clips})
			gl._gesttablefolder(ba(), f.getPath(), false, false);
		// A folder with no files, only a text file, or only a dot-named picture gets no row. A
		// folder with only an mp4 does get one. With the visit flag false, its Visits stays 0 and
		// LastVisit stays unset.
		assertNull(row(empty));
		assertNull(row(text));
		assertNull(row(dots));
		assertEquals("Clips 0 0", row(clips));

		gl._gesttablefolder(ba(), trip.getPath(), true, false);
		// The doubled leading slash still reaches Trip's row, which now has 2 visits.
		gl._gesttablefolder(ba(), "//" + trip.getPath(), true, false);
		assertEquals("Trip 2 0 seen", row(trip));
		// Every picture hidden: the visit is not counted.
		thumbs(gl._getidfolder(ba(), trip.getPath()), "cb56_HF_a.jpg");
		gl._gesttablefolder(ba(), trip.getPath(), true, false);
		assertEquals("Trip 2 0 seen", row(trip));

		gl._gesttablefolder(ba(), camera.getPath(), true, false);
		// Launch created Camera as favourite "Camera 0 1", and this visit makes it "Camera 1 1
		// seen".
		assertEquals("Camera 1 1 seen", row(camera));

		// An unknown path gives -1 as the id and the string "-1" as the last folder path.
		assertEquals(-1, gl._getidfolder(ba(), "/nowhere"));
		assertEquals("-1", gl._getlastfolderpath(ba(), "/nowhere"));
		// A WHERE clause on a column that does not exist gives 0 instead of an error. Only the
		// camera row is a favourite.
		assertEquals(0, gl._gettotfolders(ba(), "WHERE NoColumn = 1"));
		assertEquals(1, gl._gettotfolders(ba(), "WHERE Favorite = 1"));
	}

	@Test
	public void updateLastVisitAndDeleteHistory() throws Exception {
		File camera = Device.camera();
		device.launch();
		File clips = folder("Clips");
		new File(clips, "clip.mp4").createNewFile();
		gl._gesttablefolder(ba(), clips.getPath(), false, false);
		gl._updatelastvisit(ba(), clips.getPath());
		gl._updatelastvisit(ba(), "/nowhere");
		// Clips went from "Clips 0 0" to one visit with LastVisit set.
		assertEquals("Clips 1 0 seen", row(clips));

		// A folder that the remembered folder and picture do not point into keeps them.
		gl._gesttablefolder(ba(), trip.getPath(), true, false);
		gl._settings_lastfolder = camera.getPath();
		gl._settings_lastpicfilenameandpath = camera.getPath() + "/p.jpg";
		gl._savesettings(ba());
		// Only Trip's Visits and LastVisit are reset. Its Favorite and the Clips row stay, and
		// LASTFOLDER, which points elsewhere, is kept.
		gl._deletehistory(ba(), trip.getPath());
		assertEquals("Trip 0 0", row(trip));
		assertEquals("Clips 1 0 seen", row(clips));
		assertEquals(camera.getPath(), settings().getProperty("LASTFOLDER"));
		// The remembered picture lies in the folder.
		gl._settings_lastfolder = "";
		gl._settings_lastpicfilenameandpath = trip.getPath() + "/a.jpg";
		gl._savesettings(ba());
		gl._deletehistory(ba(), trip.getPath());
		assertEquals("", settings().getProperty("LASTPICFILENAMEANDPATH"));
		// The remembered folder is the folder.
		gl._settings_lastfolder = clips.getPath();
		gl._settings_lastpicfilenameandpath = camera.getPath() + "/p.jpg";
		gl._savesettings(ba());
		gl._deletehistory(ba(), clips.getPath());
		assertEquals("", settings().getProperty("LASTFOLDER"));
		assertEquals("", settings().getProperty("LASTPICFILENAMEANDPATH"));
		assertEquals("Clips 0 0", row(clips));

		gl._updatelastvisit(ba(), camera.getPath());
		gl._settings_lastfolder = "/elsewhere";
		gl._savesettings(ba());
		// An empty path resets every row. Camera loses its visit but stays a favourite, and
		// LASTFOLDER is cleared even though it points elsewhere.
		gl._deletehistory(ba(), "");
		assertEquals("Camera 0 1", row(camera));
		assertEquals("", settings().getProperty("LASTFOLDER"));
		// The widgets are redrawn.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE));
		// The check looks for a scheduled alarm whose saved intent targets fullscreenpicwidget1's
		// provider.
		assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> Device.provider(fullscreenpicwidget1.class).equals(shadowOf(a.operation).getSavedIntent().getComponent())));
	}

	@Test
	public void deleteFolderAndThumbnails() throws Exception {
		File camera = Device.camera();
		device.launch();
		gl._gesttablefolder(ba(), trip.getPath(), true, false);
		File t2 = thumbs(2, "a.jpg", ".a.jpg", "..a.jpg", "cb56_HF_a.jpg", "b.jpg", ".nomedia");
		// Deleting the a.jpg thumbnail also removes .a.jpg, ..a.jpg and cb56_HF_a.jpg. The other
		// picture and .nomedia stay.
		gl._deletethumbnailandrelative(ba(), 2, "a.jpg");
		assertArrayEquals(new String[] {".nomedia", "b.jpg"}, java.util.Arrays.stream(t2.list()).sorted().toArray());
		// Removing id 2 deletes Trip's thumbnail folder and its row. Camera, id 1, is untouched.
		gl._deletefolder(ba(), 2);
		assertFalse(t2.exists());
		assertNull(row(trip));
		assertEquals("Camera 0 1", row(camera));

		File t1 = thumbs(1, "c.jpg", ".c.jpg", "cb56_first_thumb.png");
		File stray = thumbs(9, "z.jpg");
		gl._settings_lastfolder = camera.getPath();
		gl._savesettings(ba());
		// With false, the thumbnail folders of existing rows are emptied while the rows stay.
		// Folder 9 has no row and keeps its file, and LASTFOLDER is cleared.
		gl._deleteallfoldersthumbnails(ba(), false);
		assertEquals(0, t1.list().length);
		assertEquals(1, stray.list().length);
		assertEquals("Camera 0 1", row(camera));
		assertEquals("", settings().getProperty("LASTFOLDER"));

		thumbs(1, "c.jpg", ".nomedia");
		new File(external, "Thumbnails/loose.jpg").createNewFile();
		// With true, everything under Thumbnails, loose files included, is removed, and every row
		// is deleted, Camera's too.
		gl._deleteallfoldersthumbnails(ba(), true);
		assertEquals(0, new File(external, "Thumbnails").list().length);
		assertEquals(0, gl._gettotfolders(ba(), ""));
	}

	/** The default folders' rows are made again (visits reset); other rows stay. */
	@Test
	public void createDbTablesAndAddDbColumn() throws Exception {
		File camera = Device.camera();
		device.launch();
		gl._gesttablefolder(ba(), camera.getPath(), true, false);
		gl._gesttablefolder(ba(), trip.getPath(), true, false);
		gl._fullscreenpicservice_listfolderpath.Add(trip.getPath());
		// The default camera row is rebuilt with no visits, Trip's row survives, and the service's
		// folder path list is emptied.
		gl._createdbtables(ba());
		assertEquals("Camera 0 1", row(camera));
		assertEquals("Trip 1 0 seen", row(trip));
		assertEquals(0, gl._fullscreenpicservice_listfolderpath.getSize());

		gl._adddbcolumn(ba(), "Folders", "Extra", "INTEGER");
		// The added column reads 0 on both existing rows.
		assertEquals(2, gl._gettotfolders(ba(), "WHERE Extra = 0"));
		// A second add fails and changes nothing.
		gl._adddbcolumn(ba(), "Folders", "Extra", "INTEGER");
		assertEquals(2, gl._gettotfolders(ba(), "WHERE Extra = 0"));

		// Without the database file the call ends in its own error handler.
		assertTrue(new File(external, "FullScreenPic.db").delete());
		assertEquals("", gl._createdbtables(ba()));
	}

	@Test
	public void folderNumFilesAndRecursiveLoad() throws Exception {
		device.launch();
		File b = Device.picture(trip, "b.jpg", 32, 32, 0);
		new File(trip, ".dot.jpg").createNewFile();
		new File(trip, "Thumbs.db").createNewFile();
		new File(trip, "sub/deep").mkdirs();
		new File(trip, "other").mkdirs();
		// Without a Folders row, the folder counts 0 files even though it holds pictures.
		assertEquals(0L, gl._getfoldernumfiles(ba(), trip.getPath()).NumFiles);
		gl._gesttablefolder(ba(), trip.getPath(), true, false);
		main._numfilesandsize n = gl._getfoldernumfiles(ba(), trip.getPath());
		// Only a.jpg and b.jpg count. The dot-named file, Thumbs.db and the subfolders are left
		// out.
		assertEquals(2L, n.NumFiles);
		assertEquals(new File(trip, "a.jpg").length() + b.length(), n.Size, 0);
		thumbs(1, "cb56_HF_b.jpg");
		n = gl._getfoldernumfiles(ba(), trip.getPath());
		// Hiding b.jpg removes it from both the count and the size.
		assertEquals(1L, n.NumFiles);
		assertEquals(new File(trip, "a.jpg").length(), n.Size, 0);

		gl._folderlistresult.Initialize();
		// A file path yields no folders.
		gl._loadfoldersrecursive(ba(), b.getPath());
		assertEquals(0, gl._folderlistresult.getSize());
		gl._loadfoldersrecursive(ba(), trip.getPath());
		// The four folders are Trip, sub, sub/deep and other. Trip comes first and deep directly
		// follows sub, but sub and other may come in either order, so sub's index is checked
		// first.
		assertEquals(4, gl._folderlistresult.getSize());
		assertEquals(trip.getPath(), gl._folderlistresult.Get(0));
		int sub = gl._folderlistresult.Get(1).equals(trip.getPath() + "/sub") ? 1 : 2;
		assertEquals(trip.getPath() + "/sub", gl._folderlistresult.Get(sub));
		assertEquals(trip.getPath() + "/sub/deep", gl._folderlistresult.Get(sub + 1));
	}
}
