package anywheresoftware.b4a.keywords.constants;

/** Stand-in for the B4A runtime's Colors constants: ARGB ints. Written from this project's calls only. */
public class Colors {
	public static final int Black = 0xFF000000;
	public static final int Cyan = 0xFF00FFFF;
	public static final int Transparent = 0;
	public static final int White = 0xFFFFFFFF;
	public static final int Yellow = 0xFFFFFF00;

	/** Opaque colour from 0-255 red, green and blue. */
	public static int RGB(int r, int g, int b) {
		return android.graphics.Color.rgb(r, g, b);
	}
}
