package com.dortanex.util.string;

/**
 * Changes the case of text for display.
 */
public final class CaseUtility {

	private CaseUtility() {
	}

	/**
	 * Upper-cases the first character and leaves the rest as it is: "mr" gives "Mr". Null and
	 * empty text are returned as they are.
	 */
	public static String capitalise(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

	/**
	 * Upper-cases the first character and lower-cases the rest: "MALE" gives "Male". Null and
	 * empty text are returned as they are.
	 */
	public static String capFirstLowerRest(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		return Character.toUpperCase(text.charAt(0)) + text.substring(1).toLowerCase();
	}
}
