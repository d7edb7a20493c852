/*
 * Reads, saves and defaults Settings.txt in the app's files folder through the public static
 * string fields whose names start with _settings_. Tests write raw text into the file, call the
 * read or save routine, then check the fields or the reloaded Properties, since each key has its
 * own rule for bad, out-of-range or empty values. Status bar codes map to a title and bar colour
 * pair, and the measured screen diagonal chooses the thumbnail sizes and is saved back to the
 * file.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J9: Settings.txt read with its defaults, saved, the default sets, status bar colours, thumb sizes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Device device;
	private File file;

	@Before
	public void device() {
		device = new Device();
		// The path every read and save uses; tests write it directly to control what a read sees.
		file = new File(device.app.getFilesDir(), "Settings.txt");
	}

	private void write(String text) throws Exception {
		// Creates the files folder, which may not exist before the first launch.
		file.getParentFile().mkdirs();
		try (FileWriter w = new FileWriter(file)) {
			w.write(text);
		}
	}

	/**
	 * Loads the file as key=value Properties, the form the raw writes use, to check what a save
	 * produced.
	 */
	private Properties saved() throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			p.load(in);
		}
		return p;
	}

	private static List<Field> settingsFields() {
		// Gathers the settings by reflection, so a new _settings_ field joins the round trip with
		// no edits here.
		List<Field> fields = new ArrayList<>();
		for (Field f : gl.class.getFields())
			if (f.getName().startsWith("_settings_"))
				fields.add(f);
		return fields;
	}

	@Test
	public void launchReadsTheFileAndDefaultsWhatIsMissingOrBad() throws Exception {
		// Keys left out must take defaults, and the ones given are checked against each key's
		// rule.
		write("GRIDCOLUMNSPORTRAIT=7\nZOOMINCREASE=1\nSCREENSIZE=abc\nLASTFOLDER=/sdcard/Trip\n"
				+ "HIGHRESOLUTIONTHUMBS=0\nTHUMBSIZENORMALRESOLUTION=144\nTHUMBSIZEHIGHTRESOLUTION=256\nSTATUSBARCOLOR=100\n");
		device.launch();
		// Portrait columns 7 become 3, ZOOMINCREASE 1 becomes 50, and the non-numeric SCREENSIZE
		// becomes 4, also parsed into _screensize.
		assertEquals("3", gl._settings_gridcolumnsportrait);
		assertEquals("50", gl._settings_zoomincrease);
		assertEquals("4", gl._settings_screensize);
		assertEquals(4.0, gl._screensize, 0);
		assertEquals("/sdcard/Trip", gl._settings_lastfolder);
		assertEquals("", gl._settings_lastpicfilenameandpath);
		assertEquals("30", gl._settings_maxlistfoldersitems);
		// With HIGHRESOLUTIONTHUMBS 0 the thumb size is the normal 144, not the 256 for high
		// resolution.
		assertEquals(144, gl._thumbsize);
		// STATUSBARCOLOR 100 gives the red title and red bar pair.
		assertEquals(gl._color_red, gl._color_paneltitle);
		assertEquals(gl._color_statusbar_red, gl._color_statusbar);
	}

	/** Each key's own rule: translations, caps, numeric checks; an empty value stays empty. */
	@Test
	public void readSettingsRules() throws Exception {
		device.launch();
		// Written after launch, so the read below sees only these keys, each chosen to hit a
		// fallback.
		write("ZOOMINCREASE=0\nGRIDCOLUMNSPORTRAIT=0\nGRIDCOLUMNSLANDSCAPE=9\nSCREENSIZE=-2\nSLIDESHOWINTERVAL=fast\n"
				+ "MAXLISTFILESITEMS=x\nCOMPRESSQUALITY=\nBACKGROUNDCOLOR=\nHIGHRESOLUTIONTHUMBS=2\nTHUMBSIZEHIGHTRESOLUTION=480.7\n");
		gl._readsettings(main.processBA);
		// ZOOMINCREASE 0 becomes 25, while 1 became 50 at launch; portrait columns 0 stay,
		// landscape 9 become 5.
		assertEquals("25", gl._settings_zoomincrease);
		assertEquals("0", gl._settings_gridcolumnsportrait);
		assertEquals("5", gl._settings_gridcolumnslandscape);
		// A negative size falls back to 4; unparsable interval and file counts become 5 and 100;
		// an empty quality becomes 50, but an empty background colour stays empty.
		assertEquals("4", gl._settings_screensize);
		assertEquals("5", gl._settings_slideshowinterval);
		assertEquals("100", gl._settings_maxlistfilesitems);
		assertEquals("50", gl._settings_compressquality);
		assertEquals("", gl._settings_backgroundcolor);
		// HIGHRESOLUTIONTHUMBS 2 takes the high-resolution size, with 480.7 truncated to 480; the
		// first thumb size follows.
		assertEquals(480, gl._thumbsize);
		assertEquals(480, gl._firstthumbsize);
		// A file without BACKGROUNDCOLOR yields BLACK, unlike the empty value above, and the
		// decimal size 5.5 is kept.
		write("SCREENSIZE=5.5\n");
		gl._readsettings(main.processBA);
		assertEquals(5.5, gl._screensize, 0);
		assertEquals("BLACK", gl._settings_backgroundcolor);
	}

	/** Every setting is written under its key and read back; a non-numeric screen size is left out. */
	@Test
	public void saveThenReadRoundTripsEveryKey() throws Exception {
		device.launch();
		List<Field> fields = settingsFields();
		for (int i = 0; i < fields.size(); i++)
			fields.get(i).set(null, "0." + (10 + i));
		gl._savesettings(main.processBA);
		// One property per field proves each setting has its own key.
		assertEquals(fields.size(), saved().size());
		for (Field f : fields)
			f.set(null, "");
		gl._readsettings(main.processBA);
		for (int i = 0; i < fields.size(); i++)
			assertEquals(fields.get(i).getName(), "0." + (10 + i), fields.get(i).get(null));

		// A non-numeric size is not written, and the next read gives the default 4.
		gl._settings_screensize = "big";
		gl._savesettings(main.processBA);
		assertNull(saved().getProperty("SCREENSIZE"));
		gl._readsettings(main.processBA);
		assertEquals("4", gl._settings_screensize);
	}

	/** No file gives the pro defaults, as the lite set does; both drop the message flag files. A failed save toasts. */
	@Test
	public void defaultSetsAndFileErrors() throws Exception {
		device.launch();
		File external = device.app.getExternalFilesDir(null);
		String[] flags = {"Settings_MainShowMsgLongTouch.flag", "Settings_ShowMsgFoundPicsToCompress.flag", "Settings_ShowMsgMapsWarning.flag", "Settings_ShowMsgTooManyPics.flag"};
		for (int round = 0; round < 2; round++) {
			// Recreated each round, so both default paths must delete them.
			for (String flag : flags)
				new File(external, flag).createNewFile();
			for (Field f : settingsFields())
				f.set(null, "junk");
			// Round 0 defaults through the read routine, round 1 through the lite defaults, and
			// both must give the same values.
			if (round == 0)
				gl._readsettings(main.processBA);
			else
				gl._litedefaultsettings(main.processBA);
			assertEquals("25", gl._settings_zoomincrease);
			assertEquals("30", gl._settings_maxlistfoldersitems);
			assertEquals("100", gl._settings_maxpicsinfolder);
			assertEquals("1", gl._settings_splashscreenanimato);
			assertEquals("", gl._settings_lastfolder);
			assertEquals("4", gl._settings_screensize);
			assertEquals(gl._color_darkcyan, gl._color_paneltitle);
			for (String flag : flags)
				assertFalse(flag, new File(external, flag).exists());
		}

		// Settings.txt as a directory makes the write fail, which must toast instead of throwing.
		file.mkdirs();
		gl._savesettings(main.processBA);
		assertEquals("Error Save Settings", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void statusBarColourCodes() throws Exception {
		device.launch();
		// Each row is a code, the expected title colour and the expected bar colour; 999 is
		// expected to give dark cyan.
		Object[][] codes = {{"010", gl._color_black, gl._color_statusbar_black}, {"085", gl._color_darkgreen, gl._color_statusbar_darkgreen},
				{"110", gl._color_white, gl._color_statusbar_white}, {"999", gl._color_darkcyan, gl._color_statusbar_darkcyan}};
		for (Object[] code : codes) {
			gl._settings_statusbarcolor = (String) code[0];
			gl._setpaneltitleandstatusbarcolor(main.processBA);
			assertEquals(code[0] + " title", code[1], gl._color_paneltitle);
			assertEquals(code[0] + " bar", code[2], gl._color_statusbar);
		}
	}

	/** The measured diagonal picks the thumb sizes and is saved; without measuring, the saved one counts. */
	@Test
	public void screenDiagonalSelectsTheThumbSizes() throws Exception {
		device.launch();
		// 320 x 470 px at 160 dpi: 3.55 inches.
		gl._setscreenandthumbssize(main.processBA, true);
		// 320 / 160 = 2 and 470 / 160 = 2.94 inches, so the diagonal is sqrt(4 + 8.63) ≈ 3.55;
		// this size gives thumbs of 256 and saves 144 for normal resolution.
		assertEquals(3.55, gl._screensize, 0.01);
		assertEquals(256, gl._thumbsize);
		assertEquals("144", saved().getProperty("THUMBSIZENORMALRESOLUTION"));

		// 800 x 1280 dp at 160 dpi is 5 x 8 inches, a diagonal of sqrt(89) ≈ 9.43, which moves the
		// sizes to 480 and 272.
		RuntimeEnvironment.setQualifiers("w800dp-h1280dp");
		gl._setscreenandthumbssize(main.processBA, true);
		assertEquals(9.43, Double.parseDouble(saved().getProperty("SCREENSIZE")), 0.01);
		assertEquals(480, gl._thumbsize);
		assertEquals("272", gl._settings_thumbsizenormalresolution);

		// Back on the small screen with high resolution off; false skips measuring and uses the
		// saved 272.
		RuntimeEnvironment.setQualifiers("w320dp-h470dp");
		gl._settings_highresolutionthumbs = "0";
		gl._savesettings(main.processBA);
		gl._setscreenandthumbssize(main.processBA, false);
		assertEquals(272, gl._thumbsize);
	}
}
