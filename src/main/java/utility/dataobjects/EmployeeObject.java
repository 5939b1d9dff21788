package utility.dataobjects;

import java.sql.Timestamp;

/**
 * Employee view of a member, with line-of-business, merchant and name fields. All fields start
 * null, and the setters store values as given.
 */
public class EmployeeObject extends MemberObject {
	private Long employee_id = null;
	private String telephoneNumber = null;
	/**
	 * getMember_id and setMember_id are overridden to use this field. Calls made through them,
	 * even from MemberObject code, read and write this value rather than any member id kept by
	 * MemberObject.
	 */
	private Long member_id = null;
	private Long company_id = null;
	private String staff_code = null;
	private String department = null;
	private String lob = null;
	/**
	 * lobId and lob are set independently, and nothing here keeps them consistent with each other.
	 */
	private Long lobId = null;

	private String merchantId = null;
	private String merchantName = null;
	private String merchantLogo = null;

	private Timestamp created = null;

	/**
	 * setFName and setSName both take a parameter called name, and each writes only its own field.
	 */
	private String fName = null;
	private String sName = null;

	/**
	 * @return the company_id
	 */
	public Long getCompany_id() {
		return this.company_id;
	}

	/**
	 * @return the created
	 */
	public Timestamp getCreated() {
		return this.created;
	}

	/**
	 * @return the department
	 */
	public String getDepartment() {
		return this.department;
	}

	/**
	 * @return the employee_id
	 */
	public Long getEmployee_id() {
		return this.employee_id;
	}

	/**
	 * @return the lob
	 */
	public String getLob() {
		return this.lob;
	}

	/**
	 * @return the staff_code
	 */
	public String getStaff_code() {
		return this.staff_code;
	}

	/**
	 * @param company_id the company_id to set
	 */
	public void setCompany_id(Long company_id) {
		this.company_id = company_id;
	}

	/**
	 * @param created the created to set
	 */
	public void setCreated(Timestamp created) {
		this.created = created;
	}

	/**
	 * @param department the department to set
	 */
	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * @param employee_id the employee_id to set
	 */
	public void setEmployee_id(Long employee_id) {
		this.employee_id = employee_id;
	}

	/**
	 * @param lob the lob to set
	 */
	public void setLob(String lob) {
		this.lob = lob;
	}

	/**
	 * @param staff_code the staff_code to set
	 */
	public void setStaff_code(String staff_code) {
		this.staff_code = staff_code;
	}

	/**
	 * @return the merchantId
	 */
	public String getMerchantId() {
		return this.merchantId;
	}

	/**
	 * @return the merchantLogo
	 */
	public String getMerchantLogo() {
		return this.merchantLogo;
	}

	/**
	 * @return the merchantName
	 */
	public String getMerchantName() {
		return this.merchantName;
	}

	/**
	 * @param merchantId the merchantId to set
	 */
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	/**
	 * @param merchantLogo the merchantLogo to set
	 */
	public void setMerchantLogo(String merchantLogo) {
		this.merchantLogo = merchantLogo;
	}

	/**
	 * @param merchantName the merchantName to set
	 */
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	/**
	 * @return the fName
	 */
	public String getFName() {
		return this.fName;
	}

	/**
	 * @return the member_id
	 */
	@Override
	public Long getMember_id() {
		// Comes from this class's member_id field, so the value set through MemberObject's own
		// state is not seen here.
		return this.member_id;
	}

	/**
	 * @return the sName
	 */
	public String getSName() {
		return this.sName;
	}

	/**
	 * @param name the fName to set
	 */
	public void setFName(String name) {
		this.fName = name;
	}

	/**
	 * @param member_id the member_id to set
	 */
	@Override
	public void setMember_id(Long member_id) {
		// Writes only this class's field, so the inherited state is left unchanged.
		this.member_id = member_id;
	}

	/**
	 * @param name the sName to set
	 */
	public void setSName(String name) {
		this.sName = name;
	}

	/**
	 * @return the lobId
	 */
	public Long getLobId() {
		return this.lobId;
	}

	/**
	 * @param lobId the lobId to set
	 */
	public void setLobId(Long lobId) {
		this.lobId = lobId;
	}

	/**
	 * @return the telephoneNumber
	 */
	public String getTelephoneNumber() {
		return this.telephoneNumber;
	}

	/**
	 * @param telephoneNumber the telephoneNumber to set
	 */
	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}
}
