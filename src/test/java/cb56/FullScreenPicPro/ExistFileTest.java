/*
 * Creates a Lookup folder under the app's external files folder and fills it with empty files. It
 * builds existfile over that folder with main.processBA and then checks _search for exact names
 * and _searchstartfor for prefixes. On a hit, _listaindex holds the match's index in the sorted
 * list.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J17: existfile lists one folder sorted and looks names up in it, made from main's process BA. */
@RunWith(RobolectricTestRunner.class)
public class ExistFileTest {
	private Device device;
	private File dir;
	private existfile names;

	@Before
	public void launch() throws Exception {
		device = new Device();
		device.launch();
		dir = new File(device.app.getExternalFilesDir(null), "Lookup");
		dir.mkdirs();
		names = new existfile();
	}

	@Test
	public void findsExactNamesAndPrefixesInTheSortedList() throws Exception {
		for (String name : new String[] {"b.jpg", "IMG_0042.jpg", "a.png"})
			new File(dir, name).createNewFile();
		names._initialize(main.processBA, dir.getPath());
		assertTrue(names._search("b.jpg"));
		// The names sort case-sensitively by character code: IMG_0042.jpg, then a.png, then b.jpg.
		// That puts b.jpg at index 2 and the IMG_ prefix at index 0.
		assertEquals(2, names._listaindex);
		assertTrue(names._searchstartfor("IMG_"));
		assertEquals(0, names._listaindex);
	}

	/** Another case, a prefix longer than every name, an empty folder and a missing one. */
	@Test
	public void unknownNamesAndEmptyListsGiveFalse() throws Exception {
		new File(dir, "a.png").createNewFile();
		names._initialize(main.processBA, dir.getPath());
		// The search is case-sensitive, so "A.png" does not find "a.png".
		assertFalse(names._search("A.png"));
		assertFalse(names._searchstartfor("a.png.bak"));

		new File(dir, "a.png").delete();
		names._initialize(main.processBA, dir.getPath());
		// In an empty folder, even the empty prefix finds nothing.
		assertFalse(names._searchstartfor(""));

		// A folder that does not exist behaves like an empty one.
		names._initialize(main.processBA, dir.getPath() + "/missing");
		assertFalse(names._search("a.png"));
		assertFalse(names._searchstartfor(""));
	}
}
