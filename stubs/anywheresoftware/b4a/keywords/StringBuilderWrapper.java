package anywheresoftware.b4a.keywords;

/**
 * Stand-in for the B4A runtime's StringBuilder: toString() gives the built text (the project reads
 * it with BA.ObjectToString). Written from this project's calls only.
 */
public class StringBuilderWrapper {
	private StringBuilder sb;

	public void Initialize() {
		sb = new StringBuilder();
	}

	public StringBuilderWrapper Append(String text) {
		sb.append(text);
		return this;
	}

	@Override
	public String toString() {
		return sb.toString();
	}
}
