package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's Panel: a view wrapper (placed as ConcreteViewWrapper places it)
 * holding a ViewGroup, a FrameLayout when made here. Written from this project's calls.
 */
public class PanelWrapper extends ConcreteViewWrapper {
	private ViewGroup panel;

	/** Makes an empty FrameLayout on the module's context; the panel raises no events here. */
	public void Initialize(BA ba, String eventName) {
		setObject(new FrameLayout(ba.context));
	}

	public boolean IsInitialized() {
		return panel != null;
	}

	public ViewGroup getObject() {
		return panel;
	}

	public void setObject(ViewGroup panel) {
		super.setObject(panel);
		this.panel = panel;
	}

	public void setColor(int color) {
		panel.setBackgroundColor(color);
	}

	/** Takes the panel off its parent, if it has one. */
	public void RemoveView() {
		if (panel.getParent() instanceof ViewGroup)
			((ViewGroup) panel.getParent()).removeView(panel);
	}
}
