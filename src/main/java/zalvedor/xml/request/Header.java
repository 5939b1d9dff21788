/*
 * Renders the header element carrying source, user ID, password, company number and admin ID for a
 * request. BuildHeader and buildHeader produce the same element, one from explicit arguments and
 * one from a HeaderDetails object, each escaping every value and caching the result in
 * HeaderXMLString. Fields set through setHeader or the individual setters are only read back
 * through the getters; neither builder consults them.
 */
package zalvedor.xml.request;

public class Header {
    /**
     * These defaults match the values HeaderDetails sets in its constructor, so both header
     * sources start out the same.
     */
    private String source = "AGENCY01";
    private String user_id = "agency_user";
    private String pwd = "PASSWORD_PLACEHOLDER";
    private String company_no = "01";
    private String admin_id = "";
    
    /**
     * Holds the header from the most recent call to either builder; each call overwrites it, and
     * nothing else in this class reads it.
     */
    private String HeaderXMLString = null;

    public Header()
    {
    }

    // The arguments are stored in this instance's fields
    public void setHeader(String source, String user_id, String pwd, String company_no, String admin_id){
        // The given values replace the field initializers, so calling this changes
        // what the getters return.
        this.source = source;
        this.user_id = user_id;
        this.pwd = pwd;
        this.company_no = company_no;
        this.admin_id = admin_id;
    }
    
    /**
     * Uses only its arguments, so values stored through setHeader change the output only if the
     * caller passes the getters' results in.
     */
    public String BuildHeader(String source, String user_id, String pwd, String company_no, String admin_id)
    {
        HeaderXMLString = "<header>"
                          + "<source>" + escapeXml(source) + "</source>"
                          + "<user_id>" + escapeXml(user_id) + "</user_id>"
                          + "<pwd>" + escapeXml(pwd) + "</pwd>"
                          + "<company_no>" + escapeXml(company_no) + "</company_no>"
                          + "<admin_id>" + escapeXml(admin_id) + "</admin_id>"
                          + "</header>";
        return HeaderXMLString;
    }
    
    /**
     * Same element order as BuildHeader; a default HeaderDetails, whose admin ID is empty, ends
     * with <admin_id></admin_id>.
     */
    public String buildHeader(HeaderDetails headerDetails){
        HeaderXMLString = "<header>"
                          + "<source>" + escapeXml(headerDetails.getSource()) + "</source>"
                          + "<user_id>" + escapeXml(headerDetails.getUserID()) + "</user_id>"
                          + "<pwd>" + escapeXml(headerDetails.getPassword()) + "</pwd>"
                          + "<company_no>" + escapeXml(headerDetails.getCompanyNo()) + "</company_no>"
                          + "<admin_id>" + escapeXml(headerDetails.getAdminID()) + "</admin_id>"
                          + "</header>";
        return HeaderXMLString;
    }

    /**
     * Replaces each of & < > " ' with its entity, the same escaping the other request classes
     * apply.
     */
    private static String escapeXml(String value){
        if(value == null)
            return null;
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

    public String getAdmin_id()
    {
	return admin_id;
    }
    
    public String getCompany_no()
    {
	return company_no;
    }

    public String getPwd()
    {
	return pwd;
    }

    public String getSource()
    {
	return source;
    }

    public String getUser_id()
    {
	return user_id;
    }

    public void setAdmin_id(String admin_id)
    {
	this.admin_id = admin_id;
    }

    public void setCompany_no(String company_no)
    {
	this.company_no = company_no;
    }

    public void setPwd(String pwd)
    {
	this.pwd = pwd;
    }

    public void setSource(String source)
    {
	this.source = source;
    }

    public void setUser_id(String user_id)
    {
	this.user_id = user_id;
    }

}
