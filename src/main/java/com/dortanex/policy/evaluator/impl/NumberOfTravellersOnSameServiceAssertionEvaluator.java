/*
 * Counts how many people share a flight in a quote or booking with the current trip's company, and
 * compares that count with a NumberOfTravellersOnSameServiceAssertion. Both subject paths need a
 * "currentTrip" TripDTO with a company URI in the evaluator context. The quote path also needs a
 * "quoteResponse" entry; without these the result is NotApplicable. For each Flight service,
 * evaluateFlight asks the injected FlightStatistics for travellers on that flight number and
 * departure time for the company. It adds the service's own participants, may filter the list
 * through AssertionBasedFilter, and compares the size with the assertion.
 * determineAssertionSatisfiedResult then combines the per-flight results, and any True result
 * wins.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.policy.util.AssertionBasedFilter;
import com.dortanex.services.flights.statistics.FindTravellersOnAFlightRequest;
import com.dortanex.services.flights.statistics.FindTravellersOnAFlightResponse;
import com.dortanex.services.flights.statistics.FlightStatistics;
import com.dortanex.services.flights.statistics.TravellerOnSameFlight;
import com.dortanex.services.flights.statistics.UnknownTripException;
import com.dortanex.transIT.tools.core.entity.EntityCounter;
import com.dortanex.transIT.tools.core.entity.EntityCounterFactory;
import com.dortanex.transIT.tools.service.utility.ServiceUtility;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.NumberOfTravellersOnSameServiceAssertion;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.time.BoundedTimeFrame;
import com.dortanex.transit._2008a.time.DateTimePoint;
import com.dortanex.transit.services.entity.TransITPersons;

import dataTransferObject.trip.TripDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.xml.bind.JAXBElement;

import utility.person.URIManager;

public class NumberOfTravellersOnSameServiceAssertionEvaluator implements AssertionEvaluator
{

    /**
     * This must be set, by injection or by its setter, before a flight with complete details is
     * evaluated, since evaluateFlight calls it directly.
     */
    @Inject
    private FlightStatistics flightStatistics;

    @Inject
    private TransITPersons transITPersonsService;

    /**
     * A null subject throws NoSubjectToEvaluateException. Subjects other than Quote or
     * BookingConfirmation get NotApplicable. The assertion is cast without a check.
     */
    @Override
    public IsAssertionSatisfiedResult isAssertionSatisfied(IsAssertionSatisfiedRequest request) throws
        NoAssertionEvaluatorFound, NoSubjectToEvaluateException, InsufficientInformationToEvaluate,
        InvalidContextDataException
    {

        if (request.getSubject() == null)
        {
            throw new NoSubjectToEvaluateException("You must provide a subject in order to evaluate");
        }
        else if (request.getSubject() instanceof Quote)
        {
            logger.fine("Found a quote to evaluate against NumberOfTravellersOnSameServiceAssertion");
            return evaluateQuote((Quote) request.getSubject(),
                (NumberOfTravellersOnSameServiceAssertion) request.getAssertion(), request);
        }
        else if (request.getSubject() instanceof BookingConfirmation)
        {
            logger.fine("Found a booking confirmation to evaluate against NumberOfTravellersOnSameServiceAssertion");
            return evaluateBookingConfirmation((BookingConfirmation) request.getSubject(),
                (NumberOfTravellersOnSameServiceAssertion) request.getAssertion(), request);
        }
        return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
    }

    private IsAssertionSatisfiedResult evaluateQuote(Quote quote, NumberOfTravellersOnSameServiceAssertion assertion, IsAssertionSatisfiedRequest request) throws
        InsufficientInformationToEvaluate, NoAssertionEvaluatorFound, InvalidContextDataException
    {
         // The quote path needs both context entries. If either one is missing, it falls through
         // to NotApplicable.
         if (request.getEvaluatorContext() != null && request.getEvaluatorContext().getData() != null && request.getEvaluatorContext().getData().containsKey("currentTrip"))
         {
        	 if (request.getEvaluatorContext() != null && request.getEvaluatorContext().getData() != null && request.getEvaluatorContext().getData().containsKey("quoteResponse"))
             {

	        	 TripDTO tripDTO = (TripDTO) request.getEvaluatorContext().getData().get("currentTrip");
	        	 QuoteResponse quoteResponse = (QuoteResponse) request.getEvaluatorContext().getData().get("quoteResponse");

	             // The company list always holds one entry, the trip's company URI, and it is what
	             // the statistics query is scoped to.
	             if(tripDTO.getCompanyURI() != null)
	             {
	                 List<String> companies = new ArrayList<String>();
	                 companies.add(tripDTO.getCompanyURI());

	                 List<IsAssertionSatisfiedResult> results = new ArrayList<>();
	                 // The quote's services are JAXB elements, so each value is unwrapped and cast
	                 // to Service. Services that are not flights are skipped.
	                 for(JAXBElement jaxb: quote.getService())
	                 {
	                      Service service = (Service)jaxb.getValue();
	                      if(service instanceof Flight)
	                      {
	                          // if the service is requested or not, we still have to detect what requested service the entity is associated with (not the availableService)
	                          Set<Person> participants = entityCounter.getCanonicalEntities(ServiceUtility.getRequestedServiceForAvailableService(service, quoteResponse).getParticipant(), Person.class);
	                          // A null result means the flight lacked a time frame, start time or
	                          // number. It is left out, so it neither passes nor fails the
	                          // assertion.
	                          IsAssertionSatisfiedResult isAssertionSatisfiedResult = evaluateFlight(service, participants, companies, assertion, request.getEvaluatorContext());
	                          if(isAssertionSatisfiedResult != null)
	                          {
	                              results.add(isAssertionSatisfiedResult);
	                          }
	                      }
	                 }
	                 return determineAssertionSatisfiedResult(results);
	             }
             }

         }
         return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
    }

    private IsAssertionSatisfiedResult evaluateBookingConfirmation(BookingConfirmation bookingConfirmation, NumberOfTravellersOnSameServiceAssertion assertion, IsAssertionSatisfiedRequest request) throws
        InsufficientInformationToEvaluate, NoAssertionEvaluatorFound, InvalidContextDataException
    {
         if (request.getEvaluatorContext() != null && request.getEvaluatorContext().getData() != null && request.getEvaluatorContext().getData().containsKey("currentTrip"))
         {
             TripDTO tripDTO = (TripDTO) request.getEvaluatorContext().getData().get("currentTrip");

             if(tripDTO.getCompanyURI() != null)
             {
                 List<String> companies = new ArrayList<String>();
                 companies.add(tripDTO.getCompanyURI());

                 List<IsAssertionSatisfiedResult> results = new ArrayList<>();
                 // Unlike the quote path, booked services carry their own participants, so no
                 // lookup through the quote response is needed. entityCounter reduces them to
                 // canonical Person entities.
                 for(Service service : bookingConfirmation.getService())
                 {
                      if(service instanceof Flight)
                      {
                          IsAssertionSatisfiedResult isAssertionSatisfiedResult = evaluateFlight(service, entityCounter.getCanonicalEntities(service.getParticipant(), Person.class), companies, assertion, request.getEvaluatorContext());
                          if(isAssertionSatisfiedResult != null)
                          {
                              results.add(isAssertionSatisfiedResult);
                          }
                      }
                 }
                 // With no flights, or no flight with complete details, the combined result is
                 // NotApplicable.
                 return determineAssertionSatisfiedResult(results);
             }
         }
         return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
    }

    /**
     * Throws InsufficientInformationToEvaluate when the participant set is empty. Returns null
     * when the bounded time frame, its start, the flight number or the company list is missing.
     * The time frame and its start are cast to BoundedTimeFrame and DateTimePoint, and other types
     * throw ClassCastException. An UnknownTripException from the statistics service is rethrown as
     * an unchecked RuntimeException.
     */
    private IsAssertionSatisfiedResult evaluateFlight(Service service, Set<Person> participants, List<String> companies,
        NumberOfTravellersOnSameServiceAssertion assertion, EvaluatorContext context) throws InsufficientInformationToEvaluate,
        InvalidContextDataException, NoAssertionEvaluatorFound
    {

        if(participants.size() > 0)
        {
            try
            {
                Flight flight = (Flight)service;
                BoundedTimeFrame boundedTimeFrame = (BoundedTimeFrame)flight.getTimeFrame();
                if (boundedTimeFrame != null && boundedTimeFrame.getCommence() != null && flight.getNumber() != null && companies.size() > 0)
                {
                    logger.severe("Evaluating flight number : " +flight.getNumber() +" on "+ ((DateTimePoint)boundedTimeFrame.getCommence()).getDateTime() + " for " + companies + " against NumberOfTravellersOnSameServiceAssertion");

                    // The start time is an XML calendar value, turned into a java.util.Date
                    // through a GregorianCalendar for the statistics request.
                    FindTravellersOnAFlightResponse findTravellersOnAFlightResponse =  flightStatistics.findTravellersOnAFlight(new FindTravellersOnAFlightRequest(flight.getNumber(),
                        ((DateTimePoint)boundedTimeFrame.getCommence()).getDateTime().toGregorianCalendar().getTime(),
                        companies));

                    logger.severe("NUMBER OF FLIGHTS: " + findTravellersOnAFlightResponse.getTravellers().size());

                    // The list size is the number of returned travellers plus the number of
                    // participants. For example, 3 travellers on the flight and 2 participants
                    // give 5 before any filtering.
                    List<Person> transITPersons = findTransItPersons(findTravellersOnAFlightResponse.getTravellers(), participants);

                    if(context.getEvaluationTrigger() != null)
                    {
                        logger.severe("Filtering based on implicit interaction with: "  + context.getAssertionEvaluator());
                        // Filtering runs only when the context has an evaluation trigger. The
                        // filtered list, not the full one, decides the count.
                        transITPersons = AssertionBasedFilter.filter(transITPersons, context.getEvaluationTrigger(), context);
                    }
                    return evaluate(assertion, transITPersons.size());
                }
            }
            catch (UnknownTripException e)
            {
                throw new RuntimeException("Cant find trip for existing trip serious error");
            }
        }
        else
        {
            throw new InsufficientInformationToEvaluate("The must be a participant on the service to evaluate");
        }
        return null;
    }


    /**
     * Builds new Person objects that hold only a URI. Travellers from the statistics service get a
     * URI generated from their person id by URIManager. Service participants keep their existing
     * URI. Statistics travellers come first in the list, followed by participants.
     */
    private List<Person> findTransItPersons(List<TravellerOnSameFlight> travellerOnSameFlights,
                                            Set<Person> serviceParticipants)
    {
       List<Person> transITPersons = new ArrayList<>();
       for(TravellerOnSameFlight travellerOnSameFlight: travellerOnSameFlights)
       {
             Person p = new Person();
             p.setUri(URIManager.generatePersonURI(travellerOnSameFlight.getPersonId()));
             transITPersons.add(p);
       }
       for(Person servicePerson : serviceParticipants)
       {
              Person p = new Person();
              p.setUri(servicePerson.getUri());
              transITPersons.add(p);
       }
       return transITPersons;
    }

    /**
     * Returns the first True result as it stands. If there is none, it returns a new False result,
     * so any details in the individual False results are not carried over. For example, per-flight
     * results [False, True] return that True object, and [False, False] return a fresh False.
     */
    private IsAssertionSatisfiedResult determineAssertionSatisfiedResult(List<IsAssertionSatisfiedResult> results)
    {
        if(results.size() == 0)
        {
            return new IsAssertionSatisfiedResult(EvaluationResult.NotApplicable);
        }
        for(IsAssertionSatisfiedResult isAssertionSatisfiedResult : results)
        {
            if(isAssertionSatisfiedResult.getSatisfied().equals(EvaluationResult.True))
            {
                return isAssertionSatisfiedResult;
            }
        }
        return new IsAssertionSatisfiedResult(EvaluationResult.False);
    }

    /**
     * The assertion's traveller count is cast to int before comparing. An operator other than the
     * four tested leaves result false. Example: 5 people with AT_MOST 4 compares 5 to 4, which
     * gives a positive result, so the outcome is false.
     */
    private IsAssertionSatisfiedResult evaluate(
			NumberOfTravellersOnSameServiceAssertion assertion,
			Integer numberOfTravellerOnSameService) {

		boolean result = false;
		if (assertion.getMatch() == BoundaryMatchOperator.EQUALS) {

			result = numberOfTravellerOnSameService.compareTo((int) assertion
					.getNumberOfTravellers()) == 0;
		}
		if (assertion.getMatch() == BoundaryMatchOperator.NOT_EQUALS) {

			result = numberOfTravellerOnSameService.compareTo((int) assertion
					.getNumberOfTravellers()) != 0;
		}

		if (assertion.getMatch() == BoundaryMatchOperator.AT_LEAST) {

			result = numberOfTravellerOnSameService.compareTo((int) assertion
					.getNumberOfTravellers()) >= 0;
		}

		if (assertion.getMatch() == BoundaryMatchOperator.AT_MOST) {

			result = numberOfTravellerOnSameService.compareTo((int) assertion
					.getNumberOfTravellers()) <= 0;
		}

		IsAssertionSatisfiedResult evaluationResult = new IsAssertionSatisfiedResult();
		if (result) {
			evaluationResult.setSatisfied(true);

		} else {
			evaluationResult.setSatisfied(false);
		}
		return evaluationResult;
	}

    /**
     * These setters let the collaborators be wired without an injection container.
     */
    public void setFlightStatistics(FlightStatistics flightStatistics)
    {
        this.flightStatistics = flightStatistics;
    }

    public void setTransITPersonsService(TransITPersons transITPersonsService)
    {
        this.transITPersonsService = transITPersonsService;
    }

    /**
     * One counter from the factory is shared by all instances. Both subject paths use it to reduce
     * participants to canonical Person entities.
     */
    private final static EntityCounter entityCounter = EntityCounterFactory.getInstance().getEntityCounter();
    private final static Logger logger = Logger.getLogger(NumberOfTravellersOnSameServiceAssertionEvaluator.class.getName());
}
