package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

/** Stand-in for the B4A runtime's Typeface constants (Common.Typeface). Written from this project's calls only. */
public class TypefaceWrapper {
	public static final Typeface DEFAULT = Typeface.DEFAULT;
}
