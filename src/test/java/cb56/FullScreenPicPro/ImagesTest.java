/*
 * Exercises the app's picture helpers on a simulated device: tests either write JPEGs into the
 * camera folder or build bitmaps in memory, pass them to the gl subs with main's process BA, and
 * check sizes, pixel colours and the system wallpaper. The @Before step creates the device, takes
 * its camera folder and launches the app before every test body, so each gl call runs against a
 * started process. The shared fields are rebuilt for each test.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J12: decoding, rotating, cropping and fitting pictures, the movie mark and the wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
	private Device device;
	private File camera;

	@Before
	public void launch() {
		device = new Device();
		camera = Device.camera();
		// Launching happens after the camera folder is fetched, and the tests add their pictures
		// only after launch.
		device.launch();
	}

	/** A w x h red bitmap whose centred square (edge the shorter side) is blue. */
	private static BitmapWrapper centred(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.RED);
		// The blue square's edge is the shorter side, placed at ((w-e)/2, (h-e)/2); for 400x300
		// that is e=300 at x 50, so columns 50..349 are blue and the 50-pixel bands at each side
		// stay red.
		int e = Math.min(w, h);
		// The stride equals e, so the e*e blue pixels fill exactly the e x e square.
		b.setPixels(blue(e * e), 0, e, (w - e) / 2, (h - e) / 2, e, e);
		BitmapWrapper bw = new BitmapWrapper();
		bw.setObject(b);
		return bw;
	}

	private static int[] blue(int n) {
		int[] p = new int[n];
		java.util.Arrays.fill(p, Color.BLUE);
		return p;
	}

	private static String size(BitmapWrapper b) {
		return b.getWidth() + "x" + b.getHeight();
	}

	/**
	 * The folder is always the camera's; only the file name and the requested size vary.
	 */
	private BitmapWrapper read(String name, int w, int h) throws Exception {
		return gl._resizeandrotatebitmap(main.processBA, camera.getPath(), name, w, h);
	}

	@Test
	public void photoBecomesAThumbnailAndTheWallpaper() throws Exception {
		// A landscape 1600x1200 JPEG tagged with EXIF orientation 6, which PictureInfoTest reports
		// as "rotate 90° cw".
		Device.picture(camera, "a.jpg", 1600, 1200, 6);
		BitmapWrapper photo = read("a.jpg", 400, 400);
		// The 400x400 request comes back turned upright as portrait 600x800.
		assertEquals("600x800", size(photo));
		// Cropping the 600x800 photo gives its central 600x600 square, which is then resized to
		// 256x256.
		BitmapWrapper thumb = gl._resizeimage(main.processBA, gl._cropcenterfromrectimg(main.processBA, photo), 256, 256);
		assertEquals("256x256", size(thumb));
		int centre = thumb.getObject().getPixel(128, 128);
		// The centre pixel must lie within a summed channel distance of 20 from rgb(200,120,40),
		// leaving room for JPEG loss and scaling.
		assertTrue(Math.abs(Color.red(centre) - 200) + Math.abs(Color.green(centre) - 120) + Math.abs(Color.blue(centre) - 40) < 20);
		assertTrue(gl._setwallpaper(main.processBA, thumb, 800, 600));
		// Robolectric's shadow WallpaperManager keeps the bitmap set for FLAG_SYSTEM, so its
		// pixels can be compared with the thumbnail's.
		assertTrue(thumb.getObject().sameAs(shadowOf(WallpaperManager.getInstance(device.app)).getBitmap(WallpaperManager.FLAG_SYSTEM)));
	}

	/** The EXIF turn applies to landscape pixels only; a stored angle turns further; failures give an empty bitmap. */
	@Test
	public void resizeAndRotateRules() throws Exception {
		Device.picture(camera, "r.jpg", 1600, 1200, 6);
		Device.picture(camera, "t.jpg", 1200, 1600, 6);
		Device.picture(camera, "s.jpg", 300, 200, 0);
		// A portrait-shaped file with the same orientation tag is not turned again: 1200x1600
		// comes back as 600x800.
		assertEquals("600x800", size(read("t.jpg", 400, 400)));
		// A 300x200 picture asked for at 400x400 keeps its size.
		assertEquals("300x200", size(read("s.jpg", 400, 400)));
		// The stored angle sits in Thumbnails/<folder id>/ under the file name with a leading dot.
		File angle = new File(device.app.getExternalFilesDir(null), "Thumbnails/" + gl._getidfolder(main.processBA, camera.getPath()) + "/.r.jpg");
		angle.getParentFile().mkdirs();
		// A stored "90" turns r.jpg a further quarter, from 600x800 to 800x600.
		Files.writeString(angle.toPath(), "90");
		assertEquals("800x600", size(read("r.jpg", 400, 400)));
		// An angle that is not a number makes the read fail, which gives an uninitialised bitmap;
		// so does a file that does not exist.
		Files.writeString(angle.toPath(), "ninety");
		assertFalse(read("r.jpg", 400, 400).IsInitialized());
		assertFalse(read("none.jpg", 400, 400).IsInitialized());
	}

	@Test
	public void cropKeepsTheCentreAndResizeCentresTheFit() throws Exception {
		// Both a landscape and a portrait input must crop to exactly the 300x300 blue square, with
		// blue in opposite corners.
		for (BitmapWrapper b : new BitmapWrapper[] {centred(400, 300), centred(300, 400)}) {
			Bitmap c = gl._cropcenterfromrectimg(main.processBA, b).getObject();
			assertEquals(300, c.getWidth());
			assertEquals(300, c.getHeight());
			assertEquals(Color.BLUE, c.getPixel(0, 0));
			assertEquals(Color.BLUE, c.getPixel(299, 299));
			// The source keeps its red corner, so the crop is a separate bitmap.
			assertEquals(Color.RED, b.getObject().getPixel(0, 0));
		}
		BitmapWrapper square = centred(300, 300);
		// A square input is handed back as the same wrapper, not a copy.
		assertSame(square, gl._cropcenterfromrectimg(main.processBA, square));

		// 300x300 fitted into 200x100 scales to 100x100 centred horizontally, so x 50..149 are
		// blue and the 50-pixel side bands stay transparent.
		Bitmap wide = gl._resizeimage(main.processBA, centred(300, 300), 200, 100).getObject();
		assertEquals(0, Color.alpha(wide.getPixel(45, 50)));
		assertEquals(Color.BLUE, wide.getPixel(55, 50));
		assertEquals(Color.BLUE, wide.getPixel(145, 50));
		assertEquals(0, Color.alpha(wide.getPixel(155, 50)));
		// In a 100x200 box the transparent bands are at the top and bottom instead.
		Bitmap tall = gl._resizeimage(main.processBA, centred(300, 300), 100, 200).getObject();
		assertEquals(0, Color.alpha(tall.getPixel(50, 45)));
		assertEquals(Color.BLUE, tall.getPixel(50, 55));
	}

	/**
	 * Only the bitmap's size matters here; the two byref pairs receive the fill size and the
	 * show-all size for the given screen.
	 */
	private static String fit(int w, int h, int screenW, int screenH) throws Exception {
		BitmapWrapper b = new BitmapWrapper();
		b.InitializeMutable(w, h);
		gl._byrefint iw = new gl._byrefint(), ih = new gl._byrefint(), aw = new gl._byrefint(), ah = new gl._byrefint();
		gl._getimvsizetoscaleimage(main.processBA, b, screenW, screenH, iw, ih);
		gl._getimvsizetoshowallimage(main.processBA, b, screenW, screenH, aw, ah);
		return iw.val + "x" + ih.val + " " + aw.val + "x" + ah.val;
	}

	/** Scale fills the screen and show-all fits inside it, the picture keeping its shape. */
	@Test
	public void imageViewSizesFillOrFitTheScreen() throws Exception {
		// For 40x30 on 1080x1920, the fill size matches the height (1920 x 4/3 = 2560) and
		// show-all matches the width (1080 x 3/4 = 810).
		assertEquals("2560x1920 1080x810", fit(40, 30, 1080, 1920));
		assertEquals("1440x1920 1080x1440", fit(30, 40, 1080, 1920));
		// For 10x30 the fill size matches the width (1080 x 3 = 3240) and show-all the height
		// (1920 / 3 = 640).
		assertEquals("1080x3240 640x1920", fit(10, 30, 1080, 1920));
		assertEquals("1920x1440 1440x1080", fit(40, 30, 1920, 1080));
		assertEquals("3240x1080 1920x640", fit(30, 10, 1920, 1080));
		assertEquals("1920x2560 810x1080", fit(30, 40, 1920, 1080));
		BitmapWrapper b = centred(40, 30);
		gl._byreffloat screen = new gl._byreffloat(), pic = new gl._byreffloat();
		// The picture scale is height over width (30/40 = 0.75) and the screen scale is 2340/1080.
		assertTrue(gl._getscreenandpicscale(main.processBA, b, 1080, 2340, screen, pic));
		assertEquals(0.75f, pic.val, 1e-6);
		assertEquals(2340 / 1080f, screen.val, 1e-6);
	}

	/** The movie icon goes in the top left corner of a copy, 2 px in below 7 inches and 5 px from 7; without a screen size, no mark. */
	@Test
	public void movieThumbGetsTheIconInItsCorner() throws Exception {
		// Sets gl._thumbsize and gl._screensize, the values the marking depends on.
		gl._setscreenandthumbssize(main.processBA, false);
		BitmapWrapper thumb = centred(gl._thumbsize, gl._thumbsize);
		Bitmap marked = gl._modifythumbformovie(main.processBA, thumb).getObject();
		assertNotSame(thumb.getObject(), marked);
		// The icon colour at (3,3) shows the 2-pixel inset used below 7 inches.
		assertEquals(Color.rgb(198, 40, 40), marked.getPixel(3, 3));
		// (1,1) lies inside the inset and (thumbsize/8 + 1, 10) lies past the icon's right edge,
		// so both stay blue.
		assertEquals(Color.BLUE, marked.getPixel(1, 1));
		assertEquals(Color.BLUE, marked.getPixel(gl._thumbsize / 8 + 1, 10));
		// The input thumbnail is left unmarked.
		assertEquals(Color.BLUE, thumb.getObject().getPixel(3, 3));
		// At 7 inches the inset grows to 5 px, so (3,3) is no longer covered.
		gl._screensize = 7;
		assertEquals(Color.BLUE, gl._modifythumbformovie(main.processBA, thumb).getObject().getPixel(3, 3));
		gl._screensize = 0;
		// A screen size of 0 returns the same wrapper, and an uninitialised input gives an
		// uninitialised result.
		assertSame(thumb, gl._modifythumbformovie(main.processBA, thumb));
		assertFalse(gl._modifythumbformovie(main.processBA, new BitmapWrapper()).IsInitialized());
	}
}
