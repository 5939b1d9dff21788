/*
 * Builds the XML request for retrieving a reservation: the action block followed by <data>, which
 * contains an escaped <res_id> element when resID is set. When resID is null, the result is
 * "<data></data>" after the action block. BuildMessage stores the result in XMLString and also
 * returns it.
 */
package zalvedor.xml.request;

import utility.dataobjects.CompanyDetails;

public class RetreiveReservationRequest {
	String XMLString = null;
	String actionString = "<action><application>R</application><function>E</function></action>";
	String userID = null;
    String resID = null;

    String costCenter = null;

	public RetreiveReservationRequest() {
		super();
	}

	/**
	 * For example, resID "R&1" yields "<data><res_id>R&amp;1</res_id></data>" after the action
	 * block.
	 */
	public String BuildMessage(CompanyDetails coDetObj) {
		String user_id = "";
		String res_id = "";
        if (this.resID != null)
        	res_id = "<res_id>" + escapeXml(this.resID) + "</res_id>";
        XMLString = actionString
        		+ "<data>"
			    + res_id
				+ "</data>";
		return XMLString;
	}
	
	/**
	 * Turns the five XML special characters into entities and copies all other characters
	 * unchanged. It requires non-null input, because it calls value.length() first.
	 */
	private static String escapeXml(String value) {
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getResID() {
        return resID;
    }

    public String getUserID() {
		return userID;
	}

    public void setResID(String resID) {
        this.resID = resID;
    }

    public void setUserID(String userID) {
		this.userID = userID;
	}

    public String getCostCenter() {
        return costCenter;
    }
    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }

}
