package anywheresoftware.b4a;

/**
 * Stand-in for the B4A runtime's B4AClass: the common type of the project's classes (draggableview,
 * existfile), whose base ImplB4AClass holds the instance's BA. Written from this project's calls only.
 */
public interface B4AClass {
	class ImplB4AClass implements B4AClass {
		/** Set by the subclass in its innerInitialize. */
		public BA ba;
	}
}
