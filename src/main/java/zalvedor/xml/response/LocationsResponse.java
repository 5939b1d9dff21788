package zalvedor.xml.response;

import java.util.ArrayList;

/**
 * The location list is raw, so its element type is unchecked, and it stays null until setLocations
 * runs.
 */
public class LocationsResponse {
	private ArrayList locations = null;
	private String success = null;
	private String resultMessage = null;
	
	
	/**
	 * @return Returns the locations.
	 */
	public ArrayList getLocations() {
		return locations;
	}
	/**
	 * @param results The locations to set.
	 */
	public void setLocations(final ArrayList results) {
		locations = results;
	}
	/**
	 * @return Returns the success.
	 */
	public String getSuccess() {
		return success;
	}
	/**
	 * @param success The success to set.
	 */
	public void setSuccess(final String success) {
		this.success = success;
	}
	/**
	 * @return Returns the resultMessage.
	 */
	public String getResultMessage() {
		return resultMessage;
	}
	/**
	 * @param resultMessage The resultMessage to set.
	 */
	public void setResultMessage(final String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
