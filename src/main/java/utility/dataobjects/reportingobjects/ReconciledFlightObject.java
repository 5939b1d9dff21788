/*
 * Holds one flight row of a reconciled travel report as mostly string fields, on top of the trip,
 * traveller and manager fields it inherits from ReportingObject. The constructor fixes the report
 * type to FLIGHTREPORT, so code that reads the base type can tell this row apart from other report
 * kinds. Callers fill the row through setters and read it back through getters. Of the setters
 * declared here, only the flight date and invoice amount setters reformat their input through
 * GeneralFunctions; the rest store the value as given. Unlike the base class getters, the getters
 * here return null for any field never set, rather than a placeholder.
 */
package utility.dataobjects.reportingobjects;

import utility.GeneralFunctions;
import utility.customExceptions.BadDateFormatException;

public class ReconciledFlightObject extends ReportingObject {
	
	/**
	 * Core ticket fields. Each starts as null and stays null until its setter runs, and that null
	 * is what the getters below hand back.
	 */
	private String invoiceAmount = null, flightNumber = null, ticketNumber = null, passengerNumber = null, loyaltyNumber = null, flightDate = null, departurePoint = null, arrivalPoint = null, classID = null, className = null, fareBasis = null, commission = null, airlineID = null, airlineName = null;
	/**
	 * The only non-string field here. It is a boxed Long, so an unset group id stays null instead
	 * of defaulting to zero.
	 */
	private Long flightGrpId = null;
	/**
	 * Payment, fare and saving fields, plus a grp-prefixed set that is stored and read separately
	 * from the similarly named ungrouped fields; no method here derives one set from the other.
	 */
	private String savings = null, airReferenceNumber = null, publishedFare = null, creditCardType = null, creditCardNumber = null, cardHolder = null, transactionDate = null,costSavingDesc = null, grpTickettingAirline = null, grpBaseFare = null, grpAirportTax = null, grpVAT = null, grpTotalFare = null, grpPublishedFare = null, grpSaving = null, grpCostReason = null;
	
	/**
	 * Statement fields (account, plastic, period, transaction and process values) kept as raw
	 * strings. No parsing or formatting is applied to them, so the caller decides their format.
	 */
	private String name = null, periodStart = null, periodEnd = null, accountNr = null, controlAccount = null, plasticNr = null, statementType = null, transDate = null, transAmount = null, processDate = null, referenceNr = null, description = null, orderNr = null, amount = null, airline = null;
	/**
	 * Booking and trip-wide fields. Each *All field holds one combined string supplied by the
	 * caller, not a list. The MinusReq fields are stored as given, not computed from the dates
	 * here.
	 */
	private String PNR = null, passengerName = null, status = null, bookingDate = null, reqDate = null, tripStartMinusReq = null, bookingDateMinusReq = null, flightDatesAll = null, routingAll = null, flightNumbersAll = null, flightClassesAll = null;
	
	public ReconciledFlightObject() {
		super();
		
		// Needed because ReportingObject leaves reportType null; without this call, getReportType
		// would return null for flight rows.
		setReportType(FLIGHTREPORT);
	}
	
	/**
	 * Savings is kept as given, with no readable-number conversion, unlike invoiceAmount.
	 */
	public String getSavings() {
		return this.savings;
	}
	public void setSavings(String value) {
		this.savings = value;
	}
	
	/**
	 * Plain getters: each returns the stored string or null, never the N/A placeholder that
	 * ReportingObject uses.
	 */
	public String getAirlineID() {
		return airlineID;
	}
	public String getAirlineName() {
		return airlineName;
	}
	public String getArrivalPoint() {
		return arrivalPoint;
	}
	public String getClassID() {
		return classID;
	}
	public String getClassName() {
		return className;
	}
	public String getCommission() {
		return commission;
	}
	public String getDeparturePoint() {
		return departurePoint;
	}
	public String getFareBasis() {
		return fareBasis;
	}
	public String getFlightDate() {
		return flightDate;
	}
	public String getFlightNumber() {
		return flightNumber;
	}
	public String getInvoiceAmount() {
		return invoiceAmount;
	}
	public String getLoyaltyNumber() {
		return loyaltyNumber;
	}
	public String getPassengerNumber() {
		return passengerNumber;
	}
	public String getTicketNumber() {
		return ticketNumber;
	}
	
	public void setAirlineID(String value) {
		airlineID = value;
	}
	public void setAirlineName(String value) {
		airlineName = value;
	}
	public void setArrivalPoint(String value) {
		arrivalPoint = value;
	}
	public void setClassID(String value) {
		classID = value;
	}
	public void setClassName(String value) {
		className = value;
	}
	public void setCommission(String value) {
		commission= value;
	}
	public void setDeparturePoint(String value) {
		departurePoint = value;
	}
	public void setFareBasis(String value) {
		fareBasis = value;
	}
	/**
	 * The raw value is converted before it is assigned. If the conversion throws
	 * BadDateFormatException, the previous flightDate is left untouched.
	 */
	public void setFlightDate(String value) throws BadDateFormatException {
		flightDate = GeneralFunctions.timestampStringToReadableString(value);
	}
	public void setFlightNumber(String value) {
		flightNumber = value;
	}
	/**
	 * Passes the value through bigDecimalStringToReadableString, so getInvoiceAmount returns
	 * whatever that helper produced rather than the caller's original string.
	 */
	public void setInvoiceAmount(String value) {
		invoiceAmount = GeneralFunctions.bigDecimalStringToReadableString(value);
	}
	public void setLoyaltyNumber(String value) {
		loyaltyNumber = value;
	}
	public void setPassengerNumber(String value) {
		passengerNumber = value;
	}
	public void setTicketNumber(String value) {
		ticketNumber = value;
	}
	
	public String getAirReferenceNumber() { 
		return airReferenceNumber; 
	}

	public String getCardHolder() { 
		return cardHolder; 
	}

	public String getCostSavingDesc() { 
		return costSavingDesc; 
	}

	public String getCreditCardNumber() { 
		return creditCardNumber; 
	}

	public String getCreditCardType() { 
		return creditCardType; 
	}

	public String getPublishedFare() { 
		return publishedFare; 
	}

	public String getTransactionDate() { 
		return transactionDate; 
	}
	
	
	public void setAirReferenceNumber(String value) { 
		airReferenceNumber= value; 
	}

	public void setCardHolder(String value) { 
		cardHolder= value; 
	}

	public void setCostSavingDesc(String value) { 
		costSavingDesc= value; 
	}

	/**
	 * Stored exactly as passed, like every other setter in this group.
	 */
	public void setCreditCardNumber(String value) { 
		creditCardNumber = value; 
	}

	public void setCreditCardType(String value) { 
		creditCardType = value; 
	}

	public void setPublishedFare(String value) { 
		publishedFare = value; 
	}

	/**
	 * transactionDate does not go through the date converter, unlike flightDate, so it keeps the
	 * caller's format.
	 */
	public void setTransactionDate(String value) { 
		transactionDate = value; 
	}
	
	
	public String getAccountNr() { 
		return accountNr; 
	}

	public String getAirline() { 
		return airline; 
	}

	public String getAmount() { 
		return amount; 
	}

	public String getControlAccount() { 
		return controlAccount; 
	}

	public String getDescription() { 
		return description; 
	}

	public String getName() { 
		return name; 
	}

	public String getOrderNr() { 
		return orderNr; 
	}

	public String getPassengerName() { 
		return passengerName; 
	}

	public String getPlasticNr() { 
		return plasticNr; 
	}

	public String getPNR() { 
		return PNR; 
	}

	public String getProcessDate() { 
		return processDate; 
	}

	public String getReferenceNr() { 
		return referenceNr; 
	}

	public String getTransDate() { 
		return transDate; 
	}
	public String getStatementType() { 
		return statementType; 
	}
	
	public void setAccountNr(String value) { 
		accountNr = value; 
	}

	public void setAirline(String value) { 
		airline = value; 
	}

	/**
	 * amount and transAmount (below) are separate fields with no link between them; setting one
	 * does not change the other.
	 */
	public void setAmount(String value) { 
		amount = value; 
	}

	public void setControlAccount(String value) { 
		controlAccount = value; 
	}

	public void setDescription(String value) { 
		description = value; 
	}

	public void setName(String value) { 
		name= value; 
	}

	public void setOrderNr(String value) { 
		orderNr = value; 
	}

	public void setPassengerName(String value) { 
		passengerName = value; 
	}

	public void setPlasticNr(String value) { 
		plasticNr = value; 
	}

	public void setPNR(String value) { 
		PNR = value; 
	}

	public void setProcessDate(String value) { 
		processDate = value; 
	}

	public void setReferenceNr(String value) { 
		referenceNr = value; 
	}

	public void setTransDate(String value) { 
		transDate = value; 
	}

	public void setStatementType(String value) { 
		statementType = value; 
	}
	
	public String getPeriodEnd() {
		return periodEnd;
	}

	public String getPeriodStart() {
		return periodStart;
	}

	/**
	 * periodEnd and periodStart are stored as plain strings and skip the date conversion that the
	 * inherited start and end dates go through.
	 */
	public void setPeriodEnd(String value) {
		periodEnd = value;
	}

	public void setPeriodStart(String value) {
		periodStart = value;
	}
	
	/**
	 * Each grp getter and setter pair is independent and applies no conversion or validation.
	 */
	public String getGrpPublishedFare() { 
		return grpPublishedFare; 
	}
	public void setGrpPublishedFare(String value) { 
		grpPublishedFare = value; 
	}
	
	public String getGrpBaseFare() { 
		return grpBaseFare; 
	}
	public void setGrpBaseFare(String value) { 
		grpBaseFare = value; 
	}
	
	public String getGrpAirportTax() { 
		return grpAirportTax; 
	}
	public void setGrpAirportTax(String value) { 
		grpAirportTax = value; 
	}
	
	public String getGrpSaving() { 
		return grpSaving; 
	}
	public void setGrpSaving(String value) { 
		grpSaving = value; 
	}
	
	public String getGrpTickettingAirline() { 
		return grpTickettingAirline;
	}
	public void setGrpTickettingAirline(String value) { 
		grpTickettingAirline = value; 
	}
	
	public String getGrpTotalFare() { 
		return grpTotalFare; 
	}
	public void setGrpTotalFare(String value) { 
		grpTotalFare = value; 
	}
	
	public String getGrpVAT() { 
		return grpVAT; 
	}
	public void setGrpVAT(String value) { 
		grpVAT = value; 
	}
	
	public String getGrpCostReason() { 
		return grpCostReason; 
	}
	public void setGrpCostReason(String value) { 
		grpCostReason = value; 
	}
	
	/**
	 * Any string is accepted; no set of allowed status values is checked here.
	 */
	public String getStatus() { 
		return status; 
	}
	public void setStatus(String value) { 
		status = value; 
	}
	
	public String getTransAmount() { 
		return transAmount; 
	}
	public void setTransAmount(String value) { 
		transAmount = value; 
	}
	
	public String getBookingDate() { 
		return bookingDate; 
	}
	
	public String getBookingDateMinusReq() { 
		return bookingDateMinusReq; 
	}
	
	public String getReqDate() { 
		return reqDate; 
	}
	
	public String getTripStartMinusReq() { 
		return tripStartMinusReq; 
	}
	
	public void setBookingDate(String value) { 
		bookingDate = value; 
	}
	
	/**
	 * Stored as given. Nothing here recomputes it when bookingDate or reqDate changes.
	 */
	public void setBookingDateMinusReq (String value) { 
		bookingDateMinusReq = value; 
	}
	
	public void setReqDate(String value) { 
		reqDate = value; 
	}
	/**
	 * Likewise stored as given, not derived from the inherited start date or from reqDate.
	 */
	public void setTripStartMinusReq (String value) { 
		tripStartMinusReq = value; 
	}
	
	public Long getFlightGrpId() {
		return flightGrpId;
	}

	/**
	 * Accepts null, which puts the group id back into its unset state.
	 */
	public void setFlightGrpId(Long value) {
		flightGrpId = value;
	}
	
	public String getFlightClassesAll() {
		return flightClassesAll;
	}
	
	public String getFlightDatesAll() {
		return flightDatesAll;
	}
	
	public String getFlightNumbersAll() {
		return flightNumbersAll;
	}
	
	public String getRoutingAll() {
		return routingAll;
	}

	public void setFlightClassesAll(String value) {
		flightClassesAll = value;
	}
	
	public void setFlightDatesAll(String value) {
		flightDatesAll = value;
	}
	
	public void setFlightNumbersAll(String value) {
		flightNumbersAll = value;
	}
	
	/**
	 * Last of the combined-string setters. This class does not split or check any of the *All
	 * values.
	 */
	public void setRoutingAll(String value) {
		routingAll = value;
	}

}
