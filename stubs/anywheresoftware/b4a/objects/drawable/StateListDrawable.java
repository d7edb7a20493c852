package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the B4A runtime's StateListDrawable wrapper: holds an
 * android.graphics.drawable.StateListDrawable whose states are added one at a time. Written from
 * this project's calls only.
 */
public class StateListDrawable {
	private android.graphics.drawable.StateListDrawable drawable;

	public void Initialize() {
		drawable = new android.graphics.drawable.StateListDrawable();
	}

	/** state is one android.R.attr state id, negative for "not in that state". */
	public void AddState(int state, Drawable d) {
		drawable.addState(new int[] {state}, d);
	}

	/** Matches any state; the states added before it are tried first. */
	public void AddCatchAllState(Drawable d) {
		drawable.addState(new int[0], d);
	}

	public android.graphics.drawable.StateListDrawable getObject() {
		return drawable;
	}
}
