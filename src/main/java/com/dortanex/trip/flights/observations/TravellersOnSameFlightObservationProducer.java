package com.dortanex.trip.flights.observations;

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.requisition.GetTripRequirementRequest;
import com.dortanex.requisition.NoTripRequirementsException;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.requisition.UnkownTripException;
import com.dortanex.services.flights.statistics.FindTravellersOnAFlightRequest;
import com.dortanex.services.flights.statistics.FindTravellersOnAFlightResponse;
import com.dortanex.services.flights.statistics.FlightStatistics;
import com.dortanex.services.flights.statistics.UnknownTripException;
import com.dortanex.transIT.tools.util.JAXBElementUtility;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.trip.observations.GetTripObservationsRequest;
import com.dortanex.trip.observations.GetTripObservationsResponse;
import com.dortanex.trip.observations.ObservationLevel;
import com.dortanex.trip.observations.ObserverRole;
import com.dortanex.trip.observations.TripDoesNotExistException;
import com.dortanex.trip.observations.TripObservation;
import com.dortanex.trip.observations.impl.ObservationProducer;

import entity.Trip;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import session.service.QuoteManager;
import session.service.exceptions.NoSuchQuoteResponse;

/**
 * Only handles the Requester role, and only trips whose company has one of the two merchant ids
 * checked below. It adds a warning for each selected flight with more than 4 listed travellers.
 */
@Stateless
/*
 * the merchants handled by this producer are hardcoded.
 * assumes we have a list of corporate travellers for the flights in the system
 * assumes we know which travellers are relevant to this users organisation.
 */
public class TravellersOnSameFlightObservationProducer implements ObservationProducer {

	@Inject
	private FlightStatistics flightStatistics;
	
	@Inject
	QuoteManager quoteManager;
	
	@Inject
	TripRequirements tripRequirements; 
	
	@PersistenceContext
	EntityManager entityManager;
	
	
	@Override
	public GetTripObservationsResponse makeTripObservations(	GetTripObservationsRequest request) throws TripDoesNotExistException {
		
		// Any other role ends in the RuntimeException at the end rather than an empty response.
		if (request.getObserverRole().equals(ObserverRole.Requester)) {
			
			Trip trip = entityManager.find(Trip.class, request.getTripId());
			
			//not a known trip
			if (trip == null) throw new TripDoesNotExistException(request.getTripId());
			
			//trip is not of the type handled by this producer.
			if (trip.getCompany() == null || trip.getCompany().getMerchant_id() == null || 
			    (!(trip.getCompany().getMerchant_id().equals(308650L))
			      &&		
			     !(trip.getCompany().getMerchant_id().equals(2679L)))			
			) {
				
				// A trip with no company, no merchant id or another merchant gets an empty
				// response, not an error.
				return new GetTripObservationsResponse();
				
			}
					
			GetTripObservationsResponse response;
			try {
				
				// we know there is a trip association
				entity.tripRequirements.TripRequirements tripRequirement = tripRequirements.getTripRequirementsForATrip(new GetTripRequirementRequest(request.getTripId())).getTripRequirements();
				
				QuoteResponse quoteResponse = quoteManager.retrieveQuoteResponse(tripRequirement.getQuoteResponseUri());
				// Quotes are matched by URI, so a selected URI that is missing from the quote
				// response is simply dropped.
				List<Object>  selectedQuotes = getSelectedQuotes(tripRequirement.getSelectedQuotes(), quoteResponse.getQuote());
				List<Flight> selectedFlights = new ArrayList<Flight>();
				
				// Entries that are not Quotes are skipped, and only Flight services are kept. A
				// flight appearing in two selected quotes is queried and reported twice.
				for (Object selectedFlight : selectedQuotes) {
					
					// we know this quote is a flight quote, we need to pull out the flights.
					if (selectedFlight instanceof Quote) {
						
						Quote flightQuote = (Quote)selectedFlight;
						List<Service> quoteServices = JAXBElementUtility.getObjectsByType(Service.class, flightQuote.getService());
						
						for (Service service : quoteServices) {
							if (service instanceof Flight) {
								Flight flight = (Flight)service;
								selectedFlights.add(flight);
							}
						}	
					}
				}
				
				//pass to the statistics got figure out if co-travellers on each flight.
				//we allow 4 corporate to be on the same flight.   It is the 5th one we will complain about!
				//we can only ask for other users from our company.
				
				
				// assume that we have one company per search at the moment
				List<String> companies = new ArrayList<String>();
				
				// Only the first order is read, so the company list always holds exactly one
				// entry.
				Order order = tripRequirement.getCorporateTravelRequest().getOrder().get(0);
				companies.add(order.getCompany());
				
				List<TripObservation> tripObservations = new ArrayList<TripObservation>();
				
				for (Flight flight : selectedFlights) {
					
					try {
						// The departure date is the commence point of the flight's time frame. Any
						// time frame that is not a BoundedTimeFrame with a DateTimePoint start
						// fails the cast.
						FindTravellersOnAFlightResponse findTravellersOnAFlightResponse = flightStatistics.findTravellersOnAFlight(
								new FindTravellersOnAFlightRequest(flight.getNumber(), ((DateTimePoint)((BoundedTimeFrame)flight.getTimeFrame()).getCommence()).getDateTime().toGregorianCalendar().getTime(),companies));
						
						// this is the business rule, if more than 4 corporate travellers from the same company are on the same flight, we complain.
						if (findTravellersOnAFlightResponse.getTravellers().size() > 4) {
							// With 4 travellers nothing is added. With 5 the warning reads "there
							// are 5 other travellers".
							TripObservation  tripObservation = new TripObservation("Please note that there are "+ findTravellersOnAFlightResponse.getTravellers().size()+" other travellers already flying on "+findTravellersOnAFlightResponse.getFlightNumber(),  ObservationLevel.Warning);
							tripObservations.add(tripObservation);
						}
						
					} catch (UnknownTripException e) {
						//this the consistency check, if two successive requests on the same trip(service)
						//throw two different answers.
						throw new RuntimeException("Consistency error requesting travellers for a trip that does exist but service saying it doesn't.  TripId "+request.getTripId());
					}
					
				}
				
				// Built only after every flight is checked, so one UnknownTripException discards
				// all warnings.
				response = new GetTripObservationsResponse();
				response.getObservations().addAll(tripObservations);
				
			} catch (UnkownTripException e) {
				// An unknown trip in the requirements service is reported the same way as a
				// missing Trip entity.
				throw new TripDoesNotExistException(request.getTripId());
			} catch (NoTripRequirementsException e) {
				//no requirements so no quotes so no observations
				return new GetTripObservationsResponse();
			} catch (NoSuchQuoteResponse e) {
				// A missing quote response is treated like missing requirements: no observations,
				// no error.
				return new GetTripObservationsResponse();
			}
			
			return response;
			
		} else {
			throw new RuntimeException("The role "+request.getObserverRole()+" is not supported but this producer.");
		}
	}
	

	/**
	 * Joins with ":" the ids of the availability groups that hold any of the quote's services. For
	 * example, groups A and B give "A:B", and no match gives "". A group matched by two services
	 * appears twice.
	 */
	@SuppressWarnings("unused")
	private String getServiceAvailabilityGroupKey(Quote quote,QuoteResponse quoteResponse) {
		String key = "";
		List<Service> services = JAXBElementUtility.getObjectsByType(Service.class, quote.getService());
			
		for (Service service : services) {
			for (ServiceAvailabilityGroup saGroup : quoteResponse.getAvailability()) {
				for (Service s : saGroup.getAvailable())
				if (s.getId().equals(service.getId())) {
					if (key.length() != 0) key = key +":";
					key = key+saGroup.getId();
				}
			}	
		}
		return key != null ? key : null;
	}
	
	//returns the quotes whose uri matches one of the selected quote uris.
	private List<Object> getSelectedQuotes(List<SelectedQuoteUris> selectedQuotesURIs, List<Quote> quotes) {
	
		List<Object> selectedQuotes = new ArrayList<Object>();
		
		// The result follows the order of the selection list. A URI selected twice yields its
		// quote twice.
		for (SelectedQuoteUris selectedQuoteUris : selectedQuotesURIs) {
		
			for (Quote quote : quotes) {
				if (quote.getUri().equals(selectedQuoteUris.getSelectedQuoteUris())) {
					selectedQuotes.add(quote);
				}
			}		
		}
		return selectedQuotes;
	}
	
	/** The logger for the class. */
	private static final Logger logger = Logger
			.getLogger(TravellersOnSameFlightObservationProducer.class.getName());
}
