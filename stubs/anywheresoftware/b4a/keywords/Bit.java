package anywheresoftware.b4a.keywords;

/** Stand-in for the B4A runtime's Bit keyword: bitwise operations. Written from this project's calls only. */
public class Bit {
	public static int And(int a, int b) {
		return a & b;
	}
}
