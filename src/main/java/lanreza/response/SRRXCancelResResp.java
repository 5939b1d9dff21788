/*
 * Holds the parsed cancel reply: resnumber plus two status/strerr pairs. resStatus and resStrerr
 * come from those tags inside <reservation>, while status and strerr come from the same tags
 * outside it, as SRRXCancelResResponseHandler routes them. A field stays null when its tag is
 * absent.
 */
package lanreza.response;

import utility.dataobjects.parsers.PassiveEntryResponse;

public class SRRXCancelResResp extends PassiveEntryResponse{
	private String resnumber = null;
    private String resStatus = null;
    private String resStrerr = null;
    
    private String status = null;
    private String strerr =  null;
    
    
	public String getResnumber() {
		return resnumber;
	}
	public String getResStatus() {
		return resStatus;
	}
	public String getResStrerr() {
		return resStrerr;
	}
	public String getStatus() {
		return status;
	}
	public String getStrerr() {
		return strerr;
	}
	public void setResnumber(String value) {
		this.resnumber = value;
	}
	public void setResStatus(String value) {
		this.resStatus = value;
	}
	public void setResStrerr(String value) {
		this.resStrerr = value;
	}
	public void setStatus(String value) {
		this.status = value;
	}
	public void setStrerr(String value) {
		this.strerr = value;
	}
}
