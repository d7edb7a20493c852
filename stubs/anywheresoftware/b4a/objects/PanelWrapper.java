package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's Panel: holds a ViewGroup (a FrameLayout when made here), placed at
 * absolute left/top positions through the margins of its layout params. Written from this project's
 * calls.
 */
public class PanelWrapper {
	private ViewGroup panel;

	/** Makes an empty FrameLayout on the module's context; the panel raises no events here. */
	public void Initialize(BA ba, String eventName) {
		panel = new FrameLayout(ba.context);
	}

	public boolean IsInitialized() {
		return panel != null;
	}

	public ViewGroup getObject() {
		return panel;
	}

	public void setObject(ViewGroup panel) {
		this.panel = panel;
	}

	public void setColor(int color) {
		panel.setBackgroundColor(color);
	}

	public void setLeft(int left) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.leftMargin = left;
		panel.setLayoutParams(lp);
	}

	public void setTop(int top) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.topMargin = top;
		panel.setLayoutParams(lp);
	}

	public void BringToFront() {
		panel.bringToFront();
	}

	/** Takes the panel off its parent, if it has one. */
	public void RemoveView() {
		if (panel.getParent() instanceof ViewGroup)
			((ViewGroup) panel.getParent()).removeView(panel);
	}

	/** The panel's margin params, or new top-left FrameLayout params when it has none of that kind. */
	private ViewGroup.MarginLayoutParams params() {
		ViewGroup.LayoutParams lp = panel.getLayoutParams();
		if (lp instanceof ViewGroup.MarginLayoutParams)
			return (ViewGroup.MarginLayoutParams) lp;
		if (lp == null)
			return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
		return new FrameLayout.LayoutParams(lp.width, lp.height, Gravity.TOP | Gravity.LEFT);
	}
}
