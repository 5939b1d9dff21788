/*
 * Holds a success string, a result message and a raw HashMap, each null until its setter runs. The
 * getters return the stored references unchanged.
 */
package zalvedor.xml.response;

import java.util.HashMap;

public class SearchAvailabilityResponse {
	String success = null;
	String result_msg = null;
	HashMap carGroupMap =null; 
	public String getSuccess() {
		return success;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
	public String getResult_msg() {
		return result_msg;
	}
	public void setResult_msg(String result_msg) {
		this.result_msg = result_msg;
	}
	public HashMap getCarGroupMap() {
		return carGroupMap;
	}
	public void setCarGroupMap(HashMap carGroupMap) {
		this.carGroupMap = carGroupMap;
	}
}
