/*
 * Holds a company's name, id, department and line-of-business text and renders an
 * AccessingCompanyDetail XML element. The name, department and LOB getters pass their values
 * through GeneralFunctions.escape before returning them, while the id is returned raw. buildXML
 * reads the name through its getter.
 */
package utility.dataobjects;

import utility.GeneralFunctions;

public class CompanyDetails {
	private String companyName = null;
	private String companyId = null;
	private String companyDepartment = null;
	private String companyLOB = null;
	
	public String getCompanyDepartment() {
		return GeneralFunctions.escape(companyDepartment);
	}
	
	public String getCompanyId() {
		return companyId;
	}
	
	public String getCompanyLOB() {
		return GeneralFunctions.escape(companyLOB);
	}
	
	public String getCompanyName() {
		return GeneralFunctions.escape(companyName);
	}
	
	public void setCompanyDepartment(String department) {
		this.companyDepartment = department;
	}
	
	public void setCompanyId(String id) {
		this.companyId = id;
	}
	
	public void setCompanyLOB(String lob) {
		this.companyLOB = lob;
	}
	
	public void setCompanyName(String name) {
		this.companyName = name;
	}
	
	/**
	 * Produces an element with no children. For example, a name that escape leaves as ABC gives
	 * <AccessingCompanyDetail CompanyID="ABC"></AccessingCompanyDetail>. The id, department and
	 * LOB are not written.
	 */
	public String buildXML(){
		// The CompanyID attribute takes the company name, escaped by its getter. A null name
		// becomes the text "null".
		String tempXMLString = "<AccessingCompanyDetail" +
				" CompanyID=\"" + getCompanyName() + "\">";
		tempXMLString = tempXMLString + "</AccessingCompanyDetail>";
		return tempXMLString;
	}
}
