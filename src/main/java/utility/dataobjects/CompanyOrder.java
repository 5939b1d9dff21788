/*
 * Serializable data holder for one company travel order: company and cost centre, trip dates,
 * reason and instructions, separate contact details for traveller, booker and manager, agent and
 * agency, several status codes, and the booked services. The services sit in four raw lists
 * (flights, car hire, accommodation, other), alongside a traveller list and a TripObject. The
 * constructor fills the four service lists and both maps with empty instances, while the traveller
 * list is created on first read. Each setter stores the given reference as is, with no copy, check
 * or conversion, so related fields such as a date string and its Timestamp must be kept in step by
 * callers.
 */
package utility.dataobjects;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

public class CompanyOrder implements Serializable {

	/**
	 * Kept apart from bookerLOBId; setting one never changes the other.
	 */
	private Long bookerCreateTripLobId = null;
	private String typeOfAction = null;

	private HashMap datesCollection = null;

	/**
	 * The cost centre code and its description are stored independently; nothing here checks that
	 * they belong together.
	 */
	private String 	 createCostCentre = null;
	private String 	 createCostCentreDescription = null;
	private String   companyName = null;   
	private Long     companyID =  null;   	 
	private String   orderNumber = null;

	/**
	 * Dates as text. The Timestamp fields below hold the same dates in parsed form, but no method
	 * here converts between them, so a caller that sets one form and reads the other gets whatever
	 * was last set there, null by default.
	 */
	private String startDate = null;
	private String endDate   = null;

	private Timestamp startDateTStamp = null;
	private Timestamp endDateTStamp   = null;

	private String specialInstructions = null;
	private String additionalInformation = null;

	private String reasonForTrip = null;

	/**
	 * Traveller, booker and manager each have their own set of name, staff code, employee id,
	 * phone, email, department and LOB fields. The groups are filled separately, so one person
	 * acting in two roles is stored twice.
	 */
	private String travellerName    = null;   
	private String travellerSurName = null;
	private String travellerStaffCode = null;
	private Long   travellerEmployeeID = null;
	private String travellerPhoneNumber = null;
	private String travellerEmail   = null;
	private String travellerDepartment  = null;
	private Long travellerLOBId = null;
	private String travellerLOBName = null;
	private String travellerCell = null;

	private String bookerName    = null;   
	private String bookerSurName = null;
	private String bookerStaffCode = null;
	private Long   bookerEmployeeID = null;
	private String bookerPhoneNumber = null;
	private String bookerEmail   = null;
	private String bookerDepartment = null;
	private Long bookerLOBId = null;
	private String bookerLOBName = null;

	private String managerName     = null;   
	private String managerSurName  = null;
	private String managerStaffCode = null;
	private Long    managerEmployeeID = null;
	private String managerPhoneNumber = null;
	private String managerEmail   = null;
	private String managerDepartment = null;
	private Long managerLOBId = null;
	private String managerLOBName = null;
	private String managerCell = null;

	private String agentName      = null;
	private String agency         = null;

	/**
	 * Has no initialiser but, as a reference field, it still starts null like the rest.
	 */
	private Long  tripStatus;
	private Timestamp dateCreated = null;
	private String dateReqCreated = null;
	private Timestamp dateReqCreatedTStamp = null;

	/**
	 * Numeric ids kept beside the agent and agency names; no code here keeps an id and its name
	 * consistent.
	 */
	private Long agencyID         = null;
	/**
	 * Plain Long codes; this class gives them no range or meaning, and they are independent of
	 * tripStatus and of each other.
	 */
	private Long createTripStatus = null;
	private Long collectOrderStatus = null;
	private Long agentID          = null;


	/**
	 * Not created by the constructor, so getTripObject returns null until setTripObject is called.
	 */
	private TripObject tripObject;
	/**
	 * Starts null; getTravellers creates it on first call rather than the constructor doing so.
	 */
	private ArrayList  travellers;
	/**
	 * Set to an empty list by the constructor, as are carHire, accomodation and other, so their
	 * getters return non-null unless a setter has stored null.
	 */
	private ArrayList  flights = null;
	private ArrayList  carHire = null;
	private ArrayList  accomodation = null;
	private ArrayList  other = null;

	/**
	 * Raw map with no fixed key or value types; callers must agree on what they store and cast on
	 * read.
	 */
	private HashMap hashMapForService= null;
	private String workStatus = null;

	/**
	 * Creates empty containers for the service lists and both maps so callers can add to them at
	 * once; travellers and tripObject are left null.
	 */
	public CompanyOrder() {
		super();
		flights = new ArrayList();
		carHire = new ArrayList();
		accomodation = new ArrayList();
		other = new ArrayList();
		
		datesCollection = new HashMap();
		
		hashMapForService = new HashMap(); 
	}

	public ArrayList getAccomodation() {
		return accomodation;
	}

	/**
	 * Stores the caller's list itself, so later changes through either reference show up in both;
	 * passing null makes getAccomodation return null. setFlights, setOther and setCarHire behave
	 * the same way.
	 */
	public void setAccomodation(ArrayList list) {
		accomodation = list;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String string) {
		orderNumber = string;
	}

	public String getAgency() {
		return agency;
	}

	public void setAgency(String string) {
		agency = string;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String string) {
		agentName = string;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String string) {
		managerName = string;
	}

	public String getManagerSurName() {
		return managerSurName;
	}

	public void setManagerSurName(String string) {
		managerSurName = string;
	}

	public String getManagerStaffCode() {
		return managerStaffCode;
	}

	public void setManagerStaffCode(String string) {
		managerStaffCode = string;
	}

	public String getManagerPhoneNumber() {
		return managerPhoneNumber;
	}

	public void setManagerPhoneNumber(String string) {
		managerPhoneNumber = string;
	}

	public String getManagerEmail() {
		return managerEmail;
	}

	public void setManagerEmail(String string) {
		managerEmail = string;
	}

	public String getManagerDepartment() {
		return managerDepartment;
	}

	public void setManagerDepartment(String string) {
		managerDepartment = string;
	}

	public ArrayList getFlights() {
		return flights;
	}

	public void setFlights(ArrayList list) {
		flights = list;
	}

	public ArrayList getOther() {
		return other;
	}

	public void setOther(ArrayList list) {
		other = list;
	}

	public ArrayList getCarHire() {
		return carHire;
	}

	public void setCarHire(ArrayList list) {
		carHire = list;
	}

	public String getReasonForTrip() {
		return reasonForTrip;
	}

	public void setReasonForTrip(String string) {
		reasonForTrip = string;
	}

	public String getSpecialInstructions() {
		return specialInstructions;
	}

	public void setSpecialInstructions(String string) {
		specialInstructions = string;
	}

	public String getBookerName() {
		return bookerName;
	}

	public void setBookerName(String string) {
		bookerName = string;
	}

	public String getBookerSurName() {
		return bookerSurName;
	}

	public void setBookerSurName(String string) {
		bookerSurName = string;
	}

	public String getBookerStaffCode() {
		return bookerStaffCode;
	}

	public void setBookerStaffCode(String string) {
		bookerStaffCode = string;
	}

	public String getBookerEmail() {
		return bookerEmail;
	}

	public void setBookerEmail(String string) {
		bookerEmail = string;
	}

	public String getBookerDepartment() {
		return bookerDepartment;
	}

	public void setBookerDepartment(String string) {
		bookerDepartment = string;
	}

	public String getBookerPhoneNumber() {
		return bookerPhoneNumber;
	}

	public void setBookerPhoneNumber(String string) {
		bookerPhoneNumber = string;
	}

	public String getAdditionalInformation() {
		return additionalInformation;
	}

	public void setAdditionalInformation(String string) {
		additionalInformation = string;
	}

	public Long getCompanyID() {
		return companyID;
	}

	public void setCompanyID(Long long1) {
		companyID = long1;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String string) {
		companyName = string;
	}

	public Long getBookerEmployeeID() {
		return bookerEmployeeID;
	}

	public void setBookerEmployeeID(Long long1) {
		bookerEmployeeID = long1;
	}

	public Long getManagerEmployeeID() {
		return managerEmployeeID;
	}

	public void setManagerEmployeeID(Long long1) {
		managerEmployeeID = long1;
	}

	public Timestamp getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Timestamp timestamp) {
		dateCreated = timestamp;
	}

	public Long getAgencyID() {
		return agencyID;
	}

	public Long getAgentID() {
		return agentID;
	}

	public void setAgencyID(Long long1) {
		agencyID = long1;
	}

	public void setAgentID(Long long1) {
		agentID = long1;
	}

	public String getDateReqCreated() {
		return dateReqCreated;
	}

	/**
	 * Independent of dateReqCreated; setting the string form leaves this Timestamp unchanged.
	 */
	public Timestamp getDateReqCreatedTStamp() {
		return dateReqCreatedTStamp;
	}

	public String getEndDate() {
		return endDate;
	}

	public Timestamp getEndDateTStamp() {
		return endDateTStamp;
	}

	public String getStartDate() {
		return startDate;
	}

	public Timestamp getStartDateTStamp() {
		return startDateTStamp;
	}

	public void setDateReqCreated(String string) {
		dateReqCreated = string;
	}

	public void setDateReqCreatedTStamp(Timestamp date) {
		dateReqCreatedTStamp = date;
	}

	public void setEndDate(String string) {
		endDate = string;
	}

	public void setEndDateTStamp(Timestamp date) {
		endDateTStamp = date;
	}

	public void setStartDate(String string) {
		startDate = string;
	}

	public void setStartDateTStamp(Timestamp date) {
		startDateTStamp = date;
	}

	public TripObject getTripObject() {
		return tripObject;
	}

	public void setTripObject(TripObject object) {
		tripObject = object;
	}

	public ArrayList getTravellers() {
		// Lazy creation means this getter never returns null, even after setTravellers(null): the
		// next call makes a fresh empty list.
		if (travellers == null) {
			travellers = new ArrayList();
		}
		return travellers;
	}

	/**
	 * Stores the reference without copying, so the caller's list becomes the order's traveller
	 * list and later additions by either side are shared.
	 */
	public void setTravellers(ArrayList list) {
		travellers = list;
	}

	public Long getTravellerEmployeeID() {
		return travellerEmployeeID;
	}

	public String getTravellerName() {
		return travellerName;
	}

	public String getTravellerPhoneNumber() {
		return travellerPhoneNumber;
	}

	public String getTravellerStaffCode() {
		return travellerStaffCode;
	}

	public String getTravellerSurName() {
		return travellerSurName;
	}

	public void setTravellerDepartment(String string) {
		travellerDepartment = string;
	}

	public void setTravellerEmail(String string) {
		travellerEmail = string;
	}

	public void setTravellerEmployeeID(Long long1) {
		travellerEmployeeID = long1;
	}

	public void setTravellerName(String string) {
		travellerName = string;
	}

	public void setTravellerPhoneNumber(String string) {
		travellerPhoneNumber = string;
	}

	public void setTravellerStaffCode(String string) {
		travellerStaffCode = string;
	}

	public void setTravellerSurName(String string) {
		travellerSurName = string;
	}

	public String getManagerCell() {
		return managerCell;
	}

	public String getTravellerCell() {
		return travellerCell;
	}

	public void setManagerCell(String string) {
		managerCell = string;
	}

	public void setTravellerCell(String string) {
		travellerCell = string;
	}

	public Long getTripStatus() {
		return tripStatus;
	}

	public void setTripStatus(Long value) {
		tripStatus = value;
	}

	public Long getBookerLOBId() {
		return bookerLOBId;
	}

	public Long getManagerLOBId() {
		return managerLOBId;
	}

	public Long getTravellerLOBId() {
		return travellerLOBId;
	}

	public void setBookerLOBId(Long value) {
		bookerLOBId = value;
	}

	public void setManagerLOBId(Long value) {
		managerLOBId = value;
	}

	public void setTravellerLOBId(Long value) {
		travellerLOBId = value;
	}

	public String getTravellerLOBName() {
		return travellerLOBName;
	}

	public void setTravellerLOBName(String string) {
		travellerLOBName = string;
	}

	public String getBookerLOBName() {
		return bookerLOBName;
	}

	public String getManagerLOBName() {
		return managerLOBName;
	}

	public void setBookerLOBName(String string) {
		bookerLOBName = string;
	}

	public void setManagerLOBName(String string) {
		managerLOBName = string;
	}

	public Long getCreateTripStatus() {
		return createTripStatus;
	}

	public void setCreateTripStatus(Long long1) {
		createTripStatus = long1;
	}

	public Long getCollectOrderStatus() {
		return collectOrderStatus;
	}

	public void setCollectOrderStatus(Long long1) {
		collectOrderStatus = long1;
	}

	public String getCreateCostCentre() {
		return createCostCentre;
	}

	public void setCreateCostCentre(String string) {
		createCostCentre = string;
	}

	public String getCreateCostCentreDescription() {
		return createCostCentreDescription;
	}

	public void setCreateCostCentreDescription(String string) {
		createCostCentreDescription = string;
	}

	public Long getBookerCreateTripLobId() {
		return bookerCreateTripLobId;
	}

	public void setBookerCreateTripLobId(Long long1) {
		bookerCreateTripLobId = long1;
	}

	public String getTypeOfAction() {
		return typeOfAction;
	}

	public void setTypeOfAction(String string) {
		typeOfAction = string;
	}

	/**
	 * @return Returns the hashMapForService.
	 */
	public HashMap getHashMapForService() {
		// The live map is returned, not a copy, so entries a caller puts into it are kept in this
		// order until setHashMapForService replaces the map.
		return hashMapForService;
	}
	/**
	 * @param hashMapForService The hashMapForService to set.
	 */
	public void setHashMapForService(HashMap hashMapForService) {
		// Passing null replaces the constructor's empty map, after which getHashMapForService
		// returns null.
		this.hashMapForService = hashMapForService;
	}

	/**
	 * @return Returns the workStatus.
	 */
	public String getWorkStatus() {
		return workStatus;
	}
	/**
	 * @param workStatus The workStatus to set.
	 */
	public void setWorkStatus(String workStatus) {
		this.workStatus = workStatus;
	}
}
