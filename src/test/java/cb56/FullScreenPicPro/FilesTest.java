/*
 * Registers an in-memory MediaProvider under MediaStore.AUTHORITY, so media content URIs resolve
 * to file paths. It then launches main and exercises gl through main.processBA. The areas covered
 * are splitting URIs into name, path and full path, the Tmp, Shared and DemoImages folders under
 * the app's external files folder, the SD card lookup, and the once-a-day message flag files.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13: paths from URIs, the app's own folders and the once-a-day message flags. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
	private File external;
	/**
	 * Result record shared by every split call. Each call overwrites it, and a failed split leaves
	 * all three fields empty.
	 */
	private final gl._typefilenameandpath t = new gl._typefilenameandpath();

	/** The device's media store: pictures with their file path (_data), found by _id. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * SQLiteDatabase.create(null) makes an in-memory database, so each provider instance
		 * starts with no rows.
		 */
		private final SQLiteDatabase db = SQLiteDatabase.create(null);

		@Override
		public boolean onCreate() {
			db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT)");
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return ContentUris.withAppendedId(uri, db.insert("images", null, values));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			String id = uri.getLastPathSegment();
			// A last segment made only of digits selects that _id and replaces the caller's
			// selection. For example, .../media/5 queries "_id = ?" with "5". Other URIs pass the
			// caller's selection through.
			if (id.matches("\\d+")) {
				selection = "_id = ?";
				args = new String[] {id};
			}
			return db.query("images", projection, selection, args, null, null, sortOrder);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void launch() {
		Device device = new Device();
		external = device.app.getExternalFilesDir(null);
		// Registration happens before launch, so every content resolver query on the media
		// authority reaches this provider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		device.launch();
	}

	/** Puts the file in the media store and gives its content URI. */
	private static Uri inMediaStore(File picture) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, picture.getPath());
		return main.processBA.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	private boolean split(String uri) throws Exception {
		return gl._getfilenameandpathfromuristring(main.processBA, uri, t);
	}

	@Test
	public void mediaStoreUriGivesThePicturesFile() throws Exception {
		File picture = Device.picture(Device.camera(), "p.jpg", 40, 30, 0);
		// The media store URI resolves through the row's _data path into the file's name, its
		// parent folder and the full path.
		assertTrue(split(inMediaStore(picture).toString()));
		assertEquals("p.jpg", t.FName);
		assertEquals(picture.getParent(), t.FPath);
		assertEquals(picture.getPath(), t.FNameAndPath);
	}

	@Test
	public void uriForms() throws Exception {
		File picture = Device.picture(Device.camera(), "q.jpg", 40, 30, 0);
		long id = ContentUris.parseId(inMediaStore(picture));
		// The document form, whose last segment is "image:" plus the row id, reaches the same row.
		assertTrue(split("content://com.android.providers.media.documents/document/image%3A" + id));
		assertEquals(picture.getPath(), t.FNameAndPath);
		// A plain path is split at its last slash.
		assertTrue(split("/a/b.jpg"));
		assertEquals("b.jpg|/a", t.FName + "|" + t.FPath);
		// file URIs are percent-decoded, so b%20c.jpg becomes "b c.jpg".
		assertTrue(split("file:///a/b%20c.jpg"));
		assertEquals("b c.jpg", t.FName);
		assertEquals("/a/b c.jpg", new File(t.FPath, t.FName).getPath());
		// No row, and no provider: nothing is filled in.
		assertFalse(split(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + (id + 1)));
		// A failed split empties all three fields, as the joined "||" shows.
		assertEquals("||", t.FName + "|" + t.FPath + "|" + t.FNameAndPath);
		assertFalse(split("content://nobody/x/1"));

		// This variant copies the split into gl._filename, gl._filepath and gl._filenameandpath. A
		// failure empties all three.
		assertTrue(gl._getfilenameandpathfromuristringandsetglobals(main.processBA, "file:///a/b%20c.jpg"));
		assertEquals("b c.jpg|/a|/a/b c.jpg", gl._filename + "|" + gl._filepath + "|" + gl._filenameandpath);
		assertTrue(gl._getfilenameandpathfromuristringandsetglobals(main.processBA, "content://media/external/images/media/" + id));
		assertEquals(picture.getPath(), gl._filenameandpath);
		assertFalse(gl._getfilenameandpathfromuristringandsetglobals(main.processBA, "content://nobody/x/1"));
		assertEquals("||", gl._filename + "|" + gl._filepath + "|" + gl._filenameandpath);
		// Escapes decode as UTF-8: the two-byte sequence becomes one character.
		assertEquals("a bè", gl._decodeuri(main.processBA, "a%20b%C3%A8"));
	}

	@Test
	public void appFoldersAreMadeAndCleared() throws Exception {
		gl._maketmpfolder(main.processBA);
		File tmp = new File(external, "Tmp");
		for (int i = 0; i < 40; i++)
			new File(tmp, "t" + i).createNewFile();
		// All 40 files in Tmp are removed, and the folder stays.
		gl._cleartmpfolder(main.processBA);
		assertEquals(0, tmp.list().length);

		File shared = new File(external, "Shared");
		new File(shared, "sub").mkdir();
		new File(shared, "full screen pic.png").createNewFile();
		// Only files are removed from Shared; the subfolder survives.
		gl._clearonexit(main.processBA);
		assertArrayEquals(new String[] {"sub"}, shared.list());

		File demo = new File(external, "DemoImages");
		assertTrue(gl._copydemoimages(main.processBA));
		// Fifteen entries are copied: the pictures plus .nomedia.
		assertEquals(15, demo.list().length);
		assertTrue(new File(demo, ".nomedia").isFile() && new File(demo, "demo14.jpg").length() > 0);
		// Only demo01.jpg tells whether the demo pictures are there.
		new File(demo, "demo02.jpg").delete();
		assertTrue(gl._copydemoimages(main.processBA));
		assertFalse(new File(demo, "demo02.jpg").exists());
		// A file where the folder should be: the copy fails.
		for (File f : demo.listFiles())
			f.delete();
		demo.delete();
		demo.createNewFile();
		// With a plain file named DemoImages in the way, the copy returns false.
		assertFalse(gl._copydemoimages(main.processBA));

		// The writability probe leaves nothing behind in the folder. A folder that does not exist
		// reports false.
		assertTrue(gl._testifwritable(main.processBA, shared.getPath()));
		assertArrayEquals(new String[] {"sub"}, shared.list());
		assertFalse(gl._testifwritable(main.processBA, new File(shared, "none").getPath()));

		// Gives "/" until an external_sd folder exists under external storage, and that folder's
		// path afterwards.
		assertEquals("/", gl._getsdcardpath(main.processBA));
		File sd = new File(android.os.Environment.getExternalStorageDirectory(), "external_sd");
		sd.mkdirs();
		assertEquals(sd.getPath(), gl._getsdcardpath(main.processBA));
	}

	@Test
	public void messageFlagsShowOncePerDay() throws Exception {
		// The flag file is the key plus ".flag" in the app's external files folder.
		File flag = new File(external, "Settings_ShowMsgMapsWarning.flag");
		// With false, the call only reports that the time has elapsed. With true, it also writes
		// the flag, so the next true call within the same day gets false.
		assertTrue(gl._timeshowmsgelapsed(main.processBA, "Settings_ShowMsgMapsWarning", false));
		assertFalse(flag.exists());
		assertTrue(gl._timeshowmsgelapsed(main.processBA, "Settings_ShowMsgMapsWarning", true));
		assertFalse(gl._timeshowmsgelapsed(main.processBA, "Settings_ShowMsgMapsWarning", true));
		// A flag from an earlier day, or one that holds no time, lets the message show again.
		Files.writeString(flag.toPath(), Long.toString(System.currentTimeMillis() - 2 * 86400000L));
		assertTrue(gl._timeshowmsgelapsed(main.processBA, "Settings_ShowMsgMapsWarning", true));
		// The true call just before this rewrote the flag with the current time. A read-only call
		// now reports that the time has not elapsed.
		assertFalse(gl._timeshowmsgelapsed(main.processBA, "Settings_ShowMsgMapsWarning", false));
		Files.writeString(flag.toPath(), "x");
		assertTrue(gl._timeshowmsgelapsed(main.processBA, "Settings_ShowMsgMapsWarning", true));
		assertFalse(gl._timeshowmsgelapsed(main.processBA, "Settings_ShowMsgMapsWarning", false));

		String[] names = {"Settings_MainShowMsgLongTouch", "Settings_ShowMsgFoundPicsToCompress", "Settings_ShowMsgTooManyPics"};
		for (String name : names)
			gl._timeshowmsgelapsed(main.processBA, name, true);
		// The three named flags and the maps warning flag are all removed.
		gl._deletemsgflagfiles(main.processBA);
		for (String name : names)
			assertFalse(new File(external, name + ".flag").exists());
		assertFalse(flag.exists());
	}
}
