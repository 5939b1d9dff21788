/*
 * Implements the consultant assistance use case as a stateless bean over JPA. A request is opened
 * against a trip and routed to the first agency linked to the trip's company. It can then be given
 * or stripped of a consultant, and is finally closed with a message back to the requester. Opening
 * and closing fire CDI events, closing also writes a travel event log entry, and opening,
 * assigning and closing mark the trip as updated. A ConsultantAssistancePreference row per company
 * acts as the feature's on/off switch and holds the notification email address.
 */
package com.dortanex.requisition.consultantAssistance;

import com.dortanex.administration.company.UnKnownCompanyException;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.trip.events.ConsultantAssistanceProvidedEvent;
import com.dortanex.trip.events.ConsultantAssistanceRequestedEvent;

import dataTransferObject.trip.TripDTO;

import entity.AgencyCorporateLink;
import entity.Merchants;
import entity.Person;
import entity.TravelAgency;
import entity.TravelAgent;
import entity.Trip;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.service.merchant.MerchantsServiceLocal;

import utility.person.URIManager;

/**
 * Implementation of the consultant assistance use case
 */
@Stateless
@Local(ConsultantAssistance.class)
public class ConsultantAssistanceImpl implements ConsultantAssistance {
    /**
     * Used only by close, to warn when a member other than the assigned consultant closes a
     * request.
     */
    Logger logger = Logger.getLogger(ConsultantAssistanceImpl.class.getName());

    @Inject
    TravelEventLogger eventLogger;

    @PersistenceContext
    EntityManager entityManager;

    /**
     * Fired on close with the trip, the closing member ID and the current time.
     */
    @Inject
    @Any
    Event<ConsultantAssistanceProvidedEvent> consultantAssistanceProvidedEventEvent;
    /**
     * Fired on open with the newly persisted request.
     */
    @Inject
    @Any
    Event<ConsultantAssistanceRequestedEvent> consultantAssistanceRequestedEvent;

    /**
     * Resolves companies by ID for findCompanyById.
     */
    @Inject
    MerchantsServiceLocal merchantsServiceLocal;

    @Override
    public RequestConsultantAssistanceResponse requestConsultantAssistance(RequestConsultantAssistanceRequest requestConsultantAssistanceRequest) throws UnknownTrip, UnknownRequester, NoAgencyToAssist, MultipleOpenRequestNotAllowed {
        // Primary-key lookup; under JPA a null trip ID makes find throw IllegalArgumentException
        // before the UnknownTrip check is reached.
        Trip trip = entityManager.find(Trip.class, requestConsultantAssistanceRequest.getTripId());

        if (trip == null) {
            throw new UnknownTrip(requestConsultantAssistanceRequest.getTripId());
        }

        // Check if no current request is active: only 1 open request is allowed
        Query findRequestForConsultantAssistance = entityManager.createNamedQuery("RequestForConsultantAssistance.findByTripId");
        // Binds positional parameter 1 of the named query; every request ever made for the trip is
        // loaded and scanned.
        findRequestForConsultantAssistance.setParameter(1, trip.getTrip_id());
        List<RequestForConsultantAssistance> requestsForAssistance = findRequestForConsultantAssistance.getResultList();
        for (RequestForConsultantAssistance requestForConsultantAssistance : requestsForAssistance) {
            // Calls equals on the stored status, so each request of the trip must have a non-null
            // status.
            if (requestForConsultantAssistance.getStatus().equals(RequestForConsultantAssistanceStatus.OPEN)) {
                // The exception carries the existing open request. Example: a trip with one CLOSED
                // and one OPEN request fails here, while a trip with only CLOSED requests
                // proceeds.
                throw new MultipleOpenRequestNotAllowed(requestForConsultantAssistance);
            }
        }

        Query getAgencyCorporateLinkQuery = entityManager.createNamedQuery("AgencyCorporateLink.findByMerchantId");
        // Agencies are found through the merchant ID of the trip's company, so the trip must have
        // a company.
        getAgencyCorporateLinkQuery.setParameter(1, trip.getCompany().getMerchant_id());
        List<AgencyCorporateLink> agencies = getAgencyCorporateLinkQuery.getResultList();

        // No linked agency means nobody can receive the request; nothing has been changed yet when
        // this throws.
        if (agencies == null || agencies.size() == 0) {
            throw new NoAgencyToAssist();
        }

        // Only the first link is used when a company is linked to several agencies, so which
        // agency receives the request depends on the order the query returns.
        TravelAgency travelAgency = entityManager.find(TravelAgency.class, agencies.get(0).getAgencyId());

        Person person = null;
        // The requester is optional: a null URI leaves the request without a requester, while a
        // URI naming no stored person fails. This check runs before any change, so a failure
        // leaves the trip untouched.
        if (requestConsultantAssistanceRequest.getRequesterUri() != null) {
            person = entityManager.find(Person.class, URIManager.getPersonIdFromPersonURI(requestConsultantAssistanceRequest.getRequesterUri()));
            if (person == null) {
                throw new UnknownRequester();
            }
        }

        // Runs only after all checks have passed, so a failed request leaves the trip's travel
        // agent as it was.
        trip.setTravelAgent(null);

        // Create Request for Consultant Assistance
        RequestForConsultantAssistance requestForConsultantAssistance = new RequestForConsultantAssistance();
        requestForConsultantAssistance.setTrip(trip);
        requestForConsultantAssistance.setMessageToConsultant(requestConsultantAssistanceRequest.getMessageToConsultant());
        // Stamped with the current time; close later sets closedAt the same way.
        requestForConsultantAssistance.setRequestedAt(new GregorianCalendar());
        requestForConsultantAssistance.setAgency(travelAgency);
        requestForConsultantAssistance.setRequester(person);
        // Starts OPEN, which is exactly what the duplicate check above rejects on later calls for
        // this trip.
        requestForConsultantAssistance.setStatus(RequestForConsultantAssistanceStatus.OPEN);
        // Store the request
        entityManager.persist(requestForConsultantAssistance);

        // Fired after persist, so observers receive the stored request.
        this.consultantAssistanceRequestedEvent.fire(new ConsultantAssistanceRequestedEvent(requestForConsultantAssistance));

        trip.markUpdated();

        // The response turns the request ID into a string reference number; a null ID yields a
        // response without a reference.
        return new RequestConsultantAssistanceResponse(requestForConsultantAssistance.getId());
    }

    @Override
    public CloseRequestForConsultantAssistanceResponse closeRequestForConsultantAssistance(CloseRequestForConsultantAssistanceRequest closeRequestForConsultantAssistanceRequest) throws UnknownRequestForConsultantAssistance {
        // A null request ID makes find throw IllegalArgumentException rather than reach the
        // UnknownRequestForConsultantAssistance check.
        RequestForConsultantAssistance requestForConsultantAssistance = entityManager.find(RequestForConsultantAssistance.class, closeRequestForConsultantAssistanceRequest.getConsultantAssistanceRequestId());
        if (requestForConsultantAssistance == null) {
            throw new UnknownRequestForConsultantAssistance();
        }

        // The null guards mean a request with no consultant, or whose consultant lacks a member or
        // member ID, never warns. Only a mismatch between the assigned member ID and the closing
        // member ID does.
        if (requestForConsultantAssistance.getConsultant() != null &&
                requestForConsultantAssistance.getConsultant().getMember() != null &&
                requestForConsultantAssistance.getConsultant().getMember().getMember_id() != null &&
                !requestForConsultantAssistance.getConsultant().getMember().getMember_id().equals(closeRequestForConsultantAssistanceRequest.getMemberId())) {
            // Only logs; the close still proceeds for any member. Example: member 7 is assigned
            // and member 9 closes, so a warning is logged and the request still becomes CLOSED.
            logger.warning("Consultant assistant " + requestForConsultantAssistance + " closed by member that is not currently assisting: " + closeRequestForConsultantAssistanceRequest.getMemberId());
        }

        // The current status is not checked, so closing an already CLOSED request again overwrites
        // closedAt and the message.
        requestForConsultantAssistance.setStatus(RequestForConsultantAssistanceStatus.CLOSED);
        requestForConsultantAssistance.setClosedAt(new GregorianCalendar());
        requestForConsultantAssistance.setMessageToRequester(closeRequestForConsultantAssistanceRequest.getMessageToRequestor());


        // Store the updated request
        entityManager.merge(requestForConsultantAssistance);


        // Update the trip
        Trip trip = entityManager.find(Trip.class, requestForConsultantAssistance.getTrip().getTrip_id());
        // The trip is loaded in this persistence context, so the new last-updated stamp is written
        // with the transaction.
        Calendar now = new GregorianCalendar();
        trip.setLastUpdated(new Timestamp(now.getTimeInMillis()));

        // Fire the assistance provided event
        consultantAssistanceProvidedEventEvent.fire(new ConsultantAssistanceProvidedEvent(trip, new Long(closeRequestForConsultantAssistanceRequest.getMemberId()), new Date()));

        // A TripDTO holding only the trip ID as a string identifies the trip to the event logger.
        // The member ID is passed alongside it, and the last two arguments are null.
        TripDTO tripDTO = new TripDTO();
        tripDTO.setTripId("" + requestForConsultantAssistance.getTrip().getTrip_id());
        eventLogger.logEvent("EVENT",
                "ASSISTANCE PROVIDED",
                "Consultant assistance has been provided",
                tripDTO,
                closeRequestForConsultantAssistanceRequest.getMemberId(),
                null,
                null
        );

        // Build the response
        return new CloseRequestForConsultantAssistanceResponse();
    }

    @Override
    public AssignConsultantToRequestForConsultantAssistanceResponse assignConsultantToRequestForConsultantAssistance(AssignConsultantToRequestForConsultantAssistanceRequest assignConsultantToRequestForConsultantAssistanceRequest) throws UnknownRequestForConsultantAssistance, UnknownConsultant {
        // The agent is checked before the request, so when both IDs are unknown UnknownConsultant
        // is thrown.
        TravelAgent travelAgent = entityManager.find(TravelAgent.class, assignConsultantToRequestForConsultantAssistanceRequest.getAgentId());
        if (travelAgent == null) {
            throw new UnknownConsultant();
        }

        // Status is neither checked nor changed: an OPEN or CLOSED request accepts a consultant,
        // and any existing consultant is replaced.
        RequestForConsultantAssistance requestForConsultantAssistance = entityManager.find(RequestForConsultantAssistance.class, assignConsultantToRequestForConsultantAssistanceRequest.getRequestForConsultantAssistanceId());
        if (requestForConsultantAssistance == null) {
            throw new UnknownRequestForConsultantAssistance();
        }

        // Assign consultant
        requestForConsultantAssistance.setConsultant(travelAgent);

        // Store the changed assistance request
        entityManager.merge(requestForConsultantAssistance);

        // Reloads the trip and stamps it, so assigning counts as a trip update.
        Trip trip = entityManager.find(Trip.class, requestForConsultantAssistance.getTrip().getTrip_id());
        Calendar now = new GregorianCalendar();
        trip.setLastUpdated(new Timestamp(now.getTimeInMillis()));

        return new AssignConsultantToRequestForConsultantAssistanceResponse();
    }

    @Override
    public UnAssignConsultantToRequestForConsultantAssistanceResponse unAssignConsultantToRequestForConsultantAssistance(UnAssignConsultantToRequestForConsultantAssistanceRequest unAssignConsultantToRequestForConsultantAssistanceRequest) throws UnknownRequestForConsultantAssistance {
        // Removing the consultant from a request that has none succeeds without effect.
        RequestForConsultantAssistance requestForConsultantAssistance = entityManager.find(RequestForConsultantAssistance.class, unAssignConsultantToRequestForConsultantAssistanceRequest.getRequestForConsultantAssistanceId());
        if (requestForConsultantAssistance == null) {
            throw new UnknownRequestForConsultantAssistance();
        }

        // Remove assigned consultant
        requestForConsultantAssistance.setConsultant(null);

        // Store the changed assistance request
        entityManager.merge(requestForConsultantAssistance);

        // Unlike assign and close, unassigning leaves the trip's last-updated stamp unchanged.
        return new UnAssignConsultantToRequestForConsultantAssistanceResponse();
    }

    @Override
    public boolean hasConsultantAssistance(String organisation) throws UnknownOrganisation {
        try {
            // getSingleResult raises NoResultException for an unknown URI, which the catch below
            // turns into UnknownOrganisation.
            Query findCompany = entityManager.createNamedQuery("Merchants.findByURI");
            findCompany.setParameter(1, organisation);
            Merchants company = (Merchants) findCompany.getSingleResult();

            Query findConsultantAssistancePref = entityManager.createNamedQuery("ConsultantAssistancePreference.findByMerchantId");
            findConsultantAssistancePref.setParameter(1, company.getMerchant_id());
            // Assistance counts as enabled whenever any preference row exists for the company,
            // whatever its email address; an empty list means disabled.
            return !findConsultantAssistancePref.getResultList().isEmpty();
        } catch (NoResultException e) {
            throw new UnknownOrganisation(organisation);
        }
    }

    @Override
    public void setConsultantAssistanceEnabled(Long companyId, Boolean enabled) throws UnKnownCompanyException {
        try {
            // The row's presence is the flag. Disabling deletes an existing row and enabling
            // creates a missing one, while enabling an already enabled company or disabling a
            // disabled one does nothing.
            ConsultantAssistancePreference consultantAssistancePreference = (ConsultantAssistancePreference) entityManager.createNamedQuery("ConsultantAssistancePreference.findByMerchantId").setParameter(1, companyId).getSingleResult();

            // Remove this setting if consultant assistance is turned off
            if (!enabled) {
                entityManager.remove(consultantAssistancePreference);
            }
        } catch (NoResultException e) {
            // Create consultant assistance preference
            if (enabled) {
                ConsultantAssistancePreference consultantAssistancePreference = new ConsultantAssistancePreference();
                // Resolved only when a row must be created, so an unknown company ID fails here
                // only when enabling.
                consultantAssistancePreference.setCompany(findCompanyById(companyId));
                entityManager.persist(consultantAssistancePreference);
            }
        }
    }

    @Override
    public void addNotificationEmailAddressForConsultantAssistance(Long companyId, String emailAddress) throws UnKnownCompanyException {
        try {
            // Creates the preference when it is missing, so adding an address also enables
            // consultant assistance for the company. An existing address is overwritten rather
            // than appended to.
            ConsultantAssistancePreference consultantAssistancePreference = (ConsultantAssistancePreference) entityManager.createNamedQuery("ConsultantAssistancePreference.findByMerchantId").setParameter(1, companyId).getSingleResult();

            // Update - the notification email address
            consultantAssistancePreference.setRequestNotificationEmailAddress(emailAddress);
            entityManager.merge(consultantAssistancePreference);
        } catch (NoResultException e) {
            // Create - the notification email address
            ConsultantAssistancePreference consultantAssistancePreference = new ConsultantAssistancePreference();
            // An unknown company raises UnKnownCompanyException here, before anything is
            // persisted.
            consultantAssistancePreference.setCompany(findCompanyById(companyId));
            consultantAssistancePreference.setRequestNotificationEmailAddress(emailAddress);
            entityManager.persist(consultantAssistancePreference);
        }
    }

    /**
     * Wraps any exception from the merchant service, runtime ones included, in
     * UnKnownCompanyException, with the ID in its message.
     */
    private Merchants findCompanyById(Long companyId) throws UnKnownCompanyException {
        try {
            return merchantsServiceLocal.getCompany(companyId);
        } catch (Exception e) {
            throw new UnKnownCompanyException("Company with id: " + companyId + " doesn't exist.");
        }
    }

    @Override
    public GetAllConsultantAssistanceRequestsForATripResponse getAllConsultantAssistanceRequestsForATrip(GetAllConsultantAssistanceRequestsForATripRequest getAllConsultantAssistanceRequestsForATripRequest) throws UnknownTrip {
        Trip trip = entityManager.find(Trip.class, getAllConsultantAssistanceRequestsForATripRequest.getTripId());

        if (trip == null) {
            throw new UnknownTrip(getAllConsultantAssistanceRequestsForATripRequest.getTripId());
        }

        // Get all consultant assist requests for this trip
        Query findRequestForConsultantAssistance = entityManager.createNamedQuery("RequestForConsultantAssistance.findByTripId");
        // Binds the ID from the request; it equals the loaded trip's ID because the trip was found
        // by it.
        findRequestForConsultantAssistance.setParameter(1, getAllConsultantAssistanceRequestsForATripRequest.getTripId());

        // No status filter is applied, so open and closed requests are both returned, copied into
        // the response's own list.
        return new GetAllConsultantAssistanceRequestsForATripResponse(findRequestForConsultantAssistance.getResultList());
    }
}
