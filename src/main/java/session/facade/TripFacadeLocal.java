/*
 * Local EJB contract for trip work. It covers creating and reading trips through TripDTO, managing
 * order numbers, changing a trip's traveller, adding and removing fees, and sending itinerary SMS
 * messages.
 */
package session.facade;

import dataTransferObject.trip.TripDTO;

import entity.Trip;
import entity.TripFeeType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.ejb.Local;

import utility.exception.DuplicateOrderNumberException;

/**
 * The Interface TripFacadeLocal.
 */
@Local
public interface TripFacadeLocal {

    /**
     * DuplicateOrderNumberException is listed so callers can catch it on its own, though Exception
     * already covers it.
     */
    public Long createTripFromTripDTO(TripDTO tripDTO) throws DuplicateOrderNumberException, Exception;

    public void sendTripItinerySMS(ArrayList smsRecipients, String smsText, String smsProviderName) throws Exception;

    public TripDTO getTripDetails(Long tripId) throws Exception;

    public void updateOrderNumberOfTrip(Trip trip, Long costCentreId) throws Exception;

    public void deleteOrderNumberForReuse(Long tripId) throws Exception;

    public void updateTravellerOnTrip(Long personId, Long tripId, String memberId) throws Exception;

    public List<Trip> checkIfOrderNumberExistsForCompany(String orderNumber, Long merchantId) throws Exception;

    public TripFeeType getTripFeeByTypeId(Integer typeId);

    /**
     * The trip id is a String here while other methods take Long ids.
     */
    public void addServiceFee(String tripId, Integer typeId, BigDecimal amount);

    public void removeTripFee(Long tripFeeId);

    public Long autoGenerateOrderNumber(Long companyId);

    public void updateTripDetails(TripDTO tripDTO);

    /**
     * Returns the matching trips rather than a boolean.
     */
    public List<Trip> checkIfTripExists(Date startDate, Date endDate, Long personId) throws Exception;

}
