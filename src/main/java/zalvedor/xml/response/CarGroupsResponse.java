/*
 * Plain data holder for a reply: a raw list of car groups plus success and result message strings,
 * all null until set. Getters return the stored references, so changes made to the returned list
 * show in this object.
 */
package zalvedor.xml.response;

import java.util.ArrayList;

/**
 * This class serves as data object for the CarGroups response message.
 */
public class CarGroupsResponse 
{	
	private ArrayList carGroups =  null;
	private String success = null,
				   resultMessage = null;
	
	public CarGroupsResponse() 
	{
		super();
	}

	public ArrayList getCarGroups() {
		return carGroups;
	}

	public void setCarGroups(ArrayList carGroups) {
		this.carGroups = carGroups;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

}
