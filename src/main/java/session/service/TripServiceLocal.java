package session.service;

import com.google.gag.annotation.remark.Doh;
import com.dortanex.constraintViolation.RecordBookingConstraintViolationRequest;
import com.dortanex.constraintViolation.RecordBookingConstraintViolationResponse;
import com.dortanex.requisition.TripSummaryDTO;
import com.dortanex.requisition.UnknownTripRequirementsException;
import com.dortanex.trip.notifications.TripContactInfo;
import com.dortanex.trip.notifications.TripRole;
import com.dortanex.vipTraveller.TravellerDoesntExistException;

import dataTransferObject.person.PersonDTO;
import dataTransferObject.trip.TripDTO;

import entity.AutoGenerateOrderNumberScenario;
import entity.Person;
import entity.Trip;
import entity.TripFeeType;
import entity.TripTravellerMap;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.ejb.Local;

import session.facade.GetTravelerTripsRequest;
import session.facade.GetTravellerTripsResponse;
import session.facade.UnknownTraveller;
import session.service.orders.LatestOrdersForSpecifiedPeriodRequest;
import session.service.orders.LatestOrdersForSpecifiedPeriodResponse;
import session.service.orders.TotalNumberOfOrdersForSpecifiedPeriodRequest;
import session.service.orders.TotalNumberOfOrdersForSpecifiedPeriodResponse;
import session.service.otherItem.OtherItemDTO;
import session.service.trip.search.InvalidSearchRequest;
import session.service.trip.search.SearchTripsByCriteriaRequest;

import utility.dataobjects.CompanyOrder;
import utility.exception.DuplicateOrderNumberException;
import utility.searchobjects.TripSearchParameters;

/**
 * Local contract for trip operations. Most lookups by id declare UnknownTrip, so callers handle a
 * missing trip as a checked exception rather than a null result.
 */
@Local
public interface TripServiceLocal {
    /**
     * Declares UnknownTrip, whose message names the id that had no trip.
     */
    public Trip getTrip(Long tripId) throws UnknownTrip;

    /**
     * UnknownTrip is declared for an id with no trip, so an empty list is not the only way to see
     * a missing trip.
     */
    List<TripTravellerMap> getTripTravellerMap(Long tripId) throws UnknownTrip;

    /**
     * Declares the broad Exception, so one catch covers a missing trip and every other failure.
     */
    public TripDTO getTripDetails(Long tripId) throws Exception;

    /**
     * Returns the trip with the given order number for the given company
     *
     * @param companyURI
     * @param orderNumber
     * @return
     */
    public Trip getTripFromCompanyURIAndOrderNumber(String companyURI, String orderNumber) throws UnkownCompanyException, UnkownOrderException;

    /**
     * DuplicateOrderNumberException is also covered by Exception; catch it first to handle an
     * order-number clash on its own.
     */
    public Long createTripFromTripDTO(TripDTO trip) throws DuplicateOrderNumberException, Exception;

    /**
     * Creates a new trip in the Platform
     *
     * @param companyOrder an instance of CompanyOrder that contains the required information for the Trip
     * @return the corporate order number
     */
    public Long createTrip(CompanyOrder companyOrder) throws Exception;

    /**
     * Constructs a schema valid detached trip object from the Java object CompanyOrder
     *
     * @param companyOrder
     * @return
     * @throws Exception
     */
    public Trip constructDetachedTripObjectFromCompanyOrder(CompanyOrder companyOrder) throws Exception;

    /**
     * Adds the a Company object to the Trip entity
     *
     * @param companyOrder
     * @param newTrip
     * @return the new Trip entity with the attached Company object
     */
    public Trip attachTheCompanyObjectToTheTrip(CompanyOrder companyOrder, Trip newTrip) throws Exception;

    /**
     * Adds the a TravelAgency object to the Trip entity
     *
     * @param companyOrder
     * @param newTrip
     * @return the new Trip entity with the attached TravelAgency object
     */
    public Trip attachTheTravelAgencyObjectToTheTrip(CompanyOrder companyOrder, Trip newTrip) throws Exception;

    /**
     * Adds the a TravelAgent object to the Trip entity
     *
     * @param companyOrder
     * @param newTrip
     * @return the new Trip entity with the attached TravelAgent object
     */
    public Trip attachTheTravelAgentObjectToTheTrip(CompanyOrder companyOrder, Trip newTrip) throws Exception;

    /**
     * Adds the a Trip Status object to the Trip entity
     *
     * @param companyOrder
     * @param newTrip
     * @return the new Trip entity with the attached TripStatus object
     */
    public Trip attachTheTripStatusObjectToTheTrip(CompanyOrder companyOrder, Trip newTrip) throws Exception;

    /**
     * Assigns a Travel Agent to an already created trip or list of trips.
     *
     * @param tripIds      an array that contains the Trip Ids that will be assigned to the travel agent
     * @param travelAgentId
     * @param travelAgentURI
     */
    public void assignTravelAgentToTrip(List<Long> tripIds, Long travelAgentId, String travelAgentURI);

    /**
     * This method will be used to find out which agent is currently assigned to a particular trip.
     *
     * request         - the request containing the id of the trip you want to know who is assigned to it
     * @return the id of the agent that is currently assigned to the specified trip
     */
    public DetermineCurrentlyAssignedAgentForTripResponse determineCurrentlyAssignedAgentForTrip(DetermineCurrentlyAssignedAgentForTripRequest request) throws UnknownTrip;

    /**
     * Marks a trip as missing agent assistance, with the specified agent.
     *
     * @param tripIds - The trips to mark as missing agent assistance
     * @param travelAgentId - The agent to mark the trip(s) as missing assistance with
     */
    public void assistWithTrip(List<Long> tripIds, Long travelAgentId);

    /**
     * Unassign a Travel Agent to an already created trip or list of trips.
     *
     * @param tripIds      an array that contains the Trip Ids that will be unassigned to the travel agent
     * @param travelAgentURI
     */
    public void unAssignTravelAgentToTrip(List<Long> tripIds, String travelAgentURI);

    /**
     * Unassigns a travel agent from an already created trip.
     *
     * @param tripId the Id of the trip for which the agent is unassigned
     */
    public void unAssignTravelAgentFromTrip(Long tripId) throws UnknownTrip;

    /**
     * Assigns an order number to an already created trip
     *
     * @param trip    The Trip to be updated.
     * @param orderNumberId
     */
    public void updateOrderNumberOfTrip(Trip trip, Long orderNumberId) throws Exception;

    /**
     * Deletes an order number so that it can be reused
     *
     * @param orderNumberId
     */
    public void deleteOrderNumberForReuse(Long orderNumberId) throws Exception;

    /**
     * travellerRole is a plain String, not an enum, so the implementation decides which values it
     * accepts.
     */
    public void updateTravellerOnTrip(Long travellerId, Long tripId, String travellerRole) throws TravellerDoesntExistException;

    /**
     * Returns the matching trips rather than a boolean; an empty list means no trip of that
     * company uses the order number.
     */
    public List<Trip> checkIfOrderNumberExistsForCompany(String orderNumber, Long companyId) throws Exception;

    /**
     * The fee type is passed as an Integer id, the same kind of id getTripFeeByTypeId resolves.
     */
    public void addServiceFee(String serviceFeeName, Integer serviceFeeTypeId, BigDecimal serviceFeeAmount);

    /**
     * Removes a fee by its own id; no trip id is passed, so the fee id alone must identify it.
     */
    public void removeTripFee(Long serviceFeeId);

    /**
     * Auto-generate an order number for the trip
     *
     * @param companyId The id of the company to generate the number for
     * @return The id of the auto-generated OrderNumber
     */
    public Long autoGenerateOrderNumber(Long companyId);

    /**
     * Resolves the same Integer fee type id that addServiceFee takes.
     */
    public TripFeeType getTripFeeByTypeId(Integer tripFeeTypeId);

    /**
     * Deprecated; new callers should not add other items through this method.
     */
    @Deprecated
    void addOtherItem(OtherItemDTO theDto) throws UnknownTrip;

    /**
     * Updates the trip using the parameters supplied from the given trip dto
     * @param tripDto
     */
    void updateTripDetails(TripDTO tripDto);

    /**
     * Finds trips for a traveller that overlap the supplied date range
     */
    List<Trip> findTravellerTripByTripDates(Date fromDate, Date departureDate, Long id) throws Exception;

    /**
     *
     * Find a trip for any person that overlaps this date range
     */
    public List<Trip> findAnyTripsForAPersonThatOverlapThisDateRange(Date fromDate, Date departureDate, Long personId) throws UnknownPerson;

    RecordBookingConstraintViolationResponse recordBookingConstraintViolation(RecordBookingConstraintViolationRequest violationRequest);

    /**
     * companyId limits the search to one company, on top of the filters in the search parameters.
     */
    public List<TripSummaryDTO> findTrips(TripSearchParameters tripSearchParameters, Long companyId);

    /**
     * Declares three separate failures: no such trip, a caller not allowed to delete it, and a
     * trip that cannot be deleted.
     */
    DeleteTripResponse deleteTrip(DeleteTripRequest request) throws UnknownTrip, NotAuthorizedToDeleteTrip, CanNotBeDeleted;

    RetrieveBookingConfirmationsFromTripResponse retrieveBookingConfirmationsFromTrip(RetrieveBookingConfirmationsFromTripRequest request);

    /**
     * InvalidSearchRequest is declared for criteria that cannot be turned into a search.
     */
    List<TripSummaryDTO> findTripsByCriteria(SearchTripsByCriteriaRequest request) throws InvalidSearchRequest;

    List<TripSummaryDTO> findTripsForMemberDashboard(Long travellerId);

    List<TripSummaryDTO> findTripsForAgent(Long theCompanyId, Long theAgencyId);

    /**
     * Takes the company id first and the agency id second, the same order as findTripsForAgent.
     */
    List<TripSummaryDTO> findUnnasignedOrRequiringAssistanceTripsForAgency(Long theCompanyId, Long theAgencyId);

    List<TripSummaryDTO> findUpcomingTripsForAgency(Long companyId, Long agencyId);

    /**
     * Both the trip and the target status must exist; UnknownTrip or UnknownTripStatus shows which
     * lookup failed.
     */
    void updateTripStatus(UpdateTripStatusRequest theRequest) throws UnknownTrip, UnknownTripStatus;

    TripDTO findTripByTripRequirementsURI(String theURI) throws UnknownTripRequirementsException;

    void markTripAsBooked(MarkTripAsBookedRequest markTripAsBookedRequest) throws UnknownTrip;

    List<TripSummaryDTO> findRecentlyCompletedTripsForAgent(Long companyId, Long agentOID);

    List<TripSummaryDTO> findAllUpcomingAssignedTripsForAnAgency(Long agencyId, Long agencyAgentId);

    /**
     * specifiedRole selects which of the trip's actors have their contact details returned.
     */
    List<TripContactInfo> getContactInfoForTripActors(Long tripId, TripRole specifiedRole) throws UnknownTrip;

    /**
     * The scenario says which creation path is asking. An unknown company raises
     * CompanyDoesNotExistException rather than returning false.
     */
    boolean checkIfOrderNumberMustBeGenerated(Long selectedCompanyId, AutoGenerateOrderNumberScenario tripCreationAutoGenerateOrderNumberScenario) throws CompanyDoesNotExistException;

    /**
     * UnknownTraveller is raised for a traveller id that has no traveller.
     */
    GetTravellerTripsResponse getTripsForATraveller(GetTravelerTripsRequest tripsRequest) throws UnknownTraveller;

    SetBindingToRequirementsResponse setBindingToRequirements(SetBindingToRequirementsRequest setBindingToRequirementsRequest) throws UnknownTrip;

    TotalNumberOfOrdersForSpecifiedPeriodResponse totalNumberOfOrdersForSpecifiedPeriod(TotalNumberOfOrdersForSpecifiedPeriodRequest tripsRequest);

    LatestOrdersForSpecifiedPeriodResponse latestOrdersForSpecifiedPeriod(LatestOrdersForSpecifiedPeriodRequest ordersRequest);

    public ClassifyTripAsDomesticOrInternationalResponse classifyTripAsDomesticOrInternational(ClassifyTripAsDomesticOrInternationalRequest classifyTripAsDomesticOrInternationalRequest) throws UnknownTrip;

    FindTripByOrderNumberAndEmailResponse findTripByOrderNumberAndEmail(FindTripByOrderNumberAndEmailRequest findTripByOrderNumberAndEmailRequest);

    @Doh("This was in the implementation, and was not moved to the contract. Does NOT belong here")
    PersonDTO convertPersonToPersonDTO(Person travellerPerson);

    /**
     * Returns trip ids only, so callers must load each trip they need.
     */
    List<Long> findAllUpcomingSubmittedTrips();
}
