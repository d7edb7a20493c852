/*
 * Checks the formatting and lookup helpers on a launched app: byte sizes, binary strings,
 * fractions, truncation, SQL literals, translation and video MIME types. The last test checks how
 * the status bar code and coloured-icons setting pick foreground colours and menu icons, and that
 * the delay helper waits at least as long as asked.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J14: sizes, numbers, text, SQL literals, video types and the colours and icons of the settings. */
@RunWith(RobolectricTestRunner.class)
public class ValuesTest {
	private BA ba;

	@Before
	public void launch() {
		new Device().launch();
		// The processBA after launch is what each helper receives.
		ba = main.processBA;
	}

	@Test
	public void valuesAreFormatted() throws Exception {
		// 512 bytes is 0.5 KB; 1572864 is 1.5 x 1048576, so 1.5 MB.
		assertEquals("0.5 KB", gl._bytesformat(ba, 512));
		assertEquals("1.5 MB", gl._bytesformat(ba, 1572864));
		// 5 is 101 in binary; width 0 adds no padding.
		assertEquals("101", gl._dectobin(ba, 5, 0));
		// 1/250 is taken as a division, 0.004.
		assertEquals(0.004, gl._fractiontodouble(ba, "1/250"), 1e-12);
		assertEquals("abc...", gl._stringtruncate(ba, "abcdef", 3, "."));
		// The apostrophe is doubled, the bar becomes a space and the literal is padded with a
		// space each side.
		assertEquals(" 'it''s ok' ", gl._sqlx(ba, "it's|ok"));
		assertEquals("Close", gl._trad(ba, "Close"));
		assertEquals("video/mp4", gl._getvideomimetype(ba, "a.mp4"));
		assertEquals("", gl._getvideomimetype(ba, "a.jpg"));
	}

	@Test
	public void rulesAndEdges() throws Exception {
		assertEquals("2.25 GB", gl._bytesformat(ba, 2.25 * 1024 * 1024 * 1024));
		// Width 8 pads with zeros; width 2 keeps only the last two digits; 0 with width 0 gives an
		// empty string.
		assertEquals("00000101", gl._dectobin(ba, 5, 8));
		assertEquals("01", gl._dectobin(ba, 5, 2));
		assertEquals("", gl._dectobin(ba, 0, 0));
		// A fraction without a slash is expected to throw rather than return a value.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> gl._fractiontodouble(ba, "5"));
		// Text already ending in the mark gets two marks, not three; an empty mark, or text no
		// longer than the limit, gives the bare text.
		assertEquals("abc..", gl._stringtruncate(ba, "abcde.", 3, "."));
		assertEquals("abc", gl._stringtruncate(ba, "abcdef", 3, ""));
		assertEquals("abc", gl._stringtruncate(ba, "abc", 3, "."));
		// The word null and a null reference both give an unquoted null, while an empty string
		// gives an empty quoted literal.
		assertEquals("null", gl._sqlx(ba, "null"));
		assertEquals("null", gl._sqlx(ba, null));
		assertEquals(" '' ", gl._sqlx(ba, ""));
		assertEquals("video/*", gl._getvideomimetype(ba, "/x/a.FLV"));
		assertEquals("video/*", gl._getvideomimetype(ba, "a.divx"));
		assertEquals("video/3gpp", gl._getvideomimetype(ba, "a.3gp"));
		assertEquals("", gl._getvideomimetype(ba, "a.unknownext"));
		assertEquals("", gl._getvideomimetype(ba, null));
	}

	@Test
	public void coloursIconsAndDelayFollowTheSettings() throws Exception {
		// Code 110 with coloured icons: the list screen gets orange and main black.
		gl._settings_statusbarcolor = "110";
		gl._settings_coloredicons = "1";
		assertEquals(Color.rgb(238, 153, 0), gl._getforecolor(ba, "ListFiles"));
		assertEquals(Color.BLACK, gl._getforecolor(ba, "Main"));
		// Names match regardless of case; code 010 gives cyan, and without coloured icons white.
		gl._settings_statusbarcolor = "010";
		assertEquals(Color.CYAN, gl._getforecolor(ba, "LISTFILES"));
		gl._settings_coloredicons = "0";
		assertEquals(Color.WHITE, gl._getforecolor(ba, "LISTFILES"));
		gl._settings_statusbarcolor = "999";
		assertEquals(Color.WHITE, gl._getforecolor(ba, "Main"));

		BitmapDrawable icon = new BitmapDrawable();
		// A 4 by 4 bitmap, used only to tell which object comes back.
		icon.Initialize(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		// Coloured icons off returns no icon; on, the same bitmap object comes back.
		assertNull(gl._setmenuicon(ba, icon));
		gl._settings_coloredicons = "1";
		assertSame(icon.getObject(), gl._setmenuicon(ba, icon));

		long start = System.currentTimeMillis();
		// Timed with the wall clock, so only a lower bound is checked.
		gl._delaymilliseconds(ba, 60);
		assertTrue(System.currentTimeMillis() - start >= 60);
	}
}
