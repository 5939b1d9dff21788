/*
 * Base record shared by the report row classes, holding trip, traveller, manager and agent fields
 * as strings plus a report type code. Every getter except getReportType returns "N/A" when its
 * field is null, so report output never shows null; getReportType returns the raw value. The start
 * and end dates are stored as strings already converted by GeneralFunctions. updateStartDate and
 * updateEndDate widen that range one timestamp at a time, keeping the earliest start and the
 * latest end seen. Subclasses such as ReconciledFlightObject set a report type code in their
 * constructor.
 */
package utility.dataobjects.reportingobjects;

import java.sql.Timestamp;

import utility.GeneralFunctions;
import utility.customExceptions.BadDateFormatException;

public class ReportingObject {
	
	private String tripID = null;
	private String travellerName = null, travellerSurname = null, travellerLOB = null, travellerDept = null, travellerPhone = null, travellerEmail = null, managerName = null, managerSurname = null, managerLOB = null, managerDept = null, managerPhone = null, managerEmail = null;
	private String reportType = null, companyName = null, startDate = null, endDate = null, tripReason = null, tripInfo = null, tripInstructions = null, tripAgentID = null, travelOrderNum = null, managerStaffCode = null, employeeStaffCode = null;
	private String agencyName = null, agentName = null, agentSurname = null;

	
	/**
	 * Report type codes held as digit strings. Subclasses pass one of these to setReportType, and
	 * since they are String values, comparisons must use equals.
	 */
	public static String CARHIREREPORT = "0";
	public static String ACCOMMODATIONREPORT = "1";
	public static String FLIGHTREPORT = "2";
	public static String TOTALSUMMARYREPORT = "3";
	public static String ALLREPORTS = "4";
	public static String TRIPSUMMARYREPORT = "5";

	
	/**
	 * Null-to-N/A pattern used by the getters below: only null is replaced, and an empty string is
	 * returned unchanged.
	 */
	public String getAgencyName() {
		if(agencyName == null)
			return "N/A";
		return agencyName;
	}
	
	public String getAgentName() {
		if(agentName == null)
			return "N/A";
		return agentName;
	}
	
	public String getAgentSurname() {
		if(agentSurname == null)
			return "N/A";
		return agentSurname;
	}
	
	
	public String getCompanyName() {
		if(companyName == null)
			return "N/A";
		return companyName;
	}
	
	public String getEmployeeStaffCode() {
		if(employeeStaffCode == null)
			return "N/A";
		return employeeStaffCode;
	}
	
	public String getEndDate() {
		if(endDate == null)
			return "N/A";
		return endDate;
	}
	
	public String getManagerDept() {
		if(managerDept == null)
			return "N/A";
		return managerDept;
	}
	
	public String getManagerEmail() {
		if(managerEmail == null)
			return "N/A";
		return managerEmail;
	}
	
	public String getManagerLOB() {
		if(managerLOB == null)
			return "N/A";
		return managerLOB;
	}
	
	public String getManagerName() {
		if(managerName == null)
			return "N/A";
		return managerName;
	}
	
	public String getManagerPhone() {
		if(managerPhone == null)
			return "N/A";
		return managerPhone;
	}
	
	public String getManagerStaffCode() {
		if(managerStaffCode == null)
			return "N/A";
		return managerStaffCode;
	}
	
	public String getManagerSurname() {
		if(managerSurname == null)
			return "N/A";
		return managerSurname;
	}
	
	/**
	 * Returns null until a subclass or caller sets it, unlike every other getter in this class.
	 */
	public String getReportType() {
		return reportType;
	}
		
	public String getStartDate() {
		if(startDate == null)
			return "N/A";
		return startDate;
	}
	
	public String getTravellerDept() {
		if(travellerDept == null)
			return "N/A";
		return travellerDept;
	}
	
	public String getTravellerEmail() {
		if(travellerEmail == null)
			return "N/A";
		return travellerEmail;
	}
	
	public String getTravellerLOB() {
		if(travellerLOB == null)
			return "N/A";
		return travellerLOB;
	}
	
	public String getTravellerName() {
		if(travellerName == null)
			return "N/A";
		return travellerName;
	}
	
	public String getTravellerPhone() {
		if(travellerPhone == null)
			return "N/A";
		return travellerPhone;
	}
	
	public String getTravellerSurname() {
		if(travellerSurname == null)
			return "N/A";
		return travellerSurname;
	}
	
	public String getTravelOrderNum() {
		if(travelOrderNum == null)
			return "N/A";
		return travelOrderNum;
	}
	
	public String getTripAgentID() {
		if(tripAgentID == null)
			return "N/A";
		return tripAgentID;
	}
	
	public String getTripID() {
		if(tripID == null)
			return "N/A";
		return tripID;
	}
	
	public String getTripInfo() {
		if(tripInfo == null)
			return "N/A";
		return tripInfo;
	}
	
	public String getTripInstructions() {
		if(tripInstructions == null)
			return "N/A";
		return tripInstructions;
	}
	
	public String getTripReason() {
		if(tripReason == null)
			return "N/A";
		return tripReason;
	}
	
	public void setAgencyName(String value) {
		agencyName = value;
	}
	
	public void setAgentName(String value) {
		agentName = value;
	}
	
	public void setAgentSurname(String value) {
		agentSurname = value;
	}
	
	public void setCompanyName(String value) {
		companyName = value;
	}
	
	public void setEmployeeStaffCode(String value) {
		employeeStaffCode = value;
	}
	
	/**
	 * The input is converted before it is assigned, so a BadDateFormatException leaves the
	 * previous endDate in place.
	 */
	public void setEndDate(String value) throws BadDateFormatException{
		endDate = GeneralFunctions.timestampStringToReadableString(value);
	}
	
	public void setManagerDept(String value) {
		managerDept = value;
	}
	
	public void setManagerEmail(String value) {
		managerEmail = value;
	}
	
	public void setManagerLOB(String value) {
		managerLOB = value;
	}
	
	public void setManagerName(String value) {
		managerName = value;
	}
	
	public void setManagerPhone(String value) {
		managerPhone = value;
	}
	
	public void setManagerStaffCode(String value) {
		managerStaffCode = value;
	}
	
	public void setManagerSurname(String value) {
		managerSurname = value;
	}
	
	public void setReportType(String value) {
		reportType = value;
	}
		
	public void setStartDate(String value) throws BadDateFormatException{
		startDate = GeneralFunctions.timestampStringToReadableString(value);
	}
	
	/**
	 * Keeps the earlier of the stored start date and newdate. On the first call the field is null,
	 * so newdate is converted and stored directly. newdate itself must not be null, or toString
	 * throws.
	 */
	public void updateStartDate(Timestamp newdate) throws BadDateFormatException {
		
		if(this.startDate == null)
			this.startDate = GeneralFunctions.timestampStringToReadableString(newdate.toString());
		else {
			// Timestamp.valueOf needs the form yyyy-[m]m-[d]d hh:mm:ss[.f...]. This line therefore
			// only works when the stored start date is a bare date in that form; any other stored
			// text throws IllegalArgumentException. The old date is taken at midnight.
			Timestamp olddate = Timestamp.valueOf(this.startDate + " 00:00:00.000000000");
			
			// Because olddate is midnight, a newdate later on the same calendar day is not before
			// it, so the old value is kept. A newdate on an earlier day replaces it.
			if(newdate.before(olddate))
				this.startDate = GeneralFunctions.timestampStringToReadableString(newdate.toString());
			else
				this.startDate = GeneralFunctions.timestampStringToReadableString(olddate.toString());
		}
	}
	
	/**
	 * Mirror of updateStartDate that keeps the later of the stored end date and newdate, with the
	 * same handling of null on the first call.
	 */
	public void updateEndDate(Timestamp newdate) throws BadDateFormatException {
		
		if(this.endDate == null)
			this.endDate = GeneralFunctions.timestampStringToReadableString(newdate.toString());
		else {
			// Same format requirement as in updateStartDate: the stored endDate must parse as a
			// date once the midnight time is appended.
			Timestamp olddate = Timestamp.valueOf(this.endDate + " 00:00:00.000000000");
			
			// Any newdate after midnight of the stored day counts as later, so a newdate later on
			// that same day becomes the new end value.
			if(newdate.after(olddate))
				this.endDate = GeneralFunctions.timestampStringToReadableString(newdate.toString());
			else
				this.endDate = GeneralFunctions.timestampStringToReadableString(olddate.toString());
		}
	}
	
	public void setTravellerDept(String value) {
		travellerDept = value;
	}
	
	public void setTravellerEmail(String value) {
		travellerEmail = value;
	}
	
	public void setTravellerLOB(String value) {
		travellerLOB = value;
	}
	
	public void setTravellerName(String value) {
		travellerName = value;
	}
	
	public void setTravellerPhone(String value) {
		travellerPhone = value;
	}
	
	public void setTravellerSurname(String value) {
		travellerSurname = value;
	}
	
	public void setTravelOrderNum(String value) {
		travelOrderNum = value;
	}
	
	public void setTripAgentID(String value) {
		tripAgentID = value;
	}
	
	public void setTripID(String value) {
		tripID = value;
	}
	
	public void setTripInfo(String value) {
		tripInfo = value;
	}
	
	public void setTripInstructions(String value) {
		tripInstructions = value;
	}
	
		
	public void setTripReason(String value) {
		tripReason = value;
	}

}
