/*
 * Exposes a SOAP operation that stores one Trip built from a request. The merchant and travel
 * agency come from the request's company URI; the cost centre and trip status are looked up by
 * fixed values, and the order number, reason and event type are set from literals. The trip is
 * persisted first. Then each requested traveller id is linked to it as a primary traveller through
 * TripTravellerMapServiceLocal. Any failure is logged and rethrown as a RuntimeException, and on
 * success an empty response is returned.
 */
package com.dortanex.ultrasimple.trip;

import com.dortanex.corporate.integration.trip.PersistTripRequest;
import com.dortanex.corporate.integration.trip.PersistTripResponse;
import com.dortanex.corporate.integration.tripsoap.TripPersistence;
import com.dortanex.costCentre.CostCentreService;

import entity.EventTypes;
import entity.Item;
import entity.Lob;
import entity.Merchants;
import entity.Person;
import entity.TravelAgency;
import entity.Trip;
import entity.TripStatus;
import entity.TripTravellerMap;

import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import session.service.TravelAgencyServiceLocal;
import session.service.TripTravellerMapServiceLocal;
import session.service.merchant.MerchantsServiceLocal;

@WebService(endpointInterface = "com.dortanex.corporate.integration.tripsoap.TripPersistence", serviceName = "TripPersistenceService", portName = "SOAP", targetNamespace = "http://dortanex.com/corporate/integration/tripsoap")
@Stateless
@Local(TripPersistence.class)
public class PersistTripImpl implements TripPersistence {
  private static final Logger logger = Logger.getLogger(PersistTripImpl.class.getName());

  @PersistenceContext
  EntityManager entityManager;

  @Inject
  MerchantsServiceLocal merchantService;

  @Inject
  CostCentreService lobService;

  @Inject
  TravelAgencyServiceLocal travelAgencyService;

  @Inject
  TripTravellerMapServiceLocal tripTravellerMapService;

  public PersistTripImpl() throws Exception {

  }

  @Override
  @WebMethod
  public @WebResult(name = "persistTripResponse", targetNamespace = "http://dortanex.com/corporate/integration/trip", partName = "persistTripResponse") PersistTripResponse
      persistTrip(@WebParam(name = "persistTripRequest", targetNamespace = "http://dortanex.com/corporate/integration/trip", partName = "persistTripRequest") PersistTripRequest persistTripRequest)
  {
    PersistTripResponse persistTripResponse = new PersistTripResponse();

    try {
      Trip trip = new Trip();
      // Order number and trip reason are fixed literals, not taken from the request.
      trip.setTravel_order_num("TestMobiCover");

      // The merchant must resolve, because merchant.getMerchant_id() is called below and a null
      // merchant would throw inside the try.
      Merchants merchant = this.merchantService.getCompanyByURI(persistTripRequest.getCompany());
      trip.setCompany(merchant);
      trip.setTrip_reason("Test mobicover reason");
      trip.setEventTypes(EventTypes.TRAINING);
      // One timestamp feeds both created and lastUpdated, so a new trip starts with them equal.
      Timestamp created = new Timestamp(System.currentTimeMillis());
      trip.setCreated(created);
      trip.setLastUpdated(created);

      Item item = new Item();
      Lob lob = this.lobService.getLobByNameAndCompanyId("MOBICOVER", merchant.getMerchant_id());
      item.setCostCentre(lob);
      trip.setItem(item);

      // The initial trip status is loaded by a fixed primary key.
      TripStatus tripStatus = this.entityManager.find(TripStatus.class, 0L);
      trip.setTripStatus(tripStatus);

      TravelAgency travelAgency = this.travelAgencyService.findTravelAgencyByMerchantUri(persistTripRequest
          .getCompany());

      trip.setTravelAgency(travelAgency);

      // Start and end dates convert the request's XML calendar values to epoch milliseconds,
      // keeping the instant each one names.
      trip.setStart_date(new Timestamp(persistTripRequest.getStartDate().toGregorianCalendar().getTimeInMillis()));

      trip.setEnd_date(new Timestamp(persistTripRequest.getEndDate().toGregorianCalendar().getTimeInMillis()));

      // The trip is persisted before the loop because each mapping stores trip.getTrip_id().
      this.entityManager.persist(trip);

      // A null or empty traveller list stores the trip with no traveller mappings.
      if (persistTripRequest.getTravellers() != null && !persistTripRequest.getTravellers().isEmpty()) {
        for (Long personId : persistTripRequest.getTravellers()) {
          // An unknown person id makes find return null, and that null is set on the mapping as
          // is.
          Person person = this.entityManager.find(Person.class, personId);

          TripTravellerMap tripTravellerMap = new TripTravellerMap();
          tripTravellerMap.setPerson(person);
          // Every traveller on the trip is flagged as primary, even when there are several.
          tripTravellerMap.setPrimaryTraveller(true);
          tripTravellerMap.setTripId(trip.getTrip_id());

          this.tripTravellerMapService.persistTripTravellerMap(tripTravellerMap);

        }
      }
    }
    catch (Exception e) {

      logger.log(Level.SEVERE, "There was a problem storing the trip for mobi cover", e);
      // Rethrowing as an unchecked exception makes the stateless bean's container treat it as a
      // system exception and roll back the transaction, so the caller sees the failure rather than
      // an empty response.
      throw new RuntimeException(e);
    }
    // The response has no fields set and only signals that the trip and its mappings were stored.
    return persistTripResponse;
  }
}
