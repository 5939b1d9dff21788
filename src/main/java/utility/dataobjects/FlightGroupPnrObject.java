package utility.dataobjects;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * One flight group under a PNR: its flights, fare breakdown, ticketing, card details and the
 * values from before an upgrade. Amounts are strings with no parsing or currency check. References
 * start null and matched starts false.
 */
public class FlightGroupPnrObject {
	/**
	 * Stays null until addFlight or setFlights is called, so getFlights can return null rather
	 * than an empty list.
	 */
	private ArrayList<FlightObject> flights = null;
	private String baseFare = null;
	private String airportTaxes = null;
	/**
	 * VAT and PNR use upper-case names, and so do their accessors. Bean introspection keeps both
	 * names as is, because their first two letters are capitals.
	 */
	private String VAT = null;
	private String totalFare = null;
	private String ticketingAirline = null;
	private Long ticketingAirlineId = null;
	private String ticketNumber = null;
	private Long flightGrpId = null;
	/**
	 * Integer rather than int, so an unset value reads as null. Unboxing it into an int throws
	 * NullPointerException. The same applies to bookedOnTl.
	 */
	private Integer ticktedFlag = null;
	private String cancelUpgradeFlag = null;
	private String cancelFee = null;
	private String publishedFare = null;
	private Long bookingEngineId = null;
	private String bookingEngineName = null;
	private String PNR = null;
	private Customer cust = null;

	private String costReason = null;

	/**
	 * Card details are plain strings stored exactly as given, with no format check.
	 */
	private String ccNumber = null;
	private String ccType = null;
	private String ccExpireDate = null;
	private String ccHolderName = null;

	/**
	 * Raw list; element types are not checked, so readers must cast each element.
	 */
	private ArrayList itemPricingRPHList = null;

	/**
	 * Primitive, so unlike the other flags it defaults to false and can never be null.
	 */
	private boolean matched = false;

	/**
	 * The three pre-upgrade values are set independently. Nothing keeps them consistent with each
	 * other or with the current flightGrpId and totalFare.
	 */
	private String oldFlightGroupIndexFromBeforeUpdgrade = null;
	private Long oldFlightGroupIdBeforeUpdgrade = null;
	private String oldFlightGroupTotalFareBeforeUpdgrade = null;

	/**
	 * Timestamps are mutable and are stored by reference. A caller changing the object it passed,
	 * or the one it got back, also changes this field. The same applies to created and
	 * ticketedDate.
	 */
	private Timestamp ticketTimeLimit = null;

	private Long tripTravId = null;
	private Long collectionId = null;

	private Integer bookedOnTl = null;

	private ContactObject traveller = null;

	private Timestamp created = null;

	private String currency = null;

	private String fareType = null;

	private Timestamp ticketedDate = null;
	/**
	 * A preformatted string that nothing here derives from the flights' departure dates, so it
	 * does not follow later changes to the flights.
	 */
	private String depDateReformatForDojo = null;
	/**
	 * Status name and id are set separately and are not checked against each other.
	 */
	private String flightGroupStatusName = null;
	private Long flightGroupStatusId = null;

	public void addFlight(FlightObject flight) {
		// Creates the list on first use. A list given earlier to setFlights is appended to in
		// place, so the caller's list grows too.
		if (this.flights == null) {
			this.flights = new ArrayList<FlightObject>();
		}
		// Null flights and duplicates are added as given.
		this.flights.add(flight);
	}

	/**
	 * @return the airportTaxes
	 */
	public String getAirportTaxes() {
		return this.airportTaxes;
	}

	/**
	 * @return the baseFare
	 */
	public String getBaseFare() {
		// Only baseFare is trimmed, and only on read. The stored value keeps its whitespace, so a
		// value set as " 120.00 " reads back as "120.00". The other fare getters return values
		// exactly as set.
		if (this.baseFare == null) {
			return null;
		}
		else {
			return this.baseFare.trim();
		}
	}

	/**
	 * @return the flights
	 */
	public ArrayList<FlightObject> getFlights() {
		// Returns the live list, not a copy; changes made by the caller affect this object.
		return this.flights;
	}

	/**
	 * @return the ticketingAirline
	 */
	public String getTicketingAirline() {
		return this.ticketingAirline;
	}

	/**
	 * @return the totalFare
	 */
	public String getTotalFare() {
		return this.totalFare;
	}

	/**
	 * @return the VAT
	 */
	public String getVAT() {
		return this.VAT;
	}

	/**
	 * @param airportTaxes the airportTaxes to set
	 */
	public void setAirportTaxes(String airportTaxes) {
		this.airportTaxes = airportTaxes;
	}

	/**
	 * @param baseFare the baseFare to set
	 */
	public void setBaseFare(String baseFare) {
		this.baseFare = baseFare;
	}

	/**
	 * @param flights the flights to set
	 */
	public void setFlights(ArrayList<FlightObject> flights) {
		// Stores the reference, so later addFlight calls append to the caller's list.
		this.flights = flights;
	}

	/**
	 * @param ticketingAirline the ticketingAirline to set
	 */
	public void setTicketingAirline(String ticketingAirline) {
		this.ticketingAirline = ticketingAirline;
	}

	/**
	 * @param totalFare the totalFare to set
	 */
	public void setTotalFare(String totalFare) {
		this.totalFare = totalFare;
	}

	/**
	 * @param VAT the VAT to set
	 */
	public void setVAT(String VAT) {
		this.VAT = VAT;
	}

	/**
	 * @return the flightGrpId
	 */
	public Long getFlightGrpId() {
		return this.flightGrpId;
	}

	/**
	 * @param flightGrpId the flightGrpId to set
	 */
	public void setFlightGrpId(Long flightGrpId) {
		this.flightGrpId = flightGrpId;
	}

	/**
	 * @return the ticketNumber
	 */
	public String getTicketNumber() {
		return this.ticketNumber;
	}

	/**
	 * @param ticketNumber the ticketNumber to set
	 */
	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	/**
	 * @return the ticketingAirlineId
	 */
	public Long getTicketingAirlineId() {
		return this.ticketingAirlineId;
	}

	/**
	 * @param ticketingAirlineId the ticketingAirlineId to set
	 */
	public void setTicketingAirlineId(Long ticketingAirlineId) {
		this.ticketingAirlineId = ticketingAirlineId;
	}

	/**
	 * @return the ticktedFlag
	 */
	public Integer getTicktedFlag() {
		return this.ticktedFlag;
	}

	/**
	 * @param ticktedFlag the ticktedFlag to set
	 */
	public void setTicktedFlag(Integer ticktedFlag) {
		this.ticktedFlag = ticktedFlag;
	}

	/**
	 * Uses no state of this instance; it only converts the given list. An empty list gives a
	 * zero-length array, and a null list throws NullPointerException. An element that is not a
	 * FlightGroupPnrObject or a subclass throws ClassCastException.
	 */
	public FlightGroupPnrObject[] convertArrayListToArray(ArrayList pnrArrayList) {

		FlightGroupPnrObject[] flGrpArray = new FlightGroupPnrObject[pnrArrayList.size()];
		for (int i = 0; i < pnrArrayList.size(); i++) {
			// Null elements are copied as null entries.
			flGrpArray[i] = (FlightGroupPnrObject) pnrArrayList.get(i);
		}
		return flGrpArray;

	}

	/**
	 * @return the cancelFee
	 */
	public String getCancelFee() {
		return this.cancelFee;
	}

	/**
	 * @return the cancelUpgradeFlag
	 */
	public String getCancelUpgradeFlag() {
		return this.cancelUpgradeFlag;
	}

	/**
	 * @return the publishedFare
	 */
	public String getPublishedFare() {
		return this.publishedFare;
	}

	/**
	 * @param cancelFee the cancelFee to set
	 */
	public void setCancelFee(String cancelFee) {
		this.cancelFee = cancelFee;
	}

	/**
	 * @param cancelUpgradeFlag the cancelUpgradeFlag to set
	 */
	public void setCancelUpgradeFlag(String cancelUpgradeFlag) {
		this.cancelUpgradeFlag = cancelUpgradeFlag;
	}

	/**
	 * @param publishedFare the publishedFare to set
	 */
	public void setPublishedFare(String publishedFare) {
		this.publishedFare = publishedFare;
	}

	/**
	 * @return the bookingEngineName
	 */
	public String getBookingEngineName() {
		return this.bookingEngineName;
	}

	/**
	 * @param bookingEngineName the bookingEngineName to set
	 */
	public void setBookingEngineName(String bookingEngineName) {
		this.bookingEngineName = bookingEngineName;
	}

	/**
	 * @return the bookingEngineId
	 */
	public Long getBookingEngineId() {
		return this.bookingEngineId;
	}

	/**
	 * @param bookingEngineId the bookingEngineId to set
	 */
	public void setBookingEngineId(Long bookingEngineId) {
		this.bookingEngineId = bookingEngineId;
	}

	/**
	 * @return the PNR
	 */
	public String getPNR() {
		return this.PNR;
	}

	/**
	 * @param pnr the PNR to set
	 */
	public void setPNR(String pnr) {
		this.PNR = pnr;
	}

	/**
	 * @return the cust
	 */
	public Customer getCust() {
		return this.cust;
	}

	/**
	 * @param cust the cust to set
	 */
	public void setCust(Customer cust) {
		// Customer and traveller are stored by reference, so later changes to those objects show
		// through the getters.
		this.cust = cust;
	}

	/**
	 * @return the ccHolderName
	 */
	public String getCcHolderName() {
		return this.ccHolderName;
	}

	/**
	 * @return the ccNumber
	 */
	public String getCcNumber() {
		return this.ccNumber;
	}

	/**
	 * @return the ccType
	 */
	public String getCcType() {
		return this.ccType;
	}

	/**
	 * @return the costReason
	 */
	public String getCostReason() {
		return this.costReason;
	}

	/**
	 * @param ccHolderName the ccHolderName to set
	 */
	public void setCcHolderName(String ccHolderName) {
		this.ccHolderName = ccHolderName;
	}

	/**
	 * @param ccNumber the ccNumber to set
	 */
	public void setCcNumber(String ccNumber) {
		this.ccNumber = ccNumber;
	}

	/**
	 * @param ccType the ccType to set
	 */
	public void setCcType(String ccType) {
		this.ccType = ccType;
	}

	/**
	 * @param costReason the costReason to set
	 */
	public void setCostReason(String costReason) {
		this.costReason = costReason;
	}

	/**
	 * @return the itemPricingRPHList
	 */
	public ArrayList getItemPricingRPHList() {
		return this.itemPricingRPHList;
	}

	/**
	 * @param itemPricingRPHList the itemPricingRPHList to set
	 */
	public void setItemPricingRPHList(ArrayList itemPricingRPHList) {
		this.itemPricingRPHList = itemPricingRPHList;
	}

	/**
	 * @return the ccExpireDate
	 */
	public String getCcExpireDate() {
		return this.ccExpireDate;
	}

	/**
	 * @param ccExpireDate the ccExpireDate to set
	 */
	public void setCcExpireDate(String ccExpireDate) {
		this.ccExpireDate = ccExpireDate;
	}

	/**
	 * @return the matched
	 */
	public boolean isMatched() {
		return this.matched;
	}

	/**
	 * @param matched the matched to set
	 */
	public void setMatched(boolean matched) {
		this.matched = matched;
	}

	/**
	 * @return the oldFlightGroupIndexFromBeforeUpdgrade
	 */
	public String getOldFlightGroupIndexFromBeforeUpdgrade() {
		return this.oldFlightGroupIndexFromBeforeUpdgrade;
	}

	/**
	 * @param oldFlightGroupIndexFromBeforeUpdgrade the oldFlightGroupIndexFromBeforeUpdgrade to set
	 */
	public void setOldFlightGroupIndexFromBeforeUpdgrade(String oldFlightGroupIndexFromBeforeUpdgrade) {
		this.oldFlightGroupIndexFromBeforeUpdgrade = oldFlightGroupIndexFromBeforeUpdgrade;
	}

	/**
	 * @return the oldFlightGroupIdBeforeUpdgrade
	 */
	public Long getOldFlightGroupIdBeforeUpdgrade() {
		return this.oldFlightGroupIdBeforeUpdgrade;
	}

	/**
	 * @param oldFlightGroupIdBeforeUpdgrade the oldFlightGroupIdBeforeUpdgrade to set
	 */
	public void setOldFlightGroupIdBeforeUpdgrade(Long oldFlightGroupIdBeforeUpdgrade) {
		this.oldFlightGroupIdBeforeUpdgrade = oldFlightGroupIdBeforeUpdgrade;
	}

	/**
	 * @return the oldFlightGroupTotalFareBeforeUpdgrade
	 */
	public String getOldFlightGroupTotalFareBeforeUpdgrade() {
		return this.oldFlightGroupTotalFareBeforeUpdgrade;
	}

	/**
	 * @param oldFlightGroupTotalFareBeforeUpdgrade the oldFlightGroupTotalFareBeforeUpdgrade to set
	 */
	public void setOldFlightGroupTotalFareBeforeUpdgrade(String oldFlightGroupTotalFareBeforeUpdgrade) {
		this.oldFlightGroupTotalFareBeforeUpdgrade = oldFlightGroupTotalFareBeforeUpdgrade;
	}

	/**
	 * @return the ticketTimeLimit
	 */
	public Timestamp getTicketTimeLimit() {
		return this.ticketTimeLimit;
	}

	/**
	 * @param ticketTimeLimit the ticketTimeLimit to set
	 */
	public void setTicketTimeLimit(Timestamp ticketTimeLimit) {
		this.ticketTimeLimit = ticketTimeLimit;
	}

	/**
	 * @return the collectionId
	 */
	public Long getCollectionId() {
		return this.collectionId;
	}

	/**
	 * @return the tripTravId
	 */
	public Long getTripTravId() {
		return this.tripTravId;
	}

	/**
	 * @param collectionId the collectionId to set
	 */
	public void setCollectionId(Long collectionId) {
		this.collectionId = collectionId;
	}

	/**
	 * @param tripTravId the tripTravId to set
	 */
	public void setTripTravId(Long tripTravId) {
		this.tripTravId = tripTravId;
	}

	/**
	 * @return the traveller
	 */
	public ContactObject getTraveller() {
		return this.traveller;
	}

	/**
	 * @param traveller the traveller to set
	 */
	public void setTraveller(ContactObject traveller) {
		this.traveller = traveller;
	}

	/**
	 * @return the bookedOnTl
	 */
	public Integer getBookedOnTl() {
		return this.bookedOnTl;
	}

	/**
	 * @param bookedOnTl the bookedOnTl to set
	 */
	public void setBookedOnTl(Integer bookedOnTl) {
		this.bookedOnTl = bookedOnTl;
	}

	/**
	 * @return the created
	 */
	public Timestamp getCreated() {
		return this.created;
	}

	/**
	 * @param created the created to set
	 */
	public void setCreated(Timestamp created) {
		this.created = created;
	}

	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return this.currency;
	}

	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * @return the fareType
	 */
	public String getFareType() {
		return this.fareType;
	}

	/**
	 * @param fareType the fareType to set
	 */
	public void setFareType(String fareType) {
		this.fareType = fareType;
	}

	/**
	 * @return the ticketedDate
	 */
	public Timestamp getTicketedDate() {
		return this.ticketedDate;
	}

	/**
	 * @param ticketedDate the ticketedDate to set
	 */
	public void setTicketedDate(Timestamp ticketedDate) {
		this.ticketedDate = ticketedDate;
	}

	/**
	 * @param flightGroupStatusId the flightGroupStatusId to set
	 */
	public void setFlightGroupStatusId(Long flightGroupStatusId) {
		this.flightGroupStatusId = flightGroupStatusId;
	}

	/**
	 * @param flightGroupStatusName the flightGroupStatusName to set
	 */
	public void setFlightGroupStatusName(String flightGroupStatusName) {
		this.flightGroupStatusName = flightGroupStatusName;
	}

	/**
	 * @return the flightGroupStatusId
	 */
	public Long getFlightGroupStatusId() {
		return this.flightGroupStatusId;
	}

	/**
	 * @return the flightGroupStatusName
	 */
	public String getFlightGroupStatusName() {
		return this.flightGroupStatusName;
	}

	/**
	 * @return the depDateReformatForDojo
	 */
	public String getDepDateReformatForDojo() {
		return this.depDateReformatForDojo;
	}

	/**
	 * @param depDateReformatForDojo the depDateReformatForDojo to set
	 */
	public void setDepDateReformatForDojo(String depDateReformatForDojo) {
		this.depDateReformatForDojo = depDateReformatForDojo;
	}

}
