/*
 * Holds the result of a passive entry: the response text and a success flag, both set and read
 * through plain accessors with no checks.
 */
package utility.dataobjects.parsers;

public class PassiveEntryResponse {
	private String passiveEntryResponse;

	private boolean passiveEntrySuccess;

	public String getPassiveEntryResponse() {
		return passiveEntryResponse;
	}

	public boolean isPassiveEntrySuccess() {
		return passiveEntrySuccess;
	}

	public void setPassiveEntryResponse(String value) {
		passiveEntryResponse = value;
	}

	public void setPassiveEntrySuccess(boolean value) {
		passiveEntrySuccess = value;
	}

}
