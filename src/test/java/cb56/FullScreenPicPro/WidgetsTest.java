/*
 * Drives the three home-screen widgets as the launcher would: each test sets a widget's action and
 * picture settings, saves them, places the widget through Device and reads the bitmap its
 * ImageView shows. Sizes are compared as width x height strings, so placeholders and EXIF turns
 * show up as fixed sizes. Tap tests click the image view and check the vibration, the started main
 * intent and the fields it set, and the last tests cover update, disable and delayed refresh.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J1-J6: the three home-screen widgets, as the launcher places, taps and removes them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private Device device;
	private File camera;

	@Before
	public void launch() throws Exception {
		device = new Device();
		camera = Device.camera();
		device.launch();
		// The folder scan that the launch scheduled runs first.
		device.fireAlarms();
		// Waits up to 30 s for the service to stop, so the scan does not run during a test.
		device.waitFor(() -> !device.isRunning(fullscreenpicservice.class), 30000);
	}

	private static void save() throws Exception {
		// Each test saves after changing settings and before the widget draws.
		gl._savesettings(main.processBA);
	}

	private Bitmap shown(int id, int view) {
		// The bitmap shown by a view of the widget with the given id.
		return Device.bitmapOf(device.imageView(id, view));
	}

	private static String size(Bitmap b) {
		return b.getWidth() + "x" + b.getHeight();
	}

	@Test
	public void widget1ShowsItsFavouriteScaledToTheWidget() throws Exception {
		gl._settings_widget1action = "1";
		gl._settings_widget1favoritepicfilenameandpath = Device.picture(camera, "fav.jpg", 1600, 1200, 0).getPath();
		save();
		int id = device.placeWidget(fullscreenpicwidget1.class);
		// The 1600 x 1200 picture keeps 4:3: width 106 gives 106 x 0.75 = 79.5, truncated to 79.
		assertEquals("106x79", size(shown(id, R.id.fullscreenpicwidget1_imageview1)));
		assertTrue(fullscreenpicwidget1._widget1_bpicfileok);
	}

	@Test
	public void widget2ShowsTheLastPicture() throws Exception {
		// Action 0 shows the last picture viewed.
		gl._settings_widget2action = "0";
		gl._settings_lastpicfilenameandpath = Device.picture(camera, "last.jpg", 1600, 1200, 0).getPath();
		save();
		int id = device.placeWidget(fullscreenpicwidget2.class);
		// 212 x 0.75 = 159, twice widget 1's size.
		assertEquals("212x159", size(shown(id, R.id.fullscreenpicwidget2_imageview1)));
	}

	@Test
	public void widget3Draws() throws Exception {
		gl._settings_widget3action = "3";
		gl._settings_lastpicfilenameandpath = Device.picture(camera, "last.jpg", 1600, 1200, 0).getPath();
		save();
		int id = device.placeWidget(fullscreenpicwidget3.class);
		// 318 x 0.75 = 238.5, truncated to 238.
		assertEquals("318x238", size(shown(id, R.id.fullscreenpicwidget3_imageview1)));
		assertTrue(fullscreenpicwidget3._widget3_bpicfileok);
	}

	/** Scaling rules: the longer side fits with NOWIDGETSCALE "1", EXIF orientation 6 turns the picture. */
	@Test
	public void scalingFollowsTheSettingAndTheExifOrientation() throws Exception {
		gl._settings_widget1action = "1";
		gl._settings_nowidgetscale = "1";
		gl._settings_widget1favoritepicfilenameandpath = Device.picture(camera, "fav.jpg", 1600, 1200, 0).getPath();
		save();
		int id = device.placeWidget(fullscreenpicwidget1.class);
		// With NOWIDGETSCALE 1 the picture is smaller than the scaled 106x79.
		assertEquals("60x44", size(shown(id, R.id.fullscreenpicwidget1_imageview1)));
		gl._settings_widget2action = "1";
		gl._settings_widget2favoritepicfilenameandpath = gl._settings_widget1favoritepicfilenameandpath;
		save();
		// Widget 2 shows the same favourite at its own size with the setting on.
		assertEquals("120x89", size(shown(device.placeWidget(fullscreenpicwidget2.class), R.id.fullscreenpicwidget2_imageview1)));

		gl._settings_nowidgetscale = "0";
		// Same 1600 x 1200 pixels with EXIF orientation 6; the update broadcast redraws the placed
		// widget.
		gl._settings_widget1favoritepicfilenameandpath = Device.picture(camera, "turned.jpg", 1600, 1200, 6).getPath();
		save();
		device.widgetBroadcast(fullscreenpicwidget1.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
		// The turned picture comes out taller than wide.
		assertEquals("44x60", size(shown(id, R.id.fullscreenpicwidget1_imageview1)));
	}

	/** An empty favourite, a path that cannot be split and a missing file show the placeholder. */
	@Test
	public void unusablePathsShowThePlaceholder() throws Exception {
		gl._settings_widget1action = "1";
		// Empty, without a folder separator, and naming a missing file; each must give the 106x60
		// placeholder and a false flag.
		for (String path : new String[] {"", "nofolder", camera.getPath() + "/gone.jpg"}) {
			gl._settings_widget1favoritepicfilenameandpath = path;
			save();
			int id = device.placeWidget(fullscreenpicwidget1.class);
			assertEquals(path, "106x60", size(shown(id, R.id.fullscreenpicwidget1_imageview1)));
			assertFalse(path, fullscreenpicwidget1._widget1_bpicfileok);
		}
	}

	/** A video shows its thumbnail when the thumbnail service made one, else movie480.png. */
	@Test
	public void videoShowsItsThumbnailOrTheMoviePlaceholder() throws Exception {
		new File(camera, "clip.mp4").createNewFile();
		gl._settings_widget1action = "1";
		gl._settings_widget1favoritepicfilenameandpath = camera.getPath() + "/clip.mp4";
		save();
		int id = device.placeWidget(fullscreenpicwidget1.class);
		// No thumbnail yet, so the square movie placeholder.
		assertEquals("60x60", size(shown(id, R.id.fullscreenpicwidget1_imageview1)));

		// A 200 x 100 picture saved as the clip's thumbnail in its folder's Thumbnails directory;
		// the redraw keeps its 2:1 ratio at 120x60.
		Device.picture(new File(device.app.getExternalFilesDir(null), "Thumbnails/" + gl._getidfolder(main.processBA, camera.getPath())), "clip.mp4", 200, 100, 0);
		device.widgetBroadcast(fullscreenpicwidget1.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
		assertEquals("120x60", size(shown(id, R.id.fullscreenpicwidget1_imageview1)));
		assertTrue(fullscreenpicwidget1._widget1_bpicfileok);
	}

	@Test
	public void tapOpensThePictureInMain() throws Exception {
		File last = Device.picture(camera, "last.jpg", 1600, 1200, 0);
		gl._settings_widget1action = "0";
		gl._settings_lastpicfilenameandpath = last.getPath();
		save();
		int id = device.placeWidget(fullscreenpicwidget1.class);
		// Cleared, so the next started activity is the one the tap starts.
		shadowOf(device.app).clearNextStartedActivities();
		device.imageView(id, R.id.fullscreenpicwidget1_imageview1).performClick();
		device.settle();

		assertEquals(5L, shadowOf((android.os.Vibrator) device.app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).getMilliseconds());
		Intent started = shadowOf(device.app).getNextStartedActivity();
		assertEquals(main.class.getName(), started.getComponent().getClassName());
		// The tap must pass the picture path and mark the start as coming from a widget and from
		// the file list.
		assertEquals(last.getPath(), gl._uristring);
		assertTrue(gl._bcalledfromwidget && gl._bcalledfromlistfiles);
		// Built from the started intent, main must show the picture as its content's first child.
		main shown = Robolectric.buildActivity(main.class, started).setup().get();
		ImageView picture = (ImageView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(Device.bitmapOf(picture));
	}

	/** The other tap actions: a failed picture, no favourite, and "2" naming main's component. */
	@Test
	public void tapActionsWithoutAPicture() throws Exception {
		gl._settings_widget1action = "0";
		// The last picture is missing, widget 2 has no favourite and widget 3 uses action 2.
		gl._settings_lastpicfilenameandpath = camera.getPath() + "/gone.jpg";
		gl._settings_widget2action = "1";
		gl._settings_widget2favoritepicfilenameandpath = "";
		gl._settings_widget3action = "2";
		save();
		int id1 = device.placeWidget(fullscreenpicwidget1.class);
		int id2 = device.placeWidget(fullscreenpicwidget2.class);
		int id3 = device.placeWidget(fullscreenpicwidget3.class);
		shadowOf(device.app).clearNextStartedActivities();

		// Set beforehand, so the test sees the tap clear it.
		gl._uristring = "left over";
		device.imageView(id1, R.id.fullscreenpicwidget1_imageview1).performClick();
		device.settle();
		assertEquals(main.class.getName(), shadowOf(device.app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("", gl._uristring);

		device.imageView(id2, R.id.fullscreenpicwidget2_imageview1).performClick();
		device.settle();
		// Without a favourite a toast appears and main still starts.
		assertEquals("Favorite Pic not set.", ShadowToast.getTextOfLatestToast());
		assertEquals(main.class.getName(), shadowOf(device.app).getNextStartedActivity().getComponent().getClassName());

		device.imageView(id3, R.id.fullscreenpicwidget3_imageview1).performClick();
		device.settle();
		// Action 2 starts main by its explicit component.
		assertEquals("cb56.FullScreenPicPro/.main", shadowOf(device.app).getNextStartedActivity().getComponent().flattenToShortString());
	}

	@Test
	public void updateRequestRedrawsAndRemovalStopsTheService() throws Exception {
		gl._settings_widget2action = "1";
		gl._settings_widget2favoritepicfilenameandpath = "";
		save();
		int id = device.placeWidget(fullscreenpicwidget2.class);
		// With an empty favourite, widget 2 shows its 212x120 placeholder.
		assertEquals("212x120", size(shown(id, R.id.fullscreenpicwidget2_imageview1)));

		gl._settings_widget2favoritepicfilenameandpath = Device.picture(camera, "fav.jpg", 1600, 1200, 0).getPath();
		save();
		// The update broadcast redraws with the saved favourite at 212x159.
		device.widgetBroadcast(fullscreenpicwidget2.class, AppWidgetManager.ACTION_APPWIDGET_UPDATE, id);
		assertEquals("212x159", size(shown(id, R.id.fullscreenpicwidget2_imageview1)));

		// Disabling is expected to stop the widget's service.
		device.widgetBroadcast(fullscreenpicwidget2.class, AppWidgetManager.ACTION_APPWIDGET_DISABLED, id);
		assertFalse(device.isRunning(fullscreenpicwidget2.class));
	}

	@Test
	public void refreshAllWidgetsDelayedRestartsTheRunningWidgets() throws Exception {
		gl._settings_widget1action = "1";
		gl._settings_widget1favoritepicfilenameandpath = "";
		save();
		int id = device.placeWidget(fullscreenpicwidget1.class);
		// Changed after placing, so only a redraw can show it.
		gl._settings_widget1favoritepicfilenameandpath = Device.picture(camera, "fav.jpg", 1600, 1200, 0).getPath();
		save();

		// The widget services must stop at once and return only when the alarms fire.
		gl._refreshallwidgetsdelayed(main.processBA);
		device.settle();
		assertFalse(device.isRunning(fullscreenpicwidget1.class));
		assertFalse(device.isRunning(fullscreenpicwidget2.class));
		// Three alarms are pending; firing them restarts widget 1, which draws the new favourite.
		assertEquals(3, device.fireAlarms());
		assertTrue(device.isRunning(fullscreenpicwidget1.class));
		assertEquals("106x79", size(shown(id, R.id.fullscreenpicwidget1_imageview1)));
	}
}
