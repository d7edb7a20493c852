package anywheresoftware.b4a.objects;

import android.widget.CheckBox;

/**
 * Stand-in for the B4A runtime's CompoundButton wrappers; only the CheckBox one is used. Written
 * from this project's calls.
 */
public class CompoundButtonWrapper {
	/** Holds an android.widget.CheckBox. */
	public static class CheckBoxWrapper {
		private CheckBox checkBox;

		public CheckBox getObject() {
			return checkBox;
		}

		public void setObject(CheckBox checkBox) {
			this.checkBox = checkBox;
		}
	}
}
