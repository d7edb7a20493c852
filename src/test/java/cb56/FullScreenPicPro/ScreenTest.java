/*
 * Checks, on a 1080 by 1920 configuration, the window and view helpers as they act on a launched
 * main activity: centring a view, full-screen flags, status bar colour, transition animations,
 * brightness and real screen size. A second test samples the pixels of a check box's state images,
 * and a third follows the share action from the copied picture file to the chooser intent. A
 * fourth checks that a view-less wrapper, an API level below 21 and a missing share folder each
 * leave the earlier state. Every test starts from the fresh main set up in launch().
 */
package cb56.FullScreenPicPro;

import static android.view.WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** J16: gl's screen helpers on main's window and views, with main launched as the launcher does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class ScreenTest {
	private Device device;
	private main m;
	private BA ba;
	private ActivityWrapper activity;

	@Before
	public void launch() {
		device = new Device();
		m = device.launch();
		// main's activityBA, passed as the first argument to every helper call.
		ba = m.activityBA;
		activity = new ActivityWrapper();
		// Wraps main's content view, so views added through it land in the activity and centring
		// measures against it.
		activity.setObject(m.findViewById(android.R.id.content));
	}

	@Test
	public void windowAndViewHelpersActOnMain() throws Exception {
		View v = new View(m);
		// A 401 by 300 view at the origin; the odd width makes the centring truncate.
		activity.AddView(v, 0, 0, 401, 300);
		ConcreteViewWrapper view = new ConcreteViewWrapper();
		view.setObject(v);
		gl._byrefint x = new gl._byrefint();
		gl._byrefint y = new gl._byrefint();
		// Expected x = (1080 - 401) / 2 = 339.5, truncated to 339, and y = (1920 - 300) / 2 = 810;
		// the get-only call must leave the view at 0,0.
		gl._centeronscreengetxy(ba, view, activity, x, y);
		assertEquals("339,810 0,0", x.val + "," + y.val + " " + view.getLeft() + "," + view.getTop());
		gl._centeronscreen(ba, view, activity);
		assertEquals("339,810", view.getLeft() + "," + view.getTop());

		Window w = m.getWindow();
		gl._fullscreen(ba, true, "main");
		// Masking with both flags checks that FULLSCREEN is set and the force-not-fullscreen bit
		// is clear.
		assertEquals(FLAG_FULLSCREEN, w.getAttributes().flags & (FLAG_FULLSCREEN | FLAG_FORCE_NOT_FULLSCREEN));
		gl._fullscreen(ba, false, "main");
		// Switching full screen off must swap the bits, leaving only FORCE_NOT_FULLSCREEN.
		assertEquals(FLAG_FORCE_NOT_FULLSCREEN, w.getAttributes().flags & (FLAG_FULLSCREEN | FLAG_FORCE_NOT_FULLSCREEN));

		gl._setstatusbarcolor(ba, 0xff112233);
		assertEquals(0xff112233, w.getStatusBarColor());
		// The black variant must override the colour set just before.
		gl._setstatusbarcolorblack(ba);
		assertEquals(Color.BLACK, w.getStatusBarColor());

		gl._setanimation(ba, "zoom_enter", "zoom_exit");
		// The shadow records the resource ids given for the pending transition; loading them also
		// proves both anim resources parse.
		assertEquals(R.anim.zoom_enter, shadowOf(m).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.zoom_exit, shadowOf(m).getPendingTransitionExitAnimationResourceId());
		assertNotNull(AnimationUtils.loadAnimation(m, R.anim.zoom_enter));
		assertNotNull(AnimationUtils.loadAnimation(m, R.anim.zoom_exit));

		gl._setscreenbrightness(ba, 0.5f, 0);
		assertEquals(0.5f, w.getAttributes().screenBrightness, 0);
		// The value must reach the window attributes and come back through the getter, with zero
		// tolerance.
		assertEquals(0.5f, gl._getcurrentbrightness(ba), 0);

		gl._getscreenrealsize(ba);
		// The real size follows the w1080dp-h1920dp qualifiers at default density, where one dp is
		// one pixel.
		assertEquals("1080x1920", gl._screenrealsizex + "x" + gl._screenrealsizey);
	}

	private static int centre(CheckBox box) {
		// (24, 24) is the midpoint for the 48 passed when the drawables are built.
		Bitmap b = ((BitmapDrawable) box.getButtonDrawable().getCurrent()).getBitmap();
		return b.getPixel(24, 24);
	}

	/** Unchecked: the frame only; checked: filled, or the text mark across the centre; disabled: grey. */
	@Test
	public void checkBoxGetsItsThreeStateImages() throws Exception {
		CheckBox box = new CheckBox(m);
		CompoundButtonWrapper.CheckBoxWrapper cbx = new CompoundButtonWrapper.CheckBoxWrapper();
		cbx.setObject(box);
		// The colours differ so each sample tells which state image is showing; the unchecked
		// centre must be fully transparent (0).
		gl._setcbdrawable(ba, cbx, Color.BLUE, 2, Color.RED, "Fill", Color.GRAY, 48, 2);
		assertEquals(0, centre(box));
		// A pixel two columns in from the left edge at mid height must carry the frame colour.
		assertEquals(Color.BLUE, ((BitmapDrawable) box.getButtonDrawable().getCurrent()).getBitmap().getPixel(2, 24));
		box.setChecked(true);
		assertEquals(Color.RED, centre(box));
		box.setEnabled(false);
		// Disabling while checked must switch to the grey image although the box stays checked.
		assertEquals(Color.GRAY, centre(box));

		// The "X" mark replaces the images; enabled and still checked, its strokes must cross the
		// centre, so the sample is red again.
		gl._setcbdrawable(ba, cbx, Color.BLUE, 2, Color.RED, "X", Color.GRAY, 48, 2);
		box.setEnabled(true);
		assertEquals(Color.RED, centre(box));
	}

	@Test
	public void shareOffersTheSharePictureInAChooser() throws Exception {
		gl._showshare(ba);
		File shared = new File(gl._sharepath, "full screen pic.png");
		assertTrue(shared.length() > 0);
		// The chooser's EXTRA_INTENT holds the send intent that carries the picture and text.
		Intent chooser = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share FullScreenPic", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals("file://" + shared.getPath(), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).toString());
		// The body must equal the share_en.txt asset read as UTF-8.
		assertEquals(new String(m.getAssets().open("share_en.txt").readAllBytes(), "UTF-8"), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Error paths: a view-less wrapper, an API below 21, and a share that cannot copy its picture. */
	@Test
	public void failuresLeaveThingsAsTheyWere() throws Exception {
		gl._byrefint x = new gl._byrefint();
		// Starts at 7 so that any write by the failing call would show.
		x.val = 7;
		// Cleared first, so the NullPointerException checked below can only come from this call.
		main.processBA.lastException = null;
		// A new ConcreteViewWrapper holds no view; the failure is expected on processBA rather
		// than thrown.
		gl._centeronscreengetxy(ba, new ConcreteViewWrapper(), activity, x, new gl._byrefint());
		assertEquals(7, x.val);
		assertTrue(main.processBA.lastException instanceof NullPointerException);

		int before = m.getWindow().getStatusBarColor();
		gl._apiversion = 19;
		gl._setstatusbarcolor(ba, 0xff112233);
		assertEquals(before, m.getWindow().getStatusBarColor());

		// Removing the share folder makes the copy fail; then nothing may start and the apology
		// dialog shows.
		new File(gl._sharepath).delete();
		gl._showshare(ba);
		assertNull(shadowOf(m).getNextStartedActivity());
		assertEquals("Sorry, can't connect to share service.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
