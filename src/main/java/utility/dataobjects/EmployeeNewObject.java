/*
 * Mutable bean that extends MemberNewObject with employee data: identifiers, organisational
 * labels, merchant details and a creation timestamp. Every field starts null, and the accessors
 * only store and return values, with no validation or derived results.
 */
package utility.dataobjects;

import java.sql.Timestamp;

public class EmployeeNewObject extends MemberNewObject {
	/**
	 * These fields are protected, so subclasses and classes in this package can reach them
	 * directly without going through the accessors.
	 */
	protected Long employee_id = null;
	protected Long company_id = null;
	protected String staff_code = null;
	protected String department = null;
	protected String lob = null;
	protected String merchantId = null;
	protected String merchantName = null;
	protected String merchantLogo = null;
	/**
	 * Held as a java.sql.Timestamp, the JDBC date-time type, which keeps nanosecond precision
	 * rather than a formatted string.
	 */
	protected Timestamp created = null;

	public Long getCompany_id() {
		return this.company_id;
	}

	public Timestamp getCreated() {
		return this.created;
	}

	public String getDepartment() {
		return this.department;
	}

	public Long getEmployee_id() {
		return this.employee_id;
	}

	public String getLob() {
		return this.lob;
	}

	public String getMerchantId() {
		return this.merchantId;
	}

	public String getMerchantLogo() {
		return this.merchantLogo;
	}

	public String getMerchantName() {
		return this.merchantName;
	}

	public String getStaff_code() {
		return this.staff_code;
	}

	public void setCompany_id(Long company_id) {
		this.company_id = company_id;
	}

	public void setCreated(Timestamp created) {
		this.created = created;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setEmployee_id(Long employee_id) {
		this.employee_id = employee_id;
	}

	public void setLob(String lob) {
		this.lob = lob;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantLogo(String merchantLogo) {
		this.merchantLogo = merchantLogo;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setStaff_code(String staff_code) {
		this.staff_code = staff_code;
	}

}
