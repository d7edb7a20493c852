package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the B4A runtime's Activity wrapper: holds the activity's content ViewGroup (a
 * FrameLayout), on which views are placed at absolute left/top positions through the margins of
 * their FrameLayout.LayoutParams. Written from this project's calls.
 */
public class ActivityWrapper {
	private ViewGroup group;

	public ViewGroup getObject() {
		return group;
	}

	public void setObject(ViewGroup group) {
		this.group = group;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.LEFT);
		lp.leftMargin = left;
		lp.topMargin = top;
		group.addView(view, lp);
	}

	public int getWidth() {
		return group.getWidth();
	}

	public int getHeight() {
		return group.getHeight();
	}
}
