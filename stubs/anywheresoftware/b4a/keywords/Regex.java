package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the B4A runtime's Regex keyword: the pattern comes first, then the text, as in
 * Regex.Split("/", "1/250"). Written from this project's calls only.
 */
public class Regex {
	public static String[] Split(String pattern, String text) {
		return Pattern.compile(pattern).split(text);
	}

	public static MatcherWrapper Matcher(String pattern, String text) {
		return new MatcherWrapper(Pattern.compile(pattern).matcher(text));
	}

	/** A java.util.regex.Matcher: Find() moves to the next match, Group(n) reads its groups. */
	public static class MatcherWrapper {
		private final Matcher matcher;

		MatcherWrapper(Matcher matcher) {
			this.matcher = matcher;
		}

		public boolean Find() {
			return matcher.find();
		}

		public String Group(int index) {
			return matcher.group(index);
		}
	}
}
