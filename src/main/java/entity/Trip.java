/*
 * Maps a trip row to its links with employees, company, agency, agent, status, requester, item and
 * approver snapshots, and declares the named JPQL queries that look trips up. Persistence goes
 * through the getters, because the @Id sits on getTrip_id, so annotations on getters decide
 * columns and joins. Most setters call markUpdated first, which stamps lastUpdated with the
 * current time, so an edit through them moves lastUpdated forward. A load also runs these setters,
 * so restoreLastUpdated puts the stored value back once loading ends.
 */
package entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityResult;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PostLoad;
import javax.persistence.SequenceGenerator;
import javax.persistence.SqlResultSetMapping;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the Trip database table.
 * 
 */



@SqlResultSetMapping(name="RequesterTripResults", entities={ @EntityResult(entityClass = Trip.class),
              @EntityResult(entityClass = Contact.class)})

@NamedQueries({
			// Positional parameters bind in order: Trip.findById takes three employee ids (?1
			// booker, ?2 traveller, ?3 manager) and matches a trip where any of them fits.
			// Trip.findSubmittedTrips returns only ids and uses named :date and :status.
			// Trip.findAllTripsForRequester yields Trip and Contact pairs joined through
			// TripTravellerMap, skips status id 2 and needs end_date to equal ?1 exactly.
			// Trip.findAllFutureTripsForAnAgent keeps trips ending on or after ?2 whose status id
			// is 0, 6, 7 or 9, oldest created first.
			@NamedQuery(
			name = "Trip.findAll", 
			query = "select t from Trip t"),
	
			@NamedQuery(
			name="Trip.findById",
			query="select t from Trip t where t.bookerEmployee.employee_id =?1 or t.travellerEmployee.employee_id =?2 or t.managerEmployee.employee_id =?3"
			),
			
			@NamedQuery(
			name="Trip.findByTripId",
			query="select t from Trip t where t.trip_id =?1"
			),
			
			@NamedQuery(
			name="Trip.findSubmittedTrips",
			query="select t.trip_id from Trip t where t.start_date >= :date and t.tripStatus.statusId = :status"
			),
			
			@NamedQuery(
			name="Trip.findEmployeeId",
			query="select t from Trip t where t.travellerEmployee.employee_id=?1"
			),
			
			@NamedQuery(
			name="Trip.findByOrderNumberAndCompanyId", 
			query="select t from Trip t where t.travel_order_num = ?1 and t.company.merchant_id = ?2 order by t.created"),
			
			
			@NamedQuery(
			name="Trip.findByStartDateEndDateCompanyIdEmployeeId", 
			query="select t from Trip t where t.start_date = ?1 and t.end_date = ?2 and t.company.merchant_id = ?3 and t.travellerEmployee.employee_id = ?4"),
			
			@NamedQuery(
			name="Trip.findAllTripsForRequester", 
			query="select t, c from Trip t, Contact c, TripTravellerMap tm, Person p,  IN(p.personalDetails) pD where t.trip_id = tm.tripId and p.personId = tm.person.personId and t.tripStatus.statusId <> 2 and t.end_date = (?1) and t.company.merchant_id = ?2 and  p.personId = ?3 and c.contact_id = pD.contact_id order by t.start_date asc"),
			
	
			@NamedQuery(
			name="Trip.findAllFutureTripsForAnAgent", 
			query="select t from Trip t where t.travelAgent.agentID = ?1 and t.end_date >= ?2 and (t.tripStatus.statusId = 0 or t.tripStatus.statusId = 6 or t.tripStatus.statusId = 7 or t.tripStatus.statusId = 9) order by t.created")

})

@Entity(name="Trip")
public class Trip{
	
	// Null until the provider assigns it from the trip_ids sequence on persist, so toString and
	// the id-based queries see null for an unsaved trip.
	private Long trip_id;

	private String travel_order_num;
	
	private String trip_reason, trip_info, trip_instructions;
	
	private Timestamp start_date, end_date;
	
	// Set only through their own setters; changing start_date or end_date leaves these strings as
	// they were.
	private String start_date_formatted, end_date_formatted;
	
	private Timestamp created;
	
	private Timestamp lastUpdated;
	
	// Copy of the last value passed to setLastUpdated; it has no getter, so under property access
	// it is not a mapped column, and restoreLastUpdated reads it after a load.
	private Timestamp loadedLastUpdated;
	
	private Timestamp reqCreationDate; //req -> requisition
	
	private Calendar slaExpiry;
	
	private Timestamp lastAssignedDate;
	
	private Timestamp lastCompletedDate;
	
	private Merchants company;
	
	private Employee travellerEmployee, managerEmployee, bookerEmployee;
		
	private TravelAgency travelAgency;
	
	private TravelAgent travelAgent;

	private Person requester;
	
	private String requesterName;
	
	private TripStatus tripStatus;
	
	// Not stamped by markUpdated; it changes only through setRequestLastModified.
	private Date requestLastModified;
	
	//XML Packet ID
	private Long xmlPacketID = null;
	
	private Long itinId = null;	
	
	private Long tripTravResId;
	
	private Item item;
	private EventTypes eventTypes;
	// New trips start with false rather than null; a load overwrites it through the setter.
	private Boolean recoverableCost = false;
	private String approvalReference;
	private String projectNumber;
	
	// Starts as an empty list so a new trip can take snapshots without a null check; setApprovedBy
	// swaps the whole list reference.
	private List<TripApproverSnapshot> approvedBy = new ArrayList<TripApproverSnapshot>();

 	private Boolean boundToRequirements;
 	
 	private Boolean crossBorder = null;
 	

	/** The default constructor. */
	public Trip() {
	}
	
	// Uses one timestamp for both created and reqCreationDate. setReqCreationDate, setItinId and
	// setTripTravResId each call markUpdated, so a new trip also gets lastUpdated set to the
	// current time, not to created.
	public Trip(Timestamp created) {
		setCreated(created);
		setReqCreationDate(created);
		setXmlPacketID(null);
		setItinId(null);
		setTripTravResId(null);
		
	}
	
	// For travel_order_num "TO-1" and id 42 this gives "Travel Order Number - TO-1 Trip Id: 42";
	// unset fields print as null.
	@Override
	public String toString() {
		return "Travel Order Number - " + travel_order_num 
		+ " Trip Id: " + this.getTrip_id();
		
	}

	// The three employee links cascade only REFRESH: refreshing the trip reloads the employee, but
	// persist, merge and remove stop at the trip, so a referenced employee must already be stored.
	@OneToOne(cascade=CascadeType.REFRESH, targetEntity=Employee.class)
	@JoinColumn(name="employee_id")
	public Employee getTravellerEmployee() {
		return travellerEmployee;
	}

	@OneToOne(cascade=CascadeType.REFRESH, targetEntity=Employee.class)
	@JoinColumn(name="booker_id")
	public Employee getBookerEmployee() {
		return bookerEmployee;
	}

	@OneToOne(cascade=CascadeType.REFRESH, targetEntity=Employee.class)
	@JoinColumn(name="manager_id")
	public Employee getManagerEmployee() {
		return managerEmployee;
	}

	public void setTrip_id(Long trip_id) {
		this.trip_id = trip_id;
	}

	// allocationSize 1 means each new trip costs one sequence fetch, and ids follow the sequence
	// with no locally cached block.
	@Id
	@SequenceGenerator(allocationSize = 1, name = "trip_sequence", sequenceName = "trip_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "trip_sequence")
	@Column(name="trip_id")
	public Long getTrip_id() {
		return this.trip_id;
	}
	
	public String getTravel_order_num() {
		return this.travel_order_num;
	}

	public void setTravel_order_num(String travel_order_num) {
		markUpdated();
		this.travel_order_num = travel_order_num;
	}

	public String getTrip_reason() {
		return this.trip_reason;
	}

	public void setTrip_reason(String trip_reason) {
		markUpdated();
		this.trip_reason = trip_reason;
	}
	
	public String getTrip_info() {
		return this.trip_info;
	}

	public void setTrip_info(String trip_info) {
		markUpdated();
		this.trip_info = trip_info;
	}


	public String getTrip_instructions() {
		return this.trip_instructions;
	}

	public void setTrip_instructions(String trip_instructions) {
		markUpdated();
		this.trip_instructions = trip_instructions;
	}

	public Timestamp getStart_date() {
		return this.start_date;
	}

	public void setStart_date(Timestamp start_date) {
		markUpdated();
		this.start_date = start_date;
	}

	public Timestamp getEnd_date() {
		return this.end_date;
	}

	public void setEnd_date(Timestamp end_date) {
		markUpdated();
		this.end_date = end_date;
	}

	public Timestamp getCreated() {
		return this.created;
	}

	// Does not call markUpdated, so the constructor's stamp comes from the other setters it calls.
	public void setCreated(Timestamp created) {
		this.created = created;
	}

	public Timestamp getReqCreationDate() {
		return this.reqCreationDate;
	}

	public void setReqCreationDate(final Timestamp reqCreationDate) {
		markUpdated();
		this.reqCreationDate = reqCreationDate;
	}

	public Timestamp getLastAssignedDate() {
		return lastAssignedDate;
	}

	public void setLastAssignedDate(final Timestamp lastAssignedDate) {
		this.lastAssignedDate = lastAssignedDate;
	}

	public Timestamp getLastCompletedDate() {
		return lastCompletedDate;
	}

	public void setLastCompletedDate(Timestamp lastCompletedDate) {
		this.lastCompletedDate = lastCompletedDate;
	}

	public Long getItinId() {
		return itinId;
	}

	public void setItinId(Long itinId) {
		markUpdated();
		this.itinId = itinId;
	}

	public Long getXmlPacketID() {
		return xmlPacketID;
	}

	public void setXmlPacketID(Long xmlPacketID) {
		this.xmlPacketID = xmlPacketID;
	}

	public void setTravellerEmployee(Employee travellerEmployee) {
		markUpdated();
	  	this.travellerEmployee = travellerEmployee;
	}

 	// Unlike setTravellerEmployee and setBookerEmployee, this does not call markUpdated, so
 	// reassigning the manager leaves lastUpdated unchanged.
 	public void setManagerEmployee(Employee managerEmployee) {
		this.managerEmployee = managerEmployee;
	}
 
	public void setBookerEmployee(Employee bookerEmployee) {
		markUpdated();
		this.bookerEmployee = bookerEmployee;
	}

	@OneToOne(cascade = CascadeType.REFRESH, targetEntity=Merchants.class)
	@JoinColumn(name="company_id")
	public Merchants getCompany() {
		return company;
	}

	public void setCompany(Merchants company) {
		markUpdated();
		this.company = company;
	}

	@OneToOne(cascade = CascadeType.REFRESH, targetEntity=TravelAgency.class)
	@JoinColumn(name="agency_id")
	public TravelAgency getTravelAgency() {
		return travelAgency;
	}
	
	public void setTravelAgency(TravelAgency travelAgency) {
		markUpdated();
		this.travelAgency = travelAgency;
	}

	@OneToOne(cascade = CascadeType.REFRESH, targetEntity=TravelAgent.class)
	@JoinColumn(name="agent_id")
	public TravelAgent getTravelAgent() {
		return travelAgent;
	}

	public void setTravelAgent(TravelAgent travelAgent) {
		markUpdated();
		this.travelAgent = travelAgent;
	}
		
	// Stored as a join on the status column; the named queries filter on tripStatus.statusId.
	@OneToOne(cascade = CascadeType.REFRESH, targetEntity=TripStatus.class)
	@JoinColumn(name="status")
	public TripStatus getTripStatus() {
		return tripStatus;
	}

	public void setTripStatus(TripStatus status) {
		markUpdated();
		this.tripStatus = status;
	}

	public Long getTripTravResId() {
		return tripTravResId;
	}

	public void setTripTravResId(Long tripTravResId) {
		markUpdated();
		this.tripTravResId = tripTravResId;
	}

	public String getStart_date_formatted() {
		return start_date_formatted;
	}

	public void setStart_date_formatted(final String start_date_formatted) {
		this.start_date_formatted = start_date_formatted;
	}

	public String getEnd_date_formatted() {
		return end_date_formatted;
	}

	public void setEnd_date_formatted(String end_date_formatted) {
		this.end_date_formatted = end_date_formatted;
	}

	// CascadeType.ALL carries persist, merge, refresh and remove from the trip to its item, so
	// removing a trip also removes the item.
	@OneToOne(cascade=CascadeType.ALL, targetEntity=Item.class)
	@JoinColumn(name="itemId")
	public Item getItem() {
		return item;
	}

	public void setItem(final Item item) {
		markUpdated(); 
		this.item = item;
	}

	// Stored as the enum constant's name, so renaming a constant breaks existing rows while
	// reordering constants does not.
	@Enumerated(EnumType.STRING)
	public EventTypes getEventTypes() {
		return eventTypes;
	}

	public void setEventTypes(EventTypes eventTypes) {
		markUpdated(); 
		this.eventTypes = eventTypes;
	}

	public Boolean getRecoverableCost() {
		return recoverableCost;
	}

	public void setRecoverableCost(Boolean recoverableCost) {
		markUpdated();
		this.recoverableCost = recoverableCost;
	}

	public String getApprovalReference() {
		return approvalReference;
	}

	public void setApprovalReference(String approvalReference) {
		markUpdated();
		this.approvalReference = approvalReference;
	}

	public String getProjectNumber() {
		return projectNumber;
	}

	public void setProjectNumber(String projectNumber) {
		markUpdated();
		this.projectNumber = projectNumber;
	}

	@Temporal(value = TemporalType.TIMESTAMP)
	public Date getRequestLastModified() {
		return requestLastModified;
	}

	public void setRequestLastModified(Date requestLastModified) {
		this.requestLastModified = requestLastModified;
	}

	@OneToOne(cascade=CascadeType.REFRESH)
	public Person getRequester() {
		return requester;
	}

	public void setRequester(Person requester) {
		markUpdated();
		this.requester = requester;
	}

	public String getRequesterName() {
		return requesterName;
	}

	public void setRequesterName(String requesterName) {
		markUpdated();
		this.requesterName = requesterName;
	}

	public Timestamp getLastUpdated() {
		return lastUpdated;
	}

	// markUpdated runs first, but the assignment after it overwrites that stamp, so lastUpdated
	// ends up equal to the argument, which is also kept in loadedLastUpdated. Example: a load
	// passes the row's value T here, then setTrip_reason in the same load stamps the current time;
	// the @PostLoad hook puts T back.
	public void setLastUpdated(Timestamp lastUpdated) {
		markUpdated();
		this.lastUpdated = lastUpdated;
		this.loadedLastUpdated = lastUpdated;
	}

	@Temporal(value = TemporalType.TIMESTAMP)
	@Column(nullable = true)
	public Calendar getSlaExpiry() {
		return slaExpiry;
	}

	public void setSlaExpiry(Calendar slaExpiry) {
		this.slaExpiry = slaExpiry;
	}

	// Always assigns a new Timestamp, so references taken from getLastUpdated, or passed to
	// setLastUpdated, keep their own time.
	public void markUpdated(){
		if ( lastUpdated != null ) {
			lastUpdated = new Timestamp(System.currentTimeMillis());
		}
		else {
			lastUpdated = new Timestamp(System.currentTimeMillis());
		}
	}

	// Runs after the provider has called every setter for a load, so the value from the row, held
	// in loadedLastUpdated, replaces whatever markUpdated stamped during that load.
	@PostLoad
	private void restoreLastUpdated() {
		lastUpdated = loadedLastUpdated;
	}

	public Boolean getBoundToRequirements() {
		return boundToRequirements;
	}

	public void setBoundToRequirements(Boolean boundToRequirements) {
		this.boundToRequirements = boundToRequirements;
	}


    // One-directional one-to-many kept by a trip_id column on the snapshot table. CascadeType.ALL
    // saves and removes the snapshots along with the trip.
    @OneToMany(cascade=CascadeType.ALL)
    @JoinColumn(name="trip_id" ,referencedColumnName="trip_id")
	public List<TripApproverSnapshot> getApprovedBy() {
		return approvedBy;
	}
    
    // Replaces the list without calling markUpdated.
    public void setApprovedBy(List<TripApproverSnapshot> approvedBy) {
		this.approvedBy = approvedBy;
	}

	public Boolean getCrossBorder() {
		return crossBorder;
	}

	public void setCrossBorder(Boolean crossBorder) {
		this.crossBorder = crossBorder;
	}
    
	
}
