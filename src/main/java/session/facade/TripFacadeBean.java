/*
 * Stateless local facade for trip work. Each public method forwards its arguments unchanged to an
 * injected service: SMS sending goes to the SMS service and every other call goes to the trip
 * service. Nothing is checked, caught or transformed here, so results and exceptions are exactly
 * those of the services.
 */
package session.facade;

import dataTransferObject.trip.TripDTO;

import entity.Trip;
import entity.TripFeeType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

import session.service.SmsServiceLocal;
import session.service.TripServiceLocal;

/**
 * The Class TripFacadeBean.
 */
@Stateless
@Local(TripFacadeLocal.class)
public class TripFacadeBean implements TripFacadeLocal {

    private static final Logger logger = Logger.getLogger(TripFacadeBean.class);

    @PersistenceContext
    EntityManager entityManager;

    @EJB
    TripServiceLocal tripService;

    @EJB
    SmsServiceLocal smsService;

    @Override
    public void sendTripItinerySMS(ArrayList smsRecipients, String smsText, String smsProviderName) throws Exception {
        // Uses the SMS service's email-based delivery. The untyped recipient list is passed on as
        // given.
        this.smsService.sendEmailForSmsDelivery(smsRecipients, smsText, smsProviderName);
    }

    @Override
    public Long createTripFromTripDTO(TripDTO createItinDto) throws Exception {
        // Returns the Long that the trip service produces for the created trip.
        return tripService.createTripFromTripDTO(createItinDto);
    }

    @Override
    public TripDTO getTripDetails(Long tripId) throws Exception {
        return tripService.getTripDetails(tripId);
    }

    @Override
    public void updateOrderNumberOfTrip(Trip trip, Long costCentreId) throws Exception {
        // The trip entity and cost centre id pass through together, so the service decides how the
        // order number is derived and stored.
        tripService.updateOrderNumberOfTrip(trip, costCentreId);

    }

    @Override
    public void deleteOrderNumberForReuse(Long tripId) throws Exception {
        tripService.deleteOrderNumberForReuse(tripId);
    }

    @Override
    public void updateTravellerOnTrip(Long personId, Long tripId, String memberId) throws Exception {
        tripService.updateTravellerOnTrip(personId, tripId, memberId);
    }

    @Override
    public List<Trip> checkIfOrderNumberExistsForCompany(String orderNumber, Long merchantId) throws Exception {
        return tripService.checkIfOrderNumberExistsForCompany(orderNumber, merchantId);
    }

    @Override
    public void addServiceFee(String tripId, Integer typeId, BigDecimal amount) {
        // Unlike the Long ids elsewhere, the trip id arrives as a String and is passed on without
        // conversion.
        tripService.addServiceFee(tripId, typeId, amount);
    }

    @Override
    public void removeTripFee(Long tripFeeId) {
        tripService.removeTripFee(tripFeeId);
    }

    @Override
    public Long autoGenerateOrderNumber(Long companyId) {
        return tripService.autoGenerateOrderNumber(companyId);
    }

    @Override
    public TripFeeType getTripFeeByTypeId(Integer typeId) {
        return tripService.getTripFeeByTypeId(typeId);
    }

    @Override
    public void updateTripDetails(TripDTO tripDTO) {
        tripService.updateTripDetails(tripDTO);
    }

    @Override
    public List<Trip> checkIfTripExists(Date startDate, Date endDate, Long personId) throws Exception {
        // Answers the existence check with the service's date-range lookup for the traveller,
        // returning its list of trips as is rather than a boolean.
        return tripService.findTravellerTripByTripDates(startDate, endDate, personId);
    }

}
