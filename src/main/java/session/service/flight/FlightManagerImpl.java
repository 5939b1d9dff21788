package session.service.flight;

import com.dortanex.transit._2008a.IndustryIdentifier;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.ServiceProvider;
import com.dortanex.transit._2008a.dining.ServedMeal;
import com.dortanex.transit._2008a.flight.Aircraft;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;

import entity.SupplierMeal;
import entity.flight.FlightSector;
import entity.utility.flight.FlightUtility;

import java.sql.Timestamp;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

@Stateless
public class FlightManagerImpl implements FlightManager 
{
	
	private static final Logger logger = Logger.getLogger(FlightManagerImpl.class);
	
	@PersistenceContext
	EntityManager entityManager;

	@EJB
	FlightUtility flightUtility;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public FlightSector createFlightSectorFromTransITFlight(Flight transITFlight)
	{
		// Any failure below, such as a failed cast or a null element, is rethrown as a
		// RuntimeException, which the container treats as a system exception and rolls back.
		try
		{
			FlightSector flightSector = new FlightSector();
			
			// set flight number
			flightSector.setFlightNumber(transITFlight.getNumber());

			// set departure and arrival airports
			IndustryIdentifier industryIdentifierFrom = new IndustryIdentifier();
			industryIdentifierFrom.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
			// Both endpoints must be Airport instances; any other type fails the cast and aborts
			// the whole conversion.
			industryIdentifierFrom.setIdentifier(((Airport)transITFlight.getFrom()).getIataCode());
			flightSector.setDepartureAirport(flightUtility.retrieveAirport(industryIdentifierFrom));

			IndustryIdentifier industryIdentifierTo = new IndustryIdentifier();
			industryIdentifierTo.setIdentificationScheme("http://en.wikipedia.org/wiki/IATA_code");
			industryIdentifierTo.setIdentifier(((Airport)transITFlight.getTo()).getIataCode());
			flightSector.setArrivalAirport(flightUtility.retrieveAirport(industryIdentifierTo));

			// set marketing and operating airlines, both from the flight's service provider
			flightSector.setMarketingAirline(flightUtility.retrieveAirline(transITFlight.getServiceProvider().getIndustryIdentifier()));
			// Both airlines are resolved from the same service provider identifier.
			flightSector.setOperatingAirline(flightUtility.retrieveAirline(transITFlight.getServiceProvider().getIndustryIdentifier()));
			
			// the outsourced service provider list may be empty; the last entry is used
			if (!transITFlight.getOutsourcedServiceProvider().isEmpty()) {
				ServiceProvider outsourcedTo = transITFlight.getOutsourcedServiceProvider().get(transITFlight.getOutsourcedServiceProvider().size()-1);
				// A null last entry only logs a warning and leaves the outsourced airline unset.
				if (outsourcedTo!=null) {
					flightSector.setOursourcedAirline(flightUtility.retrieveAirline(outsourcedTo.getIndustryIdentifier()));
				} else {
					logger.warn("Flight "+transITFlight.getUri()+ " indicated a NULL outsourced service provider");
				}
			}

			// model name
			if (transITFlight.getVehicle()!=null && transITFlight.getVehicle() instanceof Aircraft) {
				// Equipment stays unset when the vehicle is missing or is not an aircraft.
				flightSector.setEquipment(transITFlight.getVehicle().getModelName());
			}

			// set create date/time
			flightSector.setCreated(new Timestamp(System.currentTimeMillis()));
			
			// set number of stops
			flightSector.setStops(transITFlight.getVia().size());


			// set departure date and time
			BoundedTimeFrame  boundedTime = (BoundedTimeFrame)transITFlight.getTimeFrame();
			// The time frame must be bounded, with date-time points at both ends, or a cast fails
			// and the conversion aborts.
			DateTimePoint dtpCommence = (DateTimePoint)boundedTime.getCommence();
			flightSector.setFlightDepartureDate(new Timestamp(dtpCommence.getDateTime().toGregorianCalendar().getTimeInMillis()));

			// set arrival date and time
			DateTimePoint dtpArrival = (DateTimePoint)boundedTime.getComplete();
			flightSector.setFlightArrivalDate(new Timestamp(dtpArrival.getDateTime().toGregorianCalendar().getTimeInMillis()));
			
			// calculate and set duration
			Long duration = dtpArrival.getDateTime().toGregorianCalendar().getTimeInMillis() - dtpCommence.getDateTime().toGregorianCalendar().getTimeInMillis();
			// Duration is in milliseconds; departure 10:00 and arrival 12:30 give 9000000. Both
			// ends go through GregorianCalendar, so offsets in the date-times are applied.
			flightSector.setDuration(duration);
			
			// seat class industry
			try {
				// Only the first seat configuration is read; an empty seat list or a missing class
				// leaves the seat class unset.
				flightSector.setIndustrySeatClass(transITFlight.getSeat().get(0).getClazz().getIndustryClass());
			} catch (Exception e) {
			}
			
			// flight class
			try {
				// This sits in its own try so that a failed airline class lookup does not undo the
				// industry seat class set above. A seat without a provider-specific class is not
				// looked up: the lookup bean throws for a null code, which would roll back the booking.
				String providerSpecificClass = transITFlight.getSeat().get(0).getClazz().getProviderSpecificClass();
				if (providerSpecificClass != null) {
					flightSector.setFlightClass(flightUtility.retrieveAirlineClass(providerSpecificClass));
				}
			} catch (Exception e) {
			}
			
			if (transITFlight.getServiceArrangement() != null) {
				for (Service serviceArrangement : transITFlight.getServiceArrangement()) {
					// Each served meal overwrites the supplier meal, so the last one wins, and a
					// failed lookup resets it to null even if an earlier meal matched.
					if (serviceArrangement instanceof ServedMeal) {
						try {
							ServedMeal servedMeal = (ServedMeal)serviceArrangement;
							// Matched on the first cuisine only; no match or several matches make
							// getSingleResult throw.
							SupplierMeal supplierMeal = (SupplierMeal) entityManager.createNamedQuery("SupplierMeal.findMealByUri")
							.setParameter(1, servedMeal.getCuisine().get(0))
							.getSingleResult();		
							flightSector.setSupplierMeal(supplierMeal);
						} catch (Exception e) {
							flightSector.setSupplierMeal(null);
						}
					}
				}
			}
			
			return flightSector;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
