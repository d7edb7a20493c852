/*
 * Adds a clickable 100 by 80 ImageView at left 200, top 300 to main's content frame through an
 * ActivityWrapper. It then wraps the view in draggableview and sends MotionEvents through the
 * activity. _initialize takes the top minimum, top maximum, left minimum and left maximum, then
 * the owner class and the event prefix. The prefix "Drag" makes the owner's _drag_move receive the
 * new left and top.
 */
package cb56.FullScreenPicPro;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J18: a view of main dragged through draggableview's panel, as the finger moves on the screen. */
@RunWith(RobolectricTestRunner.class)
public class DraggableViewTest {
	/** An owner module that handles Drag_Move. */
	public static class Owner {
		/**
		 * Last position reported to the owner as "left,top". It is reset to null before each test.
		 */
		static String moved;

		public static String _drag_move(int _left, int _top) {
			moved = _left + "," + _top;
			return "";
		}
	}

	private Device device;
	private main m;
	private ViewGroup content;
	private ActivityWrapper activity;
	private ConcreteViewWrapper view;

	@Before
	public void launch() {
		device = new Device();
		m = device.launch();
		content = m.findViewById(android.R.id.content);
		activity = new ActivityWrapper();
		activity.setObject(content);
		ImageView picture = new ImageView(m);
		picture.setClickable(true);
		// The view starts at left 200, top 300, with a size of 100 by 80.
		activity.AddView(picture, 200, 300, 100, 80);
		view = new ConcreteViewWrapper();
		view.setObject(picture);
		Owner.moved = null;
		device.settle();
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Meta state is 0. Dispatching through the activity lets the panel that lies over the view
		// receive the touch.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		m.dispatchTouchEvent(e);
		e.recycle();
		device.settle();
	}

	private String at() {
		return view.getLeft() + "," + view.getTop();
	}

	@Test
	public void dragMovesTheViewAndTellsTheOwner() throws Exception {
		draggableview drag = new draggableview();
		drag._initialize(m.activityBA, activity, view, 0, 1000, 0, 900, Owner.class, "Drag");
		device.settle();
		// draggableview adds its own panel, so the content frame holds the picture and the panel.
		assertEquals(2, content.getChildCount());
		touch(MotionEvent.ACTION_DOWN, 210, 310);
		touch(MotionEvent.ACTION_MOVE, 220, 330);
		// The finger moved by 10 and 20 from 210,310, so the view moved from 200,300 to 210,320.
		// That is well inside the wide limits.
		assertEquals("210,320", at());
		assertEquals("210,320", Owner.moved);
		touch(MotionEvent.ACTION_UP, 220, 330);
		drag._clear();
		assertEquals(1, content.getChildCount());
	}

	/**
	 * Limits top 250..320, left 150..205: the first drag clamps left only, the second, a new press on
	 * the moved view, clamps both. An owner without Drag_Move is not called.
	 */
	@Test
	public void dragStopsAtTheLimits() throws Exception {
		new draggableview()._initialize(m.activityBA, activity, view, 250, 320, 150, 205, main.class, "Drag");
		device.settle();
		touch(MotionEvent.ACTION_DOWN, 210, 310);
		touch(MotionEvent.ACTION_MOVE, 220, 330);
		touch(MotionEvent.ACTION_UP, 220, 330);
		// The same move gives left 210, which is clamped to the left maximum of 205. Top 320
		// equals the top maximum.
		assertEquals("205,320", at());
		// The point 215,330 lies inside the moved view, which covers 205 to 305 across and 320 to
		// 400 down.
		touch(MotionEvent.ACTION_DOWN, 215, 330);
		touch(MotionEvent.ACTION_MOVE, 115, 230);
		// A move of -100,-100 gives left 105 and top 220. These are clamped to the minimums 150
		// and 250.
		assertEquals("150,250", at());
	}
}
