/*
 * Builds the XML body of a reservation-cancel request from values stored through the setters.
 * BuildMessage reads those fields only when it is called, escapes each one, and joins an action
 * block, optional passive-entry data from CarRentalHelper and a data block. When ToCompany equals
 * one particular name, a company-details block from CompanyDetails goes first. The string is
 * rebuilt from scratch on every call, so an instance can be reused after changing its fields.
 */
package zalvedor.xml.request;

import utility.dataobjects.AgentObject;
import utility.dataobjects.CompanyDetails;

public class CancelReservationRequest
{
    String XMLString = null;
    /**
     * Default action block with no ToCompany element; BuildMessage overwrites it on both branches,
     * so this value is visible only before the first build.
     */
    String actionString = "<action><application>R</application><function>X</function></action>";
    String startActionString = "<action>";
    /**
     * Closes the action after an optional ToCompany element, so that element lands between
     * <action> and <application>.
     */
    String endActionString = "<application>R</application><function>X</function></action>";
    
    String userID = null;
    String resID = null;
    String ToCompany = null;
    String lastName = null;
    String iataNumber = null;
    String passiveEntryPNR;
    String costCenter = null;


    public CancelReservationRequest()
    {
    }

    public String BuildMessage(CompanyDetails coDetObj,AgentObject agent)
    {
        // Each part defaults to empty, so a null field leaves out its element entirely, while an
        // empty string still yields an empty element such as <user_id></user_id>.
        String user_id = "", res_id = "", last_name = "", iata_number = "";
        
        // Null and empty ToCompany are treated alike here: both drop the ToCompany element from
        // the action.
        if(ToCompany != null && !ToCompany.equals(""))
            actionString = startActionString + "<ToCompany>" + escapeXml(ToCompany) + "</ToCompany>" + endActionString;
        else
            actionString = startActionString + endActionString;
        
        if(userID != null)
            user_id =  "<user_id>" + escapeXml(userID) + "</user_id>";
        if(resID != null)
            res_id = "<res_id>" + escapeXml(resID) + "</res_id>";
        if(lastName != null)
            last_name =  "<last_name>" + escapeXml(lastName) + "</last_name>";
        if(iataNumber != null)
            iata_number = "<iata_number>" + escapeXml(iataNumber) + "</iata_number>";
        
        // Avis requests are prefixed with the company details block
        if(ToCompany != null && ToCompany.equals("Avis")){
            // getPassiveEntryXML returns an empty string unless the agent has passive entry
            // enabled and a PNR is set, so its result can be appended unconditionally on both
            // branches.
            XMLString = coDetObj.buildXML() + actionString + CarRentalHelper.getPassiveEntryXML(agent, this.passiveEntryPNR) +
                "<data>" + user_id + res_id + last_name + iata_number + "</data>";
        }else
            XMLString = actionString + CarRentalHelper.getPassiveEntryXML(agent, this.passiveEntryPNR) + "<data>" + user_id + res_id + last_name + iata_number + "</data>";
        
        // Example: ToCompany "X", userID "u1", resID "R&1", no passive entry gives
        // <action><ToCompany>X</ToCompany><application>R</application><function>X</function></action><data><user_id>u1</user_id><res_id>R&amp;1</res_id></data>.
        return XMLString;
    }

    /**
     * Escapes the five XML special characters one at a time, so "a<b & c" becomes "a&lt;b &amp;
     * c". Null stays null.
     */
    private static String escapeXml(String value)
    {
        if(value == null)
            return null;
        // Capacity matches the input length; the buffer grows past it when entities lengthen the
        // text.
        StringBuilder sb = new StringBuilder(value.length());
        for(char c : value.toCharArray()){
            switch(c){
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

    public String getResID()
    {
	return resID;
    }

    public String getUserID()
    {
	return userID;
    }

    public void setResID(String resID)
    {
	this.resID = resID;
    }

    public void setUserID(String userID)
    {
	this.userID = userID;
    }

    public String getToCompany()
    {
	return ToCompany;
    }

    public void setToCompany(String toCompany)
    {
	ToCompany = toCompany;
    }

    public String getLastName()
    {
        return lastName;
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public String getIataNumber()
    {
        return iataNumber;
    }

    public void setIataNumber(String iataNumber)
    {
        this.iataNumber = iataNumber;
    }

    /**
     * @return the passiveEntryPNR
     */
    public String getPassiveEntryPNR() {
        return passiveEntryPNR;
    }

    /**
     * @param passiveEntryPNR the passiveEntryPNR to set
     */
    public void setPassiveEntryPNR(String passiveEntryPNR) {
        this.passiveEntryPNR = passiveEntryPNR;
    }

    public String getCostCenter() {
        return costCenter;
    }

    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }
}
