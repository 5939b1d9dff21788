/*
 * Gathers one trip for the screens and services: identity and status, company and agency, dates,
 * cost controls, the people involved and a list per kind of booking, plus fees, notes, consultant
 * requests and approval submissions. Every list field starts empty, so a freshly built trip
 * returns empty lists rather than null. Nothing here checks values or keeps related fields in
 * step; the object only holds what callers set.
 */
package dataTransferObject.trip;

import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.trip.TripStatusDTO;
import com.dortanex.trip.classification.CrossBorderStatus;
import dataTransferObject.accommodation.AccommodationDTO;
import dataTransferObject.approval.ApprovalSubmissionDTO;
import dataTransferObject.car.CarRentalDTO;
import dataTransferObject.currencyProvisioning.CurrencyProvisioningDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.parking.ParkingDTO;
import dataTransferObject.person.PersonDTO;
import dataTransferObject.rail.RailTransitDTO;
import dataTransferObject.transfer.TransferDTO;
import entity.TripFee;
import entity.TripNotes;
import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import session.service.otherItem.OtherItemDTO;

/**
 * A trip with its travellers, bookings and requisition details, as handed to the user interface and the services. Ids and dates travel as strings (dates as yyyy-MM-dd).
 */
public class TripDTO implements Serializable {

    /**
     * Fixed so serialized copies stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String tripId;
    /**
     * The order number is a separate string from tripId; nothing here derives one from the other.
     */
    private String orderNumber;
    /**
     * Status is held twice, as a string and as a TripStatusDTO; setting one leaves the other
     * untouched.
     */
    private String tripStatus;
    private TripStatusDTO status;
    /**
     * Trip type and event type are free strings with no fixed set enforced here.
     */
    private String tripType;
    private String eventType;
    /**
     * Company id, name and URI are separate copies, so a change to one is not reflected in the
     * others.
     */
    private String companyId;
    private String companyName;
    private String companyURI;
    private String tripReason;
    /**
     * Spelled speciaInstructions here and in its accessors, so the bound property carries that
     * spelling.
     */
    private String speciaInstructions;
    private String additionalInfo;
    /**
     * Because the year-month-day format is fixed-width, compareTo on two such strings orders them
     * by date; nothing here checks that the end falls after the start.
     */
    private String startDate;
    private String endDate;
    /**
     * Unlike the start and end dates, creation time is a java.sql.Timestamp, not a string.
     */
    private Timestamp dateCreated;
    /**
     * Agency and agent ids are strings here, while AgentDTO keeps agencyId as a Long, so copying
     * between them needs a conversion.
     */
    private String agencyId;
    private String agencyName;
    private String agentId;
    /**
     * A string, not a boolean; this class sets no accepted values for it.
     */
    private String waiverFlag;
    /**
     * Boolean wrapper, so null means not set; using it directly in a condition unboxes it and
     * throws NullPointerException when it is null.
     */
    private Boolean costRecoverable;
    private String projectNumber;
    /**
     * The trip-level cost centre, held apart from each traveller's own cost centre in PersonDTO.
     */
    private String tripCostCentreId;
    private String tripCostCentreName;
    /**
     * Compare limits with compareTo, since BigDecimal.equals also weighs scale: 100.0 and 100.00
     * are unequal by equals but compare as 0.
     */
    private BigDecimal costLimit;
    private Boolean boundToRequirements;
    /**
     * Null until set, like every non-list field.
     */
    private CrossBorderStatus crossBorderStatus;
    /**
     * Stores the request object itself, so changes made through either reference show in both.
     */
    private CorporateTravelRequest tripRequirements;
    /**
     * Requestor, authorizer and travel agent are PersonDTOs, so an AgentDTO can be stored in any
     * of them.
     */
    private PersonDTO requestor;
    private PersonDTO authorizer;
    private PersonDTO travelAgent;
    /**
     * Each list starts empty and is returned live by its getter, so callers add bookings by
     * getting the list and appending.
     */
    private List<PersonDTO> travellers = new ArrayList<PersonDTO>();
    private List<FlightReservationDTO> flightReservationList = new ArrayList<FlightReservationDTO>();
    private List<AccommodationDTO> accommodationList = new ArrayList<AccommodationDTO>();
    private List<CarRentalDTO> carList = new ArrayList<CarRentalDTO>();
    private List<TransferDTO> transferList = new ArrayList<TransferDTO>();
    /**
     * Other items use a DTO from the session service package rather than one from
     * dataTransferObject.
     */
    private List<OtherItemDTO> otherList = new ArrayList<OtherItemDTO>();
    private List<ParkingDTO> parkingList = new ArrayList<ParkingDTO>();
    private List<CurrencyProvisioningDTO> currencyList = new ArrayList<CurrencyProvisioningDTO>();
    private List<RailTransitDTO> railList = new ArrayList<RailTransitDTO>();
    /**
     * Service fees and notes are entity objects, so serializing the trip serializes them as well.
     */
    private List<TripFee> serviceFeeList = new ArrayList<TripFee>();
    private List<TripNotes> notesList = new ArrayList<TripNotes>();
    /**
     * Consultant assistance requests and approval submissions follow the same live-list rules as
     * the booking lists.
     */
    private List<RequestForConsultantAssistanceDTO> consultantAssistance = new ArrayList<RequestForConsultantAssistanceDTO>();
    private List<ApprovalSubmissionDTO> approvalSubmissionDTOs = new ArrayList<ApprovalSubmissionDTO>();

    /**
     * Leaves tripId and the other scalars null; the lists still start empty from their
     * initialisers.
     */
    public TripDTO() {
    }

    /**
     * Sets only the id; every other scalar stays null and each list empty.
     */
    public TripDTO(String tripId) {
        this.tripId = tripId;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public TripStatusDTO getStatus() {
        return status;
    }

    public void setStatus(TripStatusDTO status) {
        this.status = status;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyURI() {
        return companyURI;
    }

    public void setCompanyURI(String companyURI) {
        this.companyURI = companyURI;
    }

    public String getTripReason() {
        return tripReason;
    }

    public void setTripReason(String tripReason) {
        this.tripReason = tripReason;
    }

    public String getSpeciaInstructions() {
        return speciaInstructions;
    }

    public void setSpeciaInstructions(String speciaInstructions) {
        this.speciaInstructions = speciaInstructions;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Timestamp getDateCreated() {
        return dateCreated;
    }

    /**
     * Stores the Timestamp reference given; Timestamp is mutable, so later changes through the
     * caller's reference show here.
     */
    public void setDateCreated(Timestamp dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getWaiverFlag() {
        return waiverFlag;
    }

    public void setWaiverFlag(String waiverFlag) {
        this.waiverFlag = waiverFlag;
    }

    public Boolean getCostRecoverable() {
        return costRecoverable;
    }

    public void setCostRecoverable(Boolean costRecoverable) {
        this.costRecoverable = costRecoverable;
    }

    public String getProjectNumber() {
        return projectNumber;
    }

    public void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public String getTripCostCentreId() {
        return tripCostCentreId;
    }

    public void setTripCostCentreId(String tripCostCentreId) {
        this.tripCostCentreId = tripCostCentreId;
    }

    public String getTripCostCentreName() {
        return tripCostCentreName;
    }

    public void setTripCostCentreName(String tripCostCentreName) {
        this.tripCostCentreName = tripCostCentreName;
    }

    public BigDecimal getCostLimit() {
        return costLimit;
    }

    public void setCostLimit(BigDecimal costLimit) {
        this.costLimit = costLimit;
    }

    public Boolean getBoundToRequirements() {
        return boundToRequirements;
    }

    public void setBoundToRequirements(Boolean boundToRequirements) {
        this.boundToRequirements = boundToRequirements;
    }

    public CrossBorderStatus getCrossBorderStatus() {
        return crossBorderStatus;
    }

    public void setCrossBorderStatus(CrossBorderStatus crossBorderStatus) {
        this.crossBorderStatus = crossBorderStatus;
    }

    public CorporateTravelRequest getTripRequirements() {
        return tripRequirements;
    }

    public void setTripRequirements(CorporateTravelRequest tripRequirements) {
        this.tripRequirements = tripRequirements;
    }

    public PersonDTO getRequestor() {
        return requestor;
    }

    public void setRequestor(PersonDTO requestor) {
        this.requestor = requestor;
    }

    public PersonDTO getAuthorizer() {
        return authorizer;
    }

    public void setAuthorizer(PersonDTO authorizer) {
        this.authorizer = authorizer;
    }

    public PersonDTO getTravelAgent() {
        return travelAgent;
    }

    public void setTravelAgent(PersonDTO travelAgent) {
        this.travelAgent = travelAgent;
    }

    /**
     * Returns the live list, not a copy; appending a traveller here adds it to the trip.
     */
    public List<PersonDTO> getTravellers() {
        return travellers;
    }

    /**
     * Stores the reference given; passing null makes later getter calls return null instead of an
     * empty list.
     */
    public void setTravellers(List<PersonDTO> travellers) {
        this.travellers = travellers;
    }

    /**
     * The booking lists follow the same pattern: getters expose the stored list and setters
     * replace it outright.
     */
    public List<FlightReservationDTO> getFlightReservationList() {
        return flightReservationList;
    }

    public void setFlightReservationList(List<FlightReservationDTO> flightReservationList) {
        this.flightReservationList = flightReservationList;
    }

    public List<AccommodationDTO> getAccommodationList() {
        return accommodationList;
    }

    public void setAccommodationList(List<AccommodationDTO> accommodationList) {
        this.accommodationList = accommodationList;
    }

    public List<CarRentalDTO> getCarList() {
        return carList;
    }

    public void setCarList(List<CarRentalDTO> carList) {
        this.carList = carList;
    }

    public List<TransferDTO> getTransferList() {
        return transferList;
    }

    public void setTransferList(List<TransferDTO> transferList) {
        this.transferList = transferList;
    }

    public List<OtherItemDTO> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<OtherItemDTO> otherList) {
        this.otherList = otherList;
    }

    public List<ParkingDTO> getParkingList() {
        return parkingList;
    }

    public void setParkingList(List<ParkingDTO> parkingList) {
        this.parkingList = parkingList;
    }

    public List<CurrencyProvisioningDTO> getCurrencyList() {
        return currencyList;
    }

    public void setCurrencyList(List<CurrencyProvisioningDTO> currencyList) {
        this.currencyList = currencyList;
    }

    public List<RailTransitDTO> getRailList() {
        return railList;
    }

    public void setRailList(List<RailTransitDTO> railList) {
        this.railList = railList;
    }

    public List<TripFee> getServiceFeeList() {
        return serviceFeeList;
    }

    public void setServiceFeeList(List<TripFee> serviceFeeList) {
        this.serviceFeeList = serviceFeeList;
    }

    public List<TripNotes> getNotesList() {
        return notesList;
    }

    public void setNotesList(List<TripNotes> notesList) {
        this.notesList = notesList;
    }

    public List<RequestForConsultantAssistanceDTO> getConsultantAssistance() {
        return consultantAssistance;
    }

    public void setConsultantAssistance(List<RequestForConsultantAssistanceDTO> consultantAssistance) {
        this.consultantAssistance = consultantAssistance;
    }

    /**
     * The bean property is approvalSubmissionDTOs, matching the field's spelling.
     */
    public List<ApprovalSubmissionDTO> getApprovalSubmissionDTOs() {
        return approvalSubmissionDTOs;
    }

    public void setApprovalSubmissionDTOs(List<ApprovalSubmissionDTO> approvalSubmissionDTOs) {
        this.approvalSubmissionDTOs = approvalSubmissionDTOs;
    }
}
