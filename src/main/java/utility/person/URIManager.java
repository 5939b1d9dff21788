package utility.person;

/**
 * Builds and reads the URIs by which persons are known to other systems:
 * http://www.dortanex.com/person/{personId}.
 */
public class URIManager {

	public static final String PERSON_URI_PREFIX = "http://www.dortanex.com/person/";

	private URIManager() {
	}

	public static String generatePersonURI(Long personId) {
		return personId == null ? null : PERSON_URI_PREFIX + personId;
	}

	public static String generatePersonURI(long personId) {
		return PERSON_URI_PREFIX + personId;
	}

	public static String generatePersonURI(String personId) {
		return personId == null ? null : PERSON_URI_PREFIX + personId.trim();
	}

	/**
	 * The person id at the end of a person URI; null for no URI.
	 *
	 * @throws NumberFormatException when the URI does not end in a numeric id
	 */
	public static Long getPersonIdFromPersonURI(String personURI) {
		if (personURI == null) {
			return null;
		}
		String uri = personURI.trim();
		if (uri.endsWith("/")) {
			uri = uri.substring(0, uri.length() - 1);
		}
		return Long.valueOf(uri.substring(uri.lastIndexOf('/') + 1));
	}
}
