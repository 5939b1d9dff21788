/*
 * Carries the filter values for a report: staff code, department, company ID, a start and end
 * timestamp and an unreconciled flag. The string setters let form input be passed straight in;
 * they ignore null, blank or "ALL", so the field keeps its previous value. The copy constructor
 * builds a second parameter set from an existing one.
 */
package utility.dataobjects.reportingobjects;

import java.io.Serializable;
import java.sql.Timestamp;

public class GeneralReportParameterObject implements Serializable {
	public GeneralReportParameterObject() {

	}

	/**
	 * The Timestamp getters select the Timestamp setter overloads, so dates are copied without
	 * string parsing and both objects share the same Timestamp instances.
	 */
	public GeneralReportParameterObject(GeneralReportParameterObject
			generalReportParameterObject) {
		setStaffCode(generalReportParameterObject.getStaffCode());
		setStartDate(generalReportParameterObject.getStartDate());
		setEndDate(generalReportParameterObject.getEndDate());
		setDepartment(generalReportParameterObject.getDepartment());
		setCompanyID(generalReportParameterObject.getCompanyID());
		setUnreconciled(generalReportParameterObject.isUnreconciled());
	}

	/**
	 * Package-private, so classes in this package can read and write them without the setter
	 * filtering.
	 */
	Timestamp startDate = null;
	Timestamp endDate = null;
	String staffCode = null;
	String department = null;
	String companyID = null;
	boolean unreconciled = false;

	public String getDepartment() {
		return department;
	}

	public Timestamp getEndDate() {
		return endDate;
	}

	public String getStaffCode() {
		return staffCode;
	}

	public Timestamp getStartDate() {
		return startDate;
	}

	public boolean isUnreconciled() {
		return unreconciled;
	}

	public void setDepartment(String value) {
		if (value != null && !value.equals("ALL") && !value.equals("")) {
			this.department = value;
		}
	}

	/**
	 * Expects a date in yyyy-mm-dd form; the midnight time part is appended, and Timestamp.valueOf
	 * throws IllegalArgumentException on anything else.
	 */
	public void setEndDate(String value) {
		if (value != null && !value.equals("ALL") && !value.equals("")) {
			this.endDate = Timestamp.valueOf(value + " 00:00:00.000000");
		}
	}

	public void setEndDate(Timestamp value) {
		endDate = value;
	}

	public void setStaffCode(String value) {
		if (value != null && !value.equals("ALL") && !value.equals("")) {
			this.staffCode = value;
		}
	}

	public void setStartDate(String value) {
		if (value != null && !value.equals("ALL") && !value.equals("")) {
			this.startDate = Timestamp.valueOf(value + " 00:00:00.000000");
		}
	}

	public void setStartDate(Timestamp value) {
		this.startDate = value;
	}

	public void setUnreconciled(boolean value) {
		unreconciled = value;
	}

	public String getCompanyID() {
		return companyID;
	}

	/**
	 * Unlike the other string setters, this stores null, "" and "ALL" as given.
	 */
	public void setCompanyID(String value) {
		companyID = value;
	}
}
