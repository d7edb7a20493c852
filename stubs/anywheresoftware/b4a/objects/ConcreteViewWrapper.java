package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the B4A runtime's View wrapper: holds a View placed at absolute left/top positions
 * through the margins of its layout params. Left, top, width and height are read from those params
 * (so a move is seen at once, before the next layout pass); a width or height that is not a fixed
 * size is read from the view. Written from this project's calls.
 */
public class ConcreteViewWrapper {
	private View view;

	public void setObject(View view) {
		this.view = view;
	}

	public int getLeft() {
		return params().leftMargin;
	}

	public void setLeft(int left) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.leftMargin = left;
		view.setLayoutParams(lp);
	}

	public int getTop() {
		return params().topMargin;
	}

	public void setTop(int top) {
		ViewGroup.MarginLayoutParams lp = params();
		lp.topMargin = top;
		view.setLayoutParams(lp);
	}

	public int getWidth() {
		int width = params().width;
		return width >= 0 ? width : view.getWidth();
	}

	public int getHeight() {
		int height = params().height;
		return height >= 0 ? height : view.getHeight();
	}

	public void BringToFront() {
		view.bringToFront();
	}

	/** The view's margin params, or new top-left FrameLayout params when it has none of that kind. */
	private ViewGroup.MarginLayoutParams params() {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp instanceof ViewGroup.MarginLayoutParams)
			return (ViewGroup.MarginLayoutParams) lp;
		if (lp == null)
			return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
		return new FrameLayout.LayoutParams(lp.width, lp.height, Gravity.TOP | Gravity.LEFT);
	}
}
