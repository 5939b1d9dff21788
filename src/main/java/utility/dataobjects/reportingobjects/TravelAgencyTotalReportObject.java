/*
 * Collects totals for a travel agency summary report: unit counts and costs for car hire, flights
 * and accommodation, an overall cost, a date range, a type label and an optional travel agent. It
 * does not extend ReportingObject and does no arithmetic itself; callers set each total. The
 * String getters turn null into "N/A" or "All" and format costs and dates through
 * GeneralFunctions. Per-item rows are gathered into three TravelAgentReportUnitObjects
 * collections, which the add methods create on first use.
 */
package utility.dataobjects.reportingobjects;

import java.math.BigDecimal;
import java.sql.Timestamp;

import utility.GeneralFunctions;
import utility.customExceptions.BadDateFormatException;

public class TravelAgencyTotalReportObject {

	/**
	 * Package-private fields, so other classes in this package can read and write them directly
	 * without the setters.
	 */
	Timestamp startDate = null, endDate = null;
	Integer totalCarUnits = null, totalFlightUnits = null, totalAccommUnits = null;
	/**
	 * totalCost is set on its own; nothing here sums the three per-category costs into it.
	 */
	BigDecimal totalCarCost = null, totalFlightCost = null, totalAccommCost = null, totalCost = null;
	
	TravelAgentReportUnitObjects flightObjects = null, carObjects = null, accommObjects = null;
	
	String type = null;
	
	/**
	 * Type labels meant for the type field. getType returns whatever string was set, which need
	 * not be one of these.
	 */
	public static final String CARTYPE = "Car Hire";
	public static final String FLIGHTTYPE = "Flight";
	public static final String ACCOMMTYPE = "Accommodation";
	public static final String ALLTYPE = "all";
	public static final String OTHERTYPE = "Other";
	
	/**
	 * Public fields, so the agent id and names can also be assigned without the setters.
	 */
	public Long travelAgentID = null;
	public String travelAgentName = null, travelAgentSurname = null;
	
	public TravelAgentReportUnitObjects getAccommObjects() {
		return accommObjects;
	}
	
	public TravelAgentReportUnitObjects getCarObjects() {
		return carObjects;
	}
	
	public Timestamp getEndDate() {
		return endDate;
	}
	
	/**
	 * Null gives N/A. Otherwise the Timestamp's toString text goes to the converter, which may
	 * throw BadDateFormatException.
	 */
	public String getEndDateString() throws BadDateFormatException {
		if (endDate == null)
			return "N/A";
		return GeneralFunctions.timestampStringToReadableString(endDate.toString());
	}
	
	public TravelAgentReportUnitObjects getFlightObjects() {
		return flightObjects;
	}
	
	public Timestamp getStartDate() {
		return startDate;
	}
	
	public BigDecimal getTotalAccommCost() {
		return totalAccommCost;
	}
	
	public Integer getTotalAccommUnits() {
		return totalAccommUnits;
	}
	
	public BigDecimal getTotalCarCost() {
		return totalCarCost;
	}
	
	public Integer getTotalCarUnits() {
		return totalCarUnits;
	}
	
	public BigDecimal getTotalCost() {
		return totalCost;
	}
	
	public BigDecimal getTotalFlightCost() {
		return totalFlightCost;
	}
	
	public Integer getTotalFlightUnits() {
		return totalFlightUnits;
	}
	
	public String getStartDateString() throws BadDateFormatException {
		if (startDate == null)
			return "N/A";
		return GeneralFunctions.timestampStringToReadableString(startDate.toString());
	}
	
	/**
	 * Null becomes N/A. Otherwise the BigDecimal's toString text goes through the same helper that
	 * ReconciledFlightObject uses for invoice amounts.
	 */
	public String getTotalAccommCostString() {
		if (totalAccommCost == null)
			return "N/A";
		return GeneralFunctions.bigDecimalStringToReadableString(totalAccommCost.toString());
	}
	
	/**
	 * Unit counts are printed with Integer.toString, so zero shows as 0 and only null shows as
	 * N/A.
	 */
	public String getTotalAccommUnitsString() {
		if (totalAccommUnits == null)
			return "N/A";
		return totalAccommUnits.toString();
	}
	
	public String getTotalCarCostString() {
		if (totalCarCost == null)
			return "N/A";
		return GeneralFunctions.bigDecimalStringToReadableString(totalCarCost.toString());
	}
	
	public String getTotalCarUnitsString() {
		if (totalCarUnits == null)
			return "N/A";
		return totalCarUnits.toString();
	}
	
	public String getTotalCostString() {
		if (totalCost == null)
			return "N/A";
		return GeneralFunctions.bigDecimalStringToReadableString(totalCost.toString());
	}
	
	public String getTotalFlightCostString() {
		if (totalFlightCost == null)
			return "N/A";
		return GeneralFunctions.bigDecimalStringToReadableString(totalFlightCost.toString());
	}
	
	public String getTotalFlightUnitsString() {
		if (totalFlightUnits == null)
			return "N/A";
		return totalFlightUnits.toString();
	}
	
	
	
	public void setAccommObjects(TravelAgentReportUnitObjects value) {
		accommObjects = value;
	}
	
	public void setCarObjects(TravelAgentReportUnitObjects value) {
		carObjects = value;
	}
	
	public void setEndDate(Timestamp value) {
		endDate = value;
	}
	
	public void setFlightObjects(TravelAgentReportUnitObjects value) {
		flightObjects = value;
	}
	
	public void setStartDate(Timestamp value) {
		startDate = value;
	}
	
	public void setTotalAccommCost(BigDecimal value) {
		totalAccommCost = value;
	}
	
	public void setTotalAccommUnits(Integer value) {
		totalAccommUnits = value;
	}
	
	public void setTotalCarCost(BigDecimal value) {
		totalCarCost = value;
	}
	
	public void setTotalCarUnits(Integer value) {
		totalCarUnits = value;
	}
	
	public void setTotalCost(BigDecimal value) {
		totalCost = value;
	}
	
	public void setTotalFlightCost(BigDecimal value) {
		totalFlightCost = value;
	}
	
	public void setTotalFlightUnits(Integer value) {
		totalFlightUnits = value;
	}
	
	/**
	 * Creates the collection on the first add, so getAccommObjects stays null until something is
	 * added or set. A later setAccommObjects replaces the whole collection, including earlier
	 * adds.
	 */
	public void addAccommObjects(TravelAgentReportUnitObject value) {
		
		if (accommObjects==null)
			accommObjects = new TravelAgentReportUnitObjects();
		
		accommObjects.add(value);
	}
	
	/**
	 * Same lazy creation as addAccommObjects, for car hire rows.
	 */
	public void addCarObjects(TravelAgentReportUnitObject value) {
		
		if (carObjects==null)
			carObjects = new TravelAgentReportUnitObjects();
		
		carObjects.add(value);
	}
	
	/**
	 * Same lazy creation as the other add methods, for flight rows.
	 */
	public void addFlightObject(TravelAgentReportUnitObject value) {
		
		if (flightObjects==null)
			flightObjects = new TravelAgentReportUnitObjects();
		
		flightObjects.add(value);
	}
	
	public String getType() {
		if (type == null)
			return "N/A";
		return type;
	}

	public void setType(String value) {
		type = value;
	}
	
	/**
	 * Returns All unless both dates are set. If only one date is set, the range is still reported
	 * as All.
	 */
	public String getDateRange() throws BadDateFormatException {
		
		if (startDate == null || endDate == null)
			return "All";
		
		return GeneralFunctions.timestampStringToReadableString(startDate.toString()) + " to " + GeneralFunctions.timestampStringToReadableString(endDate.toString());
	}
	
	public Long getTravelAgentID(){
		return travelAgentID;
	}
	
	/**
	 * Returns All when no first name is set; otherwise the first name and surname joined by a
	 * single space.
	 */
	public String getTravelAgentName() {
		if(travelAgentName == null)
			return "All";
		return travelAgentName + " " + travelAgentSurname;
	}
	
	public void setTravelAgentID(Long value) {
		travelAgentID = value;
	}
	
	public void setTravelAgentName(String value) {
		travelAgentName = value;
	}
	
	public void setTravelAgentSurname(String value) {
		travelAgentSurname = value;
	}
}
