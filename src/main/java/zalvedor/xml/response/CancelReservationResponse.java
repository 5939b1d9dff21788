/*
 * Data holder adding a success value and a result message, both null until set, to what
 * PassiveEntryResponse holds; the parent constructor runs first.
 */
package zalvedor.xml.response;

import utility.dataobjects.parsers.PassiveEntryResponse;

public class CancelReservationResponse extends PassiveEntryResponse
{
	String success, 
		   result_msg;
	
	public CancelReservationResponse() {
		super();
		
		success = null;
		result_msg = null;
	}	

	public String getResult_msg() {
		return result_msg;
	}

	public String getSuccess() {
		return success;
	}

	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

}
