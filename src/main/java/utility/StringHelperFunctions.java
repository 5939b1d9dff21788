package utility;

/**
 * Capitalisation of names and titles.
 */
public class StringHelperFunctions {

	private StringHelperFunctions() {
	}

	/**
	 * Upper-cases the first letter of every word and leaves the other letters as they are, so
	 * "john mcDonald" becomes "John McDonald". Null stays null.
	 */
	public static String convertFirstLettersToUppers(String text) {
		return capitalise(text, false);
	}

	/**
	 * Upper-cases the first letter of every word and lower-cases the rest, so "MRS" becomes "Mrs"
	 * and "DR SMITH" becomes "Dr Smith". Null stays null.
	 */
	public static String convertAllFirstLettersToUppers(String text) {
		return capitalise(text, true);
	}

	private static String capitalise(String text, boolean lowerRest) {
		if (text == null) {
			return null;
		}
		StringBuilder result = new StringBuilder(text.length());
		boolean wordStart = true;
		for (char c : text.toCharArray()) {
			if (Character.isWhitespace(c) || c == '-') {
				wordStart = true;
				result.append(c);
			} else if (wordStart) {
				result.append(Character.toUpperCase(c));
				wordStart = false;
			} else {
				result.append(lowerRest ? Character.toLowerCase(c) : c);
			}
		}
		return result.toString();
	}
}
