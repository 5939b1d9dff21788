/*
 * Holds one trip's data as a mutable bean: the trip's identity and status, the booker, traveller,
 * manager, agent and approver details, arrays of accommodation, car hire, flight and flight group
 * bookings, and many fee and cost totals. Most members are plain accessors. A few derive values:
 * name getters reformat stored text, the date string getters format timestamps, the max-cost
 * getters turn any zero into 0.00, and getTotalTripMaxCost sums and caches four of them. Flight
 * groups are linked to travellers by id when travellers are set or flight groups arrive as a
 * Vector, so whichever of the two is set second through those paths makes the links.
 */
package utility.dataobjects;

import com.dortanex.approval.Conclusion;

import dataTransferObject.trip.RequestForConsultantAssistanceDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import utility.GeneralFunctions;
import utility.StringHelperFunctions;
import utility.customExceptions.BadDateFormatException;

/**
 * Marked deprecated and extends TripObject, overriding its trip id and PNR accessors. Most fields
 * start null, except tripServiceFee and tripServiceFeeVAT, which start at zero, notes and
 * tripFeeTypes, which start as empty lists, and vipStatus, which starts false.
 */
@Deprecated
public class TripReturnObject extends TripObject implements Serializable{
	
	/**
	 * Backs the overridden getTrip_id and setTrip_id, so calls made through a TripObject reference
	 * read and write this field; getUri and getTrip_idString both depend on it.
	 */
	private Long trip_id = null;
	private String tripPNR = null;
	private Long tripStatus = null;
	private String tripStatusName = null;
	private String tripStatusDescription = null;
	private String resNumber = null;
	private String paymentStatus = null;
	private Long invoiceId = null;

	/**
	 * The booker, traveller and manager groups are set independently; nothing in this class keeps
	 * the ids in step with the names, emails or staff codes.
	 */
	private Long booker_id = null;
	private String booker_staff_code = null;
	private String booker_name = null;
	private String booker_surname = null;
	private String booker_dept = null;
	private String booker_phone = null;
	private String booker_email = null;

	private Long traveller_id = null;
	private String traveller_staff_code = null;
	private String traveller_name = null;
	private String traveller_surname = null;
	
	/**
	 * traveller_LOB is a separate String from travellerLobId and travellerLobName; no code here
	 * derives one from another.
	 */
	private String traveller_LOB = null;
	private String traveller_dept = null;
	private String traveller_phone = null;
	private String traveller_work_phone = null;
	private String traveller_email = null;

	private Long manager_id = null;
	private String manager_staff_code = null;
	private String manager_name = null;
	private String manager_surname = null;
	private String manager_dept = null;
	private String manager_phone = null;
	private String manager_email = null;
	
	private String firstBookingId = null;
	private Long bookerLobId = null;
	private Long travellerLobId = null;
	private Long managerLobId = null;
	private String bookerLobName = null;
	private String travellerLobName = null;
	private String managerLobName = null;
	private String ticketTimeLimitUrgent = null;
	
	/**
	 * These arrays are replaced outright by both the array and the Vector setters, while
	 * addAccomodationObject grows accomObjects one slot at a time.
	 */
	private AccomodationObject[] accomObjects = null;
	private CarHireObject[] carHireObjects = null;
	private FlightObject[] flightObjects = null;

	/**
	 * Starts at zero rather than null, so reading the fee before any set yields 0; the setter
	 * still accepts null.
	 */
	private BigDecimal tripServiceFee = new BigDecimal("0");
	private BigDecimal tripServiceFeeVAT = new BigDecimal("0");
	/**
	 * Raw ArrayLists, so element types are not checked when items are added or read.
	 */
	private ArrayList otherItemsArray = null;
	private ArrayList tripFees = null;
	
	/**
	 * Entries whose trip traveller id matches a traveller's map id get that traveller attached by
	 * assignTravellersToFlightGroup.
	 */
	private FlightGroupPnrObject[] flightGroupPnrObjects = null;
	
	private String company_name = null;
	private String company_logo = null;
	private Timestamp startDate = null;
	private Timestamp endDate = null;
	private String trip_reason = null;
	private String trip_info = null;
	private String trip_instructions = null;
	private String travel_order_num = null;
	
	private Long travel_agent_id = null;
	private Long travel_agency_id = null;
	private String agencyName = null;
	private String agentName = null;
	private String agentSurname = null;
	private String agentEmail = null;
	private String agentWorkTelephone = null;
    private Long agentId = null;

	private String approverFirstName = null;
	private String approverSurName = null;
	private String approverEmail = null;
	private String approverTelephone = null;
	/**
	 * The approval outcome, its message and the id of the trip this one resubmits are stored as
	 * given, with no checks.
	 */
	private Conclusion conclusion;
	private String conclusionMessage;
	private Long reSubmissionOf;
	
	private Timestamp requestedDate = null;
	
	private String tripRequirementsUri = null;
	private String modifyAble;
	private boolean vipStatus;
	
	/**
	 * These totals are stored values only; nothing here computes them from the booking arrays.
	 */
	private BigDecimal totalCarCost = null;
	private BigDecimal totalFlightCost = null;
	private BigDecimal totalAccomCost = null;
	private BigDecimal totalTripCost = null;
	
	private RequestForConsultantAssistanceDTO requestForConsultantAssistanceDTO;
	
	
	/**
	 * Recreates the list if notes was set to null, for example through setNotes(null), then
	 * appends; duplicates are allowed and order of calls is kept.
	 */
	public void addNotes(TripNotes note){
		if (notes == null)
			notes = new ArrayList();
		notes.add(note);
	}
	
	/**
	 * @return the requestForConsultantAssistanceDTO
	 */
	public RequestForConsultantAssistanceDTO getRequestForConsultantAssistanceDTO() {
		return requestForConsultantAssistanceDTO;
	}

	/**
	 * @param requestForConsultantAssistanceDTO the requestForConsultantAssistanceDTO to set
	 */
	public void setRequestForConsultantAssistanceDTO(RequestForConsultantAssistanceDTO requestForConsultantAssistanceDTO) {
		this.requestForConsultantAssistanceDTO = requestForConsultantAssistanceDTO;
	}	
	/**
	 * @return Returns the accomObjects.
	 */
	public AccomodationObject[] getAccomObjects() {
		return accomObjects;
	}
	/**
	 * @return Returns the carHireObjects.
	 */
	public CarHireObject[] getCarHireObjects() {
		return carHireObjects;
	}
	/**
	 * @return Returns the flightObjects.
	 */
	public FlightObject[] getFlightObjects() {
		return flightObjects;
	}
	/**
	 * @return Returns the manager_name.
	 */
	public String getManager_name() {		
		// Returns the stored name passed through StringHelperFunctions.convertFirstLettersToUppers
		// on each call; the setter keeps the raw text, so the field itself is never changed by
		// reading.
		return StringHelperFunctions.convertFirstLettersToUppers(this.manager_name);
	}
	/**
	 * @return Returns the manager_surname.
	 */
	public String getManager_surname() {
		return StringHelperFunctions.convertFirstLettersToUppers(this.manager_surname);
	}
	/**
	 * @return Returns the traveller_name.
	 */
	public String getTraveller_name() {		
		return StringHelperFunctions.convertFirstLettersToUppers(this.traveller_name);
	}
	/**
	 * @return Returns the traveller_surname.
	 */
	public String getTraveller_surname() {
		return StringHelperFunctions.convertFirstLettersToUppers(this.traveller_surname);
	}
	/**
	 * @param accomObjects The accomObjects to set.
	 */
	public void setAccomObjects(AccomodationObject[] accomObjects) {
		this.accomObjects = accomObjects;
	}
	/**
	 * @param carHireObjects The carHireObjects to set.
	 */
	public void setCarHireObjects(CarHireObject[] carHireObjects) {
		this.carHireObjects = carHireObjects;
	}
	/**
	 * @param flightObjects The flightObjects to set.
	 */
	public void setFlightObjects(FlightObject[] flightObjects) {
		this.flightObjects = flightObjects;
	}
	/**
	 * @param manager_name The manager_name to set.
	 */
	public void setManager_name(String manager_name) {
		// Stores the value unformatted; formatting happens only in the matching getter.
		this.manager_name = manager_name;
	}
	/**
	 * @param manager_surname The manager_surname to set.
	 */
	public void setManager_surname(String manager_surname) {
		this.manager_surname = manager_surname;
	}
	/**
	 * @param traveller_name The traveller_name to set.
	 */
	public void setTraveller_name(String traveller_name) {
		this.traveller_name = traveller_name;
	}
	/**
	 * @param traveller_surname The traveller_surname to set.
	 */
	public void setTraveller_surname(String traveller_surname) {
		this.traveller_surname = traveller_surname;
	}
	/**
	 * Department, email and phone values are returned exactly as stored, unlike the name getters.
	 */
	public String getManager_dept() {
		return manager_dept;
	}
	public String getManager_email() {
		return manager_email;
	}
	public String getManager_phone() {
		return manager_phone;
	}
	public String getTraveller_dept() {
		return traveller_dept;
	}
	public String getTraveller_email() {
		return traveller_email;
	}
	public String getTraveller_phone() {
		return traveller_phone;
	}
	public void setManager_dept(String string) {
		manager_dept = string;
	}
	public void setManager_email(String string) {
		manager_email = string;
	}
	public void setManager_phone(String string) {
		manager_phone = string;
	}
	public void setTraveller_dept(String string) {
		traveller_dept = string;
	}
	public void setTraveller_email(String string) {
		traveller_email = string;
	}
	public void setTraveller_phone(String string) {
		traveller_phone = string;
	}
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String string) {
		company_name = string;
	}
	/**
	 * The raw Timestamp getters return the stored objects; the String variants below format them.
	 */
	public Timestamp getEndDate() {
		return endDate;
	}
	public Timestamp getStartDate() {
		return startDate;
	}
	
	/**
	 * Returns an empty string when no end date is set; otherwise Timestamp.toString(), which has
	 * the form yyyy-mm-dd hh:mm:ss.fffffffff, is handed to
	 * GeneralFunctions.timestampStringToReadableString, which may throw BadDateFormatException.
	 */
	public String getEndDateString() throws BadDateFormatException{
		if (endDate == null)
			return "";
		else
			return GeneralFunctions.timestampStringToReadableString(this.endDate.toString());
	}
	
	/**
	 * Same handling as getEndDateString: a null start date gives an empty string with no
	 * exception.
	 */
	public String getStartDateString() throws BadDateFormatException{
		if (startDate == null)
			return "";
		else
			return GeneralFunctions.timestampStringToReadableString(this.startDate.toString()); 
	}
	
	public void setEndDate(Timestamp timestamp) {
		endDate = timestamp;
	}
	public void setStartDate(Timestamp timestamp) {
		startDate = timestamp;
	}
	public String getTrip_info() {
		return trip_info;
	}
	public String getTrip_instructions() {
		return trip_instructions;
	}
	public String getTrip_reason() {
		return trip_reason;
	}
	public void setTrip_info(String string) {
		trip_info = string;
	}
	public void setTrip_instructions(String string) {
		trip_instructions = string;
	}
	public void setTrip_reason(String string) {
		trip_reason = string;
	}
	public String getTravel_order_num() {
		return travel_order_num;
	}
	public void setTravel_order_num(String string) {
		travel_order_num = string;
	}
	public String getManager_staff_code() {
		return manager_staff_code;
	}
	public void setManager_staff_code(String value) {
		manager_staff_code = value;
	}

	/**
	 * Treats a null array as empty, copies the existing entries into an array one longer and puts
	 * the new item last; for example, 2 existing entries become a new array of 3 with the argument
	 * at index 2. Each call copies the whole array.
	 */
	public void addAccomodationObject(AccomodationObject accomodationObject){
		if (accomObjects == null){
			accomObjects = new AccomodationObject[0];
		}
		AccomodationObject temp[] = new AccomodationObject[accomObjects.length+1];
		for (int i=0;i<accomObjects.length;i++){
			temp[i] = accomObjects[i];
		}
		temp[accomObjects.length] = accomodationObject;
		// The field is replaced by the new array, so any reference to the old array obtained from
		// getAccomObjects no longer sees additions.
		accomObjects = temp;
	}
	
	/**
	 * Scans accomObjects for the first entry whose booking id equals bookingId and sets its
	 * reservation type and reservation number. accomObjects must already be set, because the loop
	 * reads its length; when no entry matches, nothing changes.
	 */
	public void updateAccomodationObject(Long bookingId,Integer type, String reservationId) {
		for (int i=0;i<accomObjects.length;i++){
			if (accomObjects[i].getBookingID().equals(bookingId)){
				accomObjects[i].setResType(type);
				accomObjects[i].setReservationNumber(reservationId);
				// Setting i to the array length ends the loop after the first match, so later
				// entries with the same booking id are left as they were.
				i=accomObjects.length;
			}
		}
	}
	/**
	 * Agency and agent names go through the same first-letter formatting as the person names; the
	 * agent email and work phone are returned as stored.
	 */
	public String getAgencyName() {
		return StringHelperFunctions.convertFirstLettersToUppers(this.agencyName);
	}
	public String getAgentName() {
		return StringHelperFunctions.convertFirstLettersToUppers(this.agentName);
	}
	public String getAgentSurname() {
		return StringHelperFunctions.convertFirstLettersToUppers(this.agentSurname);
	}
	public void setAgencyName(String string) {
		agencyName = string;
	}
	public void setAgentName(String string) {
		agentName = string;
	}
	public void setAgentSurname(String string) {
		agentSurname = string;
	}

	public String getBooker_dept() {
		return booker_dept;
	}
	public String getBooker_email() {
		return booker_email;
	}
	/**
	 * Only the booker's name and surname are reformatted; the department, email and phone are
	 * returned as stored.
	 */
	public String getBooker_name() {
		return StringHelperFunctions.convertFirstLettersToUppers(booker_name);
	}
	public String getBooker_phone() {
		return booker_phone;
	}
	public String getBooker_surname() {
		return StringHelperFunctions.convertFirstLettersToUppers(booker_surname);
	}
	public void setBooker_dept(String string) {
		booker_dept = string;
	}
	public void setBooker_email(String string) {
		booker_email = string;
	}
	public void setBooker_name(String string) {
		booker_name = string;
	}
	public void setBooker_phone(String string) {
		booker_phone = string;
	}
	public void setBooker_surname(String string) {
		booker_surname = string;
	}
		
	public String getBooker_staff_code() {
		return booker_staff_code;
	}
	/**
	 * travel_agent_id and agentId are separate fields with separate setters, and nothing here
	 * keeps them equal.
	 */
	public Long getTravel_agency_id() {
		return travel_agency_id;
	}
	public Long getTravel_agent_id() {
		return travel_agent_id;
	}
	public String getTraveller_staff_code() {
		return traveller_staff_code;
	}
	public void setBooker_staff_code(String value) {
		booker_staff_code = value;
	}
	public void setTravel_agency_id(Long l) {
		travel_agency_id = l;
	}
	public void setTravel_agent_id(Long l) {
		travel_agent_id = l;
	}
	public void setTraveller_staff_code(String value) {
		traveller_staff_code = value;
	}
	/**
	 * A null Vector leaves the current array untouched, unlike the array overload, which stores
	 * null. Otherwise a new array is built in Vector order.
	 */
	public void setCarHireObjects(Vector vector){
		if (vector != null){
			carHireObjects = new CarHireObject[vector.size()];
			for (int i=0;i<vector.size();i++){
				// Each element is cast, so an element of another type throws ClassCastException
				// partway through, after the field already points at the new, partly filled array.
				carHireObjects[i] = (CarHireObject)vector.get(i);
			}
		}
	}
	
	public void setFlightObjects(Vector vector){
		if (vector != null){
			flightObjects = new FlightObject[vector.size()];
			for (int i=0;i<vector.size();i++){
				flightObjects[i] = (FlightObject)vector.get(i);
			}
		}
	}

	/**
	 * After building the array, this overload links flight groups to travellers, so it has effect
	 * only if travellers were set earlier.
	 */
	public void setFlightGroupPnrObjects(Vector vector){
		if (vector != null){
			flightGroupPnrObjects = new FlightGroupPnrObject[vector.size()];
			for (int i=0;i<vector.size();i++){
				flightGroupPnrObjects[i] = (FlightGroupPnrObject)vector.get(i);
			}
			// Without this call, flight groups set after the travellers would carry no traveller.
			this.assignTravellersToFlightGroup();
		}
	}
	
	/**
	 * Same null handling as the other Vector setters: a null Vector keeps the old accommodation
	 * array.
	 */
	public void setAccomObjects(Vector vector){
		if (vector != null){
			accomObjects = new AccomodationObject[vector.size()];
			for (int i=0;i<vector.size();i++){
				accomObjects[i] = (AccomodationObject)vector.get(i);
			}
		}
	}
	/**
	 * Per-category cost totals are stored and returned as given and may be null; they are separate
	 * from the request max-cost fields further down.
	 */
	public BigDecimal getTotalAccomCost() {
		return totalAccomCost;
	}
	public BigDecimal getTotalCarCost() {
		return totalCarCost;
	}
	public BigDecimal getTotalFlightCost() {
		return totalFlightCost;
	}
	public void setTotalAccomCost(BigDecimal amount) {
		totalAccomCost = amount;
	}
	public void setTotalCarCost(BigDecimal amount) {
		totalCarCost = amount;
	}
	public void setTotalFlightCost(BigDecimal amount) {
		totalFlightCost = amount;
	}
	public BigDecimal getTotalTripCost() {
		return totalTripCost;
	}
	public void setTotalTripCost(BigDecimal amount) {
		totalTripCost = amount;
	}
	/**
	 * Returns the stored array itself, so changes to its elements by a caller are visible through
	 * this object.
	 */
	public FlightChange[] getFlightChanges() {
		return flightChanges;
	}
	public void setFlightChanges(FlightChange[] changes) {
		flightChanges = changes;
	}
	
	/**
	 * @return Returns the company_logo.
	 */
	public String getCompany_logo() {
		return company_logo;
	}
	/**
	 * @param company_logo The company_logo to set.
	 */
	public void setCompany_logo(String company_logo) {
		this.company_logo = company_logo;
	}
	
	
	/**
	 * @return the flightGroupPnrObjects
	 */
	public FlightGroupPnrObject[] getFlightGroupPnrObjects() {
		return flightGroupPnrObjects;
	}
	
	/**
	 * @param flightGroupPnrObjects the flightGroupPnrObjects to set
	 */
	public void setFlightGroupPnrObjects(
			FlightGroupPnrObject[] flightGroupPnrObjects) {
		this.flightGroupPnrObjects = flightGroupPnrObjects;
	}
	
	/**
	 * @return the tripServiceFee
	 */
	public BigDecimal getTripServiceFee() {
		return tripServiceFee;
	}
	
	/**
	 * @param tripServiceFee the tripServiceFee to set
	 */
	public void setTripServiceFee(BigDecimal tripServiceFee) {
		this.tripServiceFee = tripServiceFee;
	}
	
	/**
	 * @return the tripServiceFeeVAT
	 */
	public BigDecimal getTripServiceFeeVAT() {
		return tripServiceFeeVAT;
	}
	
	/**
	 * @param tripServiceFeeVAT the tripServiceFeeVAT to set
	 */
	public void setTripServiceFeeVAT(BigDecimal tripServiceFeeVAT) {
		this.tripServiceFeeVAT = tripServiceFeeVAT;
	}
	/**
	 * @return the travellers
	 */
	public ContactObject[] getTravellers() {
		return travellers;
	}
	/**
	 * @param travellers the travellers to set
	 */
	public void setTravellers(ContactObject[] travellers) {
		this.travellers = travellers;
		// Linking runs before the null check, and assignTravellersToFlightGroup does nothing for a
		// null or empty array.
		assignTravellersToFlightGroup();
		// A null traveller array gives a null non-primary array, while an empty one gives an empty
		// array.
		if (this.travellers == null){
			this.travellersNonPrimary = null;
		} else if (this.travellers.length==0 || this.travellers.length==1){
			travellersNonPrimary = new ContactObject[0];
		} else {
			// Sized for exactly one primary traveller; the loop grows it when no primary is found.
			travellersNonPrimary = new ContactObject[this.travellers.length-1];
			int i = 0;
			// i walks the travellers and n the output slot, and both step together. Skipping a
			// primary traveller advances only i, so every later traveller shifts down one slot.
			// Trace for [A primary, B, C]: A is skipped, B goes to slot 0 and C to slot 1, giving
			// [B, C].
			for(int n = 0; i < this.travellers.length; i++,n++){
				// Skips the primary traveller by moving i one place before the copy.
				if(this.travellers[i].getTripTravellerPrimary())
					i++;
				// Reached when the last traveller was primary and was skipped; continue then ends
				// the loop without writing. For [A, B, C primary] the result is [A, B].
				if(i >= this.travellers.length)
					continue;
				// Grows the array by one when every traveller is non-primary. For [A, B, C] with
				// no primary, the array starts at size 2 and grows to 3 for C.
				if(n == travellersNonPrimary.length)
					travellersNonPrimary = Arrays.copyOf(travellersNonPrimary, n+1);
				travellersNonPrimary[n] = this.travellers[i];
			}
		}
	}
	/**
	 * Assign each flight group to its traveller if it is traveller specific
	 */
	private void assignTravellersToFlightGroup() {
		if (travellers != null && travellers.length > 0 && flightGroupPnrObjects != null){
			for (int i=0;i<flightGroupPnrObjects.length;i++){
				// A null trip traveller id marks a group as not tied to one traveller, so it is
				// skipped.
				if (flightGroupPnrObjects[i].getTripTravId() != null){
					for (int t=0;t<travellers.length;t++){
						// The null check on the traveller's map id comes first so that equals is
						// never called on null.
						if (travellers[t].getTripTravellerMapId() != null && travellers[t].getTripTravellerMapId().equals(flightGroupPnrObjects[i].getTripTravId())){
							flightGroupPnrObjects[i].setTraveller(travellers[t]);
							// Stops at the first matching traveller, so when two travellers share
							// a map id the earlier one in the array wins.
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * @return the travellersNonPrimary
	 */
	public ContactObject[] getTravellersNonPrimary() {
		return travellersNonPrimary;
	}
	
	/**
	 * @return the tripStatus
	 */
	public Long getTripStatus() {
		return tripStatus;
	}
	
	/**
	 * @param tripStatus the tripStatus to set
	 */
	public void setTripStatus(Long tripStatus) {
		this.tripStatus = tripStatus;
	}
	/**
	 * These fields are declared mid-class but initialised before any constructor body runs, like
	 * those at the top.
	 */
	private ContactObject travellers[] = null;
	private ContactObject travellersNonPrimary[] = null;
	/**
	 * Leisure flight groups are stored separately and are never linked to travellers by
	 * assignTravellersToFlightGroup.
	 */
	private FlightGroupPnrObject flightGroupPnrLeasureObjects[] = null;
	private BigDecimal totalOtherItemCost = null;
	
	/**
	 * May stay null; getTotalServiceFeeCost reports null as 0.00 without storing it.
	 */
	private BigDecimal totalServiceFeeCost = null;
	
	/**
	 * Starts as an empty list so getNotes returns an empty list rather than null until
	 * setNotes(null) is called.
	 */
	private ArrayList notes = new ArrayList();
	
	/**
	 * @return Returns the notes.
	 */
	public ArrayList getNotes() {
		return notes;
	}
	/**
	 * @param notes The notes to set.
	 */
	public void setNotes(ArrayList notes) {
		this.notes = notes;
	}
	
	private FlightChange[] flightChanges = null;
	/**
	 * @param travellersNonPrimary the travellersNonPrimary to set
	 */
	public void setTravellersNonPrimary(ContactObject[] travellersNonPrimary) {
		// Overrides the list derived by setTravellers, but the next setTravellers call recomputes
		// it.
		this.travellersNonPrimary = travellersNonPrimary;
	}
	public String getAgentWorkTelephone() {
		return agentWorkTelephone;
	}
	/**
	 * @param agentWorkTelephone the agentWorkTelephone to set
	 */
	public void setAgentWorkTelephone(String agentWorkTelephone) {
		this.agentWorkTelephone = agentWorkTelephone;
	}
	/**
	 * @return the agentEmail
	 */
	public String getAgentEmail() {
		return agentEmail;
	}
	/**
	 * @param agentEmail the agentEmail to set
	 */
	public void setAgentEmail(String agentEmail) {
		this.agentEmail = agentEmail;
	}
	
	/**
	 * @return the tripId as a String
	 */
	public String getTrip_idString() {
		// Uses string concatenation, so a trip id of 42 gives "42" and a null id gives the text
		// "null" rather than an exception.
		return ""+getTrip_id();
	}
	/**
	 * @return the tripFees
	 */
	public ArrayList getTripFees() {
		return tripFees;
	}
	/**
	 * @param tripFees the tripFees to set
	 */
	public void setTripFees(ArrayList tripFees) {
		this.tripFees = tripFees;
	}
	/**
	 * @return the flightGroupPnrLeasureObjects
	 */
	public FlightGroupPnrObject[] getFlightGroupPnrLeasureObjects() {
		return flightGroupPnrLeasureObjects;
	}
	/**
	 * @return the otherItemsArray
	 */
	public ArrayList getOtherItemsArray() {
		return otherItemsArray;
	}
	/**
	 * @param flightGroupPnrLeasureObjects the flightGroupPnrLeasureObjects to set
	 */
	public void setFlightGroupPnrLeasureObjects(
			FlightGroupPnrObject[] flightGroupPnrLeasureObjects) {
		this.flightGroupPnrLeasureObjects = flightGroupPnrLeasureObjects;
	}
	/**
	 * @param otherItemsArray the otherItemsArray to set
	 */
	public void setOtherItemsArray(ArrayList otherItemsArray) {
		this.otherItemsArray = otherItemsArray;
	}
	/**
	 * @return the totalOtherItemCost
	 */
	public BigDecimal getTotalOtherItemCost() {
		return totalOtherItemCost;
	}
	/**
	 * @return the totalServiceFeeCost
	 */
	public BigDecimal getTotalServiceFeeCost() {
		// Returns a new 0.00 on each call while the field is null, leaving the field null.
		if (totalServiceFeeCost == null){
			return new BigDecimal("0.00");
		}
		return totalServiceFeeCost;
	}
	/**
	 * @param totalOtherItemCost the totalOtherItemCost to set
	 */
	public void setTotalOtherItemCost(BigDecimal totalOtherItemCost) {
		this.totalOtherItemCost = totalOtherItemCost;
	}
	/**
	 * @param totalServiceFeeCost the totalServiceFeeCost to set
	 */
	public void setTotalServiceFeeCost(BigDecimal totalServiceFeeCost) {
		this.totalServiceFeeCost = totalServiceFeeCost;
	}
	/**
	 * @return the tripFeeTypes
	 */
	public ArrayList getTripFeeTypes() {
		return tripFeeTypes;
	}
	/**
	 * @param tripFeeTypes the tripFeeTypes to set
	 */
	public void setTripFeeTypes(ArrayList tripFeeTypes) {
		this.tripFeeTypes = tripFeeTypes;
	}
		
	/**
	 * Starts as an empty list; the setter can replace it with null.
	 */
	private ArrayList tripFeeTypes = new ArrayList();
	/**
	 * @return the totalOtherFeeExcl
	 */
	public BigDecimal getTotalOtherFeeExcl() {
		return totalOtherFeeExcl;
	}
	/**
	 * @return the totalOtherFeeIncl
	 */
	public BigDecimal getTotalOtherFeeIncl() {
		return totalOtherFeeIncl;
	}
	/**
	 * @return the totalOtherFeeVat
	 */
	public BigDecimal getTotalOtherFeeVat() {
		return totalOtherFeeVat;
	}
	/**
	 * @return the totalServiceFeeExcl
	 */
	public BigDecimal getTotalServiceFeeExcl() {
		return totalServiceFeeExcl;
	}
	/**
	 * @return the totalServiceFeeIncl
	 */
	public BigDecimal getTotalServiceFeeIncl() {
		return totalServiceFeeIncl;
	}
	/**
	 * @return the totalServiceFeeVat
	 */
	public BigDecimal getTotalServiceFeeVat() {
		return totalServiceFeeVat;
	}
	/**
	 * @param totalOtherFeeExcl the totalOtherFeeExcl to set
	 */
	public void setTotalOtherFeeExcl(BigDecimal totalOtherFeeExcl) {
		this.totalOtherFeeExcl = totalOtherFeeExcl;
	}
	/**
	 * @param totalOtherFeeIncl the totalOtherFeeIncl to set
	 */
	public void setTotalOtherFeeIncl(BigDecimal totalOtherFeeIncl) {
		this.totalOtherFeeIncl = totalOtherFeeIncl;
	}
	/**
	 * @param totalOtherFeeVat the totalOtherFeeVat to set
	 */
	public void setTotalOtherFeeVat(BigDecimal totalOtherFeeVat) {
		this.totalOtherFeeVat = totalOtherFeeVat;
	}
	/**
	 * @param totalServiceFeeExcl the totalServiceFeeExcl to set
	 */
	public void setTotalServiceFeeExcl(BigDecimal totalServiceFeeExcl) {
		this.totalServiceFeeExcl = totalServiceFeeExcl;
	}
	/**
	 * @param totalServiceFeeIncl the totalServiceFeeIncl to set
	 */
	public void setTotalServiceFeeIncl(BigDecimal totalServiceFeeIncl) {
		this.totalServiceFeeIncl = totalServiceFeeIncl;
	}
	/**
	 * @param totalServiceFeeVat the totalServiceFeeVat to set
	 */
	public void setTotalServiceFeeVat(BigDecimal totalServiceFeeVat) {
		this.totalServiceFeeVat = totalServiceFeeVat;
	}
	/**
	 * Excl, Incl and Vat fields for other fees and service fees are stored independently; nothing
	 * here checks that Excl plus Vat equals Incl.
	 */
	private BigDecimal totalOtherFeeExcl = null;
	private BigDecimal totalOtherFeeIncl = null;
	private BigDecimal totalOtherFeeVat = null;
	private BigDecimal totalServiceFeeExcl = null;
	private BigDecimal totalServiceFeeIncl = null;
	private BigDecimal totalServiceFeeVat = null;
	
	
	/**
	 * @return the tripType
	 */
	public Integer getTripType() {
		return tripType;
	}
	/**
	 * @param tripType the tripType to set
	 */
	public void setTripType(Integer tripType) {
		this.tripType = tripType;
	}
	
	/**
	 * Stored as given with no range check; null until set.
	 */
	private Integer tripType = null;

	
	/**
	 * @return the traveller_work_phone
	 */
	public String getTraveller_work_phone() {
		return traveller_work_phone;
	}
	/**
	 * @param traveller_work_phone the traveller_work_phone to set
	 */
	public void setTraveller_work_phone(String traveller_work_phone) {
		this.traveller_work_phone = traveller_work_phone;
	}
	
	/**
	 * @return the ticketTimeLimitUrgent
	 */
	public String getTicketTimeLimitUrgent() {
		return ticketTimeLimitUrgent;
	}
	/**
	 * @param ticketTimeLimitUrgent the ticketTimeLimitUrgent to set
	 */
	public void setTicketTimeLimitUrgent(String ticketTimeLimitUrgent) {
		this.ticketTimeLimitUrgent = ticketTimeLimitUrgent;
	}
	
	
	/**
	 * @return the tripStatusName
	 */
	public String getTripStatusName() {
		return tripStatusName;
	}
	/**
	 * @param tripStatusName the tripStatusName to set
	 */
	public void setTripStatusName(String tripStatusName) {
		this.tripStatusName = tripStatusName;
	}
	
	/**
	 * @return the trip_id
	 */
	@Override
	public Long getTrip_id() {
		// This override and the three below keep trip_id and tripPNR in this class's own fields.
		return trip_id;
	}
	/**
	 * @return the tripPNR
	 */
	@Override
	public String getTripPNR() {
		return tripPNR;
	}
	/**
	 * @param trip_id the trip_id to set
	 */
	@Override
	public void setTrip_id(Long trip_id) {
		this.trip_id = trip_id;
	}
	/**
	 * @param tripPNR the tripPNR to set
	 */
	@Override
	public void setTripPNR(String tripPNR) {
		this.tripPNR = tripPNR;
	}
	
	/**
	 * @return the tripStatusDescription
	 */
	public String getTripStatusDescription() {
		return tripStatusDescription;
	}
	/**
	 * @param tripStatusDescription the tripStatusDescription to set
	 */
	public void setTripStatusDescription(String tripStatusDescription) {
		this.tripStatusDescription = tripStatusDescription;
	}
	
	/**
	 * @return the booker_id
	 */
	public Long getBooker_id() {
		return booker_id;
	}
	/**
	 * @return the manager_id
	 */
	public Long getManager_id() {
		return manager_id;
	}
	/**
	 * @return the traveller_id
	 */
	public Long getTraveller_id() {
		return traveller_id;
	}
	/**
	 * @param booker_id the booker_id to set
	 */
	public void setBooker_id(Long booker_id) {
		this.booker_id = booker_id;
	}
	/**
	 * @param manager_id the manager_id to set
	 */
	public void setManager_id(Long manager_id) {
		this.manager_id = manager_id;
	}
	/**
	 * @param traveller_id the traveller_id to set
	 */
	public void setTraveller_id(Long traveller_id) {
		this.traveller_id = traveller_id;
	}

	/**
	 * @return the invoiceId
	 */
	public Long getInvoiceId() {
		return invoiceId;
	}
	/**
	 * @return the resNumber
	 */
	public String getResNumber() {
		return resNumber;
	}
	/**
	 * @param invoiceId the invoiceId to set
	 */
	public void setInvoiceId(Long invoiceId) {
		this.invoiceId = invoiceId;
	}
	/**
	 * @param resNumber the resNumber to set
	 */
	public void setResNumber(String resNumber) {
		this.resNumber = resNumber;
	}
	/**
	 * @return the paymentStatus
	 */
	public String getPaymentStatus() {
		return paymentStatus;
	}
	/**
	 * @param paymentStatus the paymentStatus to set
	 */
	public void setPaymentStatus(String paymentStatus) {
		this.paymentStatus = paymentStatus;
	}	
	
	/**
	 * Total of Max Amount to be set for the request
	 */
	private BigDecimal totalOtherRequestMaxCost = null;
	/**
	 * Total of Max Amount to be set for the request
	 */
	private BigDecimal totalAccommodationRequestMaxCost = null;
	/**
	 * Total of Max Amount to be set for the request
	 */
	private BigDecimal totalCarRequestMaxCost = null;
	/**
	 * Total of Max Amount to be set for the request
	 */
	private BigDecimal totalFlightRequestMaxCost = null;
	/**
	 * Total of Max Amount to be set for the request
	 */
	private BigDecimal totalTripMaxCost = null;
	
	/**
	 * Stored as given; no other member reads it.
	 */
	private String flightSupplierName = null;
	
	/**
	 * @return the totalOtherRequestMaxCost
	 */
	public BigDecimal getTotalOtherRequestMaxCost() {
		// A null value reads as a new 0.00. A zero of any scale also reads as 0.00, because its
		// double value 0.0 with "0" appended is "0.00". Nonzero values are returned as stored.
		if (totalOtherRequestMaxCost == null || totalOtherRequestMaxCost.equals("")){
			return new BigDecimal("0.00");
		}
		BigDecimal newAmount = totalOtherRequestMaxCost;
		double temp = newAmount.doubleValue();
		// Appending "0" to the double's text turns 0.0 into "0.00"; for 150.5 it gives "150.50",
		// which fails the next test, so the stored value is returned.
		String tempString = temp + "0"; //do so it returns a 2 decimal string
		// Only the exact text "0.00" matches, which a BigDecimal gives here only when its value is
		// zero, since its doubleValue is then 0.0.
		if (tempString.equals("0.00")){
			return new BigDecimal("0.00");
		}
		return totalOtherRequestMaxCost;
	}
	/**
	 * @param totalOtherRequestMaxCost the totalOtherRequestMaxCost to set
	 */
	public void setTotalOtherRequestMaxCost(BigDecimal totalOtherRequestMaxCost) {
		this.totalOtherRequestMaxCost = totalOtherRequestMaxCost;
	}
	/**
	 * @return the totalAccommodationRequestMaxCost
	 */
	public BigDecimal getTotalAccommodationRequestMaxCost() {
		// Same normalisation as the other max-cost getters: null or zero reads as 0.00, and any
		// other value is returned unchanged with its own scale.
		if (totalAccommodationRequestMaxCost == null || totalAccommodationRequestMaxCost.equals("")){
			return new BigDecimal("0.00");
		}
		BigDecimal newAmount = totalAccommodationRequestMaxCost;
		double temp = newAmount.doubleValue();
		String tempString = temp + "0"; //do so it returns a 2 decimal string
		if (tempString.equals("0.00")){
			return new BigDecimal("0.00");
		}
		
		return totalAccommodationRequestMaxCost;
	}
	
	/**
	 * @return the totalCarRequestMaxCost
	 */
	public BigDecimal getTotalCarRequestMaxCost() {
		// Car max cost uses the same null and zero handling as the accommodation and other-item
		// getters.
		if (totalCarRequestMaxCost == null || totalCarRequestMaxCost.equals("")){
			return new BigDecimal("0.00");
		}
		BigDecimal newAmount = totalCarRequestMaxCost;
		double temp = newAmount.doubleValue();
		String tempString = temp + "0"; //do so it returns a 2 decimal string
		if (tempString.equals("0.00")){
			return new BigDecimal("0.00");
		}
		
		return totalCarRequestMaxCost;
	}
	/**
	 * @return the totalFlightRequestMaxCost
	 */
	public BigDecimal getTotalFlightRequestMaxCost() {
		// Flight max cost uses the same null and zero handling; a stored value of 0.000 comes back
		// as 0.00.
		if (totalFlightRequestMaxCost == null || totalFlightRequestMaxCost.equals("")){
			return new BigDecimal("0.00");
		}
		BigDecimal newAmount = totalFlightRequestMaxCost;
		double temp = newAmount.doubleValue();
		String tempString = temp + "0"; //do so it returns a 2 decimal string
		if (tempString.equals("0.00")){
			return new BigDecimal("0.00");
		}
		
		return totalFlightRequestMaxCost;
	}
	/**
	 * @param totalAccommodationRequestMaxCost the totalAccommodationRequestMaxCost to set
	 */
	public void setTotalAccommodationRequestMaxCost(
			BigDecimal totalAccommodationRequestMaxCost) {
		this.totalAccommodationRequestMaxCost = totalAccommodationRequestMaxCost;
	}
	/**
	 * @param totalCarRequestMaxCost the totalCarRequestMaxCost to set
	 */
	public void setTotalCarRequestMaxCost(BigDecimal totalCarRequestMaxCost) {
		this.totalCarRequestMaxCost = totalCarRequestMaxCost;
	}
	/**
	 * @param totalFlightRequestMaxCost the totalFlightRequestMaxCost to set
	 */
	public void setTotalFlightRequestMaxCost(BigDecimal totalFlightRequestMaxCost) {
		this.totalFlightRequestMaxCost = totalFlightRequestMaxCost;
	}
	/**
	 * @return the flightSupplierName
	 */
	public String getFlightSupplierName() {
		return flightSupplierName;
	}
	/**
	 * @param flightSupplierName the flightSupplierName to set
	 */
	public void setFlightSupplierName(String flightSupplierName) {
		this.flightSupplierName = flightSupplierName;
	}
	
	/**
	 * @param totalTripMaxCost the totalTripMaxCost to set
	 */
	public void setTotalTripMaxCost(BigDecimal totalTripMaxCost) {
		// Any value set here is overwritten by the next getTotalTripMaxCost call, which recomputes
		// it from the four category fields.
		this.totalTripMaxCost = totalTripMaxCost;
	}
	
	/**
	 * @return the totalTripMaxCost (the sum of other, flights, accommodation and car)
	 */
	public BigDecimal getTotalTripMaxCost() {
		// Recomputes the total on every call rather than returning the set value. Example: other
		// 10.00, flight 250.50, accommodation null and car 40 give 300.50, which is then cached in
		// totalTripMaxCost.
		try{
			BigDecimal totalAmount = new BigDecimal("0.00");
			// Null category fields are replaced with 0.00 in the object itself, so after this
			// getter runs they no longer read as null through any path.
			if (this.totalOtherRequestMaxCost == null)
				totalOtherRequestMaxCost = new BigDecimal("0.00");
			if (this.totalFlightRequestMaxCost == null)
				this.totalFlightRequestMaxCost = new BigDecimal("0.00");
			if (this.totalAccommodationRequestMaxCost == null)
				totalAccommodationRequestMaxCost = new BigDecimal("0.00");
			if (this.totalCarRequestMaxCost == null)
				totalCarRequestMaxCost = new BigDecimal("0.00");
			
			// Reads the fields directly rather than through their getters; the result is the same,
			// since zeros add nothing, but the scale of the sum is the largest scale among the
			// parts.
			totalAmount = totalAmount.add(this.totalOtherRequestMaxCost);
			totalAmount = totalAmount.add(this.totalFlightRequestMaxCost);
			totalAmount = totalAmount.add(this.totalAccommodationRequestMaxCost);
			totalAmount = totalAmount.add(this.totalCarRequestMaxCost);
			totalTripMaxCost = totalAmount;
		}catch(Exception e){
			e.printStackTrace();
			totalTripMaxCost = new BigDecimal("0.00");
		}
		return totalTripMaxCost;
	}
	
	/**
	 * @return the firstBookingId
	 */
	public String getFirstBookingId() {
		return firstBookingId;
	}
	/**
	 * @param firstBookingId the firstBookingId to set
	 */
	public void setFirstBookingId(String firstBookingId) {
		this.firstBookingId = firstBookingId;
	}
		
	/**
	 * @return the bookerLobId
	 */
	public Long getBookerLobId() {
		return bookerLobId;
	}
	/**
	 * @return the managerLobId
	 */
	public Long getManagerLobId() {
		return managerLobId;
	}
	/**
	 * @return the travellerLobId
	 */
	public Long getTravellerLobId() {
		return travellerLobId;
	}
	/**
	 * @param bookerLobId the bookerLobId to set
	 */
	public void setBookerLobId(Long bookerLobId) {
		this.bookerLobId = bookerLobId;
	}
	/**
	 * @param managerLobId the managerLobId to set
	 */
	public void setManagerLobId(Long managerLobId) {
		this.managerLobId = managerLobId;
	}
	/**
	 * @param travellerLobId the travellerLobId to set
	 */
	public void setTravellerLobId(Long travellerLobId) {
		this.travellerLobId = travellerLobId;
	}
	
	/**
	 * @return the bookerLobName
	 */
	public String getBookerLobName() {
		return bookerLobName;
	}
	/**
	 * @return the managerLobName
	 */
	public String getManagerLobName() {
		return managerLobName;
	}
	/**
	 * @return the travellerLobName
	 */
	public String getTravellerLobName() {
		return travellerLobName;
	}
	/**
	 * @param bookerLobName the bookerLobName to set
	 */
	public void setBookerLobName(String bookerLobName) {
		this.bookerLobName = bookerLobName;
	}
	/**
	 * @param managerLobName the managerLobName to set
	 */
	public void setManagerLobName(String managerLobName) {
		this.managerLobName = managerLobName;
	}
	/**
	 * @param travellerLobName the travellerLobName to set
	 */
	public void setTravellerLobName(String travellerLobName) {
		this.travellerLobName = travellerLobName;
	}
	/**
	 * @return the traveller_LOB
	 */
	public String getTraveller_LOB() {
		return traveller_LOB;
	}
	/**
	 * @param traveller_LOB the traveller_LOB to set
	 */
	public void setTraveller_LOB(String traveller_LOB) {
		this.traveller_LOB = traveller_LOB;
	}

    /**
     * Work status, creation date, transfer flag, transfer cost and invoice file id are plain
     * stored values, null until set.
     */
    private Long workstatusId = null;

    private Timestamp dateCreated = null;    

    private String transferFlag = null;
    
    private BigDecimal totalTransferCost = null;
    
    private Long invoiceFileId = null;

    
	public Long getWorkstatusId() {
		return workstatusId;
	}

	public void setWorkstatusId(Long workstatusId) {
		this.workstatusId = workstatusId;
	}

	public Timestamp getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Timestamp dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getTransferFlag() {
		return transferFlag;
	}

	public void setTransferFlag(String transferFlag) {
		this.transferFlag = transferFlag;
	}

	public BigDecimal getTotalTransferCost() {
		return totalTransferCost;
	}

	public void setTotalTransferCost(BigDecimal totalTransferCost) {
		this.totalTransferCost = totalTransferCost;
	}

	/**
	 * @return the invoiceFileId
	 */
	public Long getInvoiceFileId() {
		return invoiceFileId;
	}

	/**
	 * @param invoiceFileId the invoiceFileId to set
	 */
	public void setInvoiceFileId(Long invoiceFileId) {
		this.invoiceFileId = invoiceFileId;
	}

	/**
	 * Returns null while no trip id is set; otherwise appends the id to a fixed base address, so
	 * the result changes whenever setTrip_id is called.
	 */
	public String getUri() {
        if(trip_id != null)
            return "http://www.tripdesk.example/trip/"+trip_id;
        return null;
    }

	public String getApproverFirstName() {
		return approverFirstName;
	}

	public void setApproverFirstName(String approverFirstName) {
		this.approverFirstName = approverFirstName;
	}

	public String getApproverSurName() {
		return approverSurName;
	}

	public void setApproverSurName(String approverSurName) {
		this.approverSurName = approverSurName;
	}

	public String getApproverEmail() {
		return approverEmail;
	}

	public void setApproverEmail(String approverEmail) {
		this.approverEmail = approverEmail;
	}

	public String getApproverTelephone() {
		return approverTelephone;
	}

	public void setApproverTelephone(String approverTelephone) {
		this.approverTelephone = approverTelephone;
	}

	public Conclusion getConclusion() {
		return conclusion;
	}

	public void setConclusion(Conclusion conclusion) {
		this.conclusion = conclusion;
	}

	public String getConclusionMessage() {
		return conclusionMessage;
	}

	public void setConclusionMessage(String conclusionMessage) {
		this.conclusionMessage = conclusionMessage;
	}

	public Long getReSubmissionOf() {
		return reSubmissionOf;
	}

	public void setReSubmissionOf(Long reSubmissionOf) {
		this.reSubmissionOf = reSubmissionOf;
	}

	public Timestamp getRequestedDate() {
		return requestedDate;
	}

	public void setRequestedDate(Timestamp requestedDate) {
		this.requestedDate = requestedDate;
	}

	public String getTripRequirementsUri() {
		return tripRequirementsUri;
	}

	public void setTripRequirementsUri(String tripRequirementsUri) {
		this.tripRequirementsUri = tripRequirementsUri;
	}

	public String getModifyAble() {
		return modifyAble;
	}

	public void setModifyAble(String modifyAble) {
		this.modifyAble = modifyAble;
	}

	/**
	 * A primitive boolean, so it reads false until set and can never be null.
	 */
	public boolean isVipStatus() {
		return vipStatus;
	}

	public void setVipStatus(boolean vipStatus) {
		this.vipStatus = vipStatus;
	}


    /**
     * Independent of travel_agent_id; setting one does not change the other.
     */
    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }
}
