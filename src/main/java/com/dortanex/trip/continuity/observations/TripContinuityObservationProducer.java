/*
 * Produces timing warnings between consecutive services on a trip. makeTripObservations loads the
 * trip's requirements and fetches the referenced quote response. It keeps only services from
 * selected quotes, sorts them and checks each adjacent pair. A pair is flagged when a flight sits
 * next to a car rental or transfer with a one to eight hour gap. It is also flagged when a flight
 * or rail leg is followed too closely by, or overlaps, another transit service. Only the requester
 * role is handled; other roles throw.
 */
package com.dortanex.trip.continuity.observations;

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.requisition.GetTripRequirementRequest;
import com.dortanex.requisition.GetTripRequirementsResponse;
import com.dortanex.requisition.NoTripRequirementsException;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.requisition.UnkownTripException;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transIT.tools.comparators.ServiceCommenceTimeComparator;
import com.dortanex.transIT.tools.service.timeframe.ServiceTimeframeUtility;
import com.dortanex.transIT.tools.service.timeframe.ServiceTimeframeUtilityFactory;
import com.dortanex.transIT.tools.service.timeframe.UnableToCalulateDurationBetweenServicesException;
import com.dortanex.transIT.tools.util.JAXBElementUtility;
import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.TransitService;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;
import com.dortanex.transit._2013b.rail.RailTransit;
import com.dortanex.trip.observations.GetTripObservationsRequest;
import com.dortanex.trip.observations.GetTripObservationsResponse;
import com.dortanex.trip.observations.ObservationLevel;
import com.dortanex.trip.observations.ObserverRole;
import com.dortanex.trip.observations.TripDoesNotExistException;
import com.dortanex.trip.observations.TripObservation;
import com.dortanex.trip.observations.impl.ObservationProducer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.Duration;

import session.service.QuoteManager;
import session.service.exceptions.NoSuchQuoteResponse;

public class TripContinuityObservationProducer implements ObservationProducer {

    /**
     * Injected collaborators: tripRequirements supplies the quote response URI and the selected
     * quote URIs, and quoteManager resolves that URI to a QuoteResponse.
     */
    @Inject TripRequirements tripRequirements;
    @Inject QuoteManager quoteManager;

    @Override
    public GetTripObservationsResponse makeTripObservations(GetTripObservationsRequest request) throws TripDoesNotExistException {
        List<Service> services=collectServicesFor(request);
        GetTripObservationsResponse rsp = new GetTripObservationsResponse();
        rsp.getObservations().addAll(staticContinuityCheck(services));
        return rsp;
    }
    
    /**
     * Walks the services as a sliding window, with y the current service and x the previous one,
     * so each adjacent pair is checked once in iteration order. On the first iteration x is null,
     * which checkContinuity treats as no pair. The checks are directional, so input order matters.
     */
    Collection<? extends TripObservation> staticContinuityCheck(Collection<Service> services) {
        List<TripObservation> observations = new ArrayList<>();
        Service x=null,y=null;
        for (Service service : services) {
            x=y;
            y=service;
            observations.addAll(checkContinuity(x, y));
        }
        return observations;
    }

    /**
     * Returns zero or more warnings for one ordered pair, x before y, and both checks can add to
     * the same list. If a duration calculation throws, it is logged and any warning the first
     * check already added is still returned.
     */
    Collection<? extends TripObservation> checkContinuity(Service x, Service y) {
        List<TripObservation> observations = new ArrayList<>();
        // Large gap between air generated ground transportation
        if ((x != null) & (y != null)) {
            // Only if its two-way...
            try {
                // Matches a flight and a car rental or transfer in either order, e.g. car rental
                // then flight, or flight then transfer.
                if ((x instanceof Flight && (y instanceof VehicleHire || y instanceof ChaufferDrivenVehicle)) ||
                    (y instanceof Flight && (x instanceof VehicleHire || x instanceof ChaufferDrivenVehicle))) 

                  {
                    Duration gap = serviceTimeframeUtility.getDurationBetweenServicesOrdered(x,y);
                    Duration lowerBound = SchemaDateTimeUtility.newDuration(large_flightCarGap_min);
                    Duration upperBound = SchemaDateTimeUtility.newDuration(large_flightCarGap_max);
                    // Both bounds are exclusive, so a gap of exactly 1 hour or exactly 8 hours
                    // raises nothing, and neither does a negative gap.
                    if ((gap.compare(lowerBound)==DatatypeConstants.GREATER && gap.compare(upperBound)==DatatypeConstants.LESSER)) {
                        // Milliseconds are measured from the current clock time and divided with
                        // truncation. A gap of 3h 50m gives hours = 3 and "Gap of more than 3
                        // hours ...". The singular "hour" appears only for gaps above 1 hour and
                        // under 2.
                        long hours = gap.getTimeInMillis(ClockFactory.getClock().getNow(Date.class))/3600000;
                        String msg = "Gap of more than " + (hours) + " hour"+(hours==1?"":"s")+" after " + renderServiceRef(x,TimePointclassifier.Complete) + ", before "+renderServiceRef(y,TimePointclassifier.Commence)+".";
                        observations.add(new TripObservation(msg, ObservationLevel.Warning));
                    }
                }
                // Directional: only x being a flight or rail leg triggers this check, whatever
                // kind of TransitService y is.
                if ((x instanceof Flight || x instanceof RailTransit) && y instanceof TransitService) {
                    // Gap between TRANSIT and... FLIGHT|RAIL is too short
                    Duration gap = serviceTimeframeUtility.getDurationBetweenServicesOrdered(x,y);
                    Duration minGap = SchemaDateTimeUtility.newDuration(flight_rail_gapToOtherTransit_min); // 30 mins
                    // A positive gap under 30 minutes warns of little time. A gap of 30 minutes or
                    // more raises nothing.
                    if (gap.getSign() == 1 && gap.compare(minGap)==DatatypeConstants.LESSER) {
                        String msg = "Little time: "+ renderServiceRef(y,TimePointclassifier.Commence)+
                                        " may be too soon after "+renderServiceRef(x,TimePointclassifier.Complete)+".";
                        observations.add(new TripObservation(msg, ObservationLevel.Warning));
                    } else if (gap.getSign() < 1) {
                        String msg = "Overlap: "+renderServiceRef(x,TimePointclassifier.Complete)+
                                " is too late for "+ renderServiceRef(y,TimePointclassifier.Commence)+".";
                        observations.add(new TripObservation(msg, ObservationLevel.Warning));
                    }
                }
                
            } catch (UnableToCalulateDurationBetweenServicesException e) {
                // This skips only the remaining checks for this pair; the loop in
                // staticContinuityCheck goes on with the next pair.
                logger.log(Level.WARNING, "Unable to make continuity observation, calculation of duration between services refused", e);
            }
        }
        return observations;
    }
    
    /**
     * Builds a label such as "<provider name> Flight (landing 14:05 on 3 Mar)": the provider name
     * when present, a type word, a verb chosen by bias, then the matching time. A null bias omits
     * the time part, and a null s renders as "?".
     */
    private String renderServiceRef(Service s, TimePointclassifier bias) {
        String out ="";
        if (s != null) {
            if (s.getServiceProvider()!=null&&s.getServiceProvider().getName()!=null) {
                out = out +s.getServiceProvider().getName()+" ";
            }
            if (s instanceof Flight) {
                out = out +"Flight";
                if (TimePointclassifier.Commence.equals(bias))
                    out = out + " (taking off ";
                else if (TimePointclassifier.Complete.equals(bias))
                    out = out + " (landing ";
            } else if (s instanceof RailTransit) {
                out = out +"Rail";
                if (TimePointclassifier.Commence.equals(bias))
                    out = out + " (departing ";
                else if (TimePointclassifier.Complete.equals(bias))
                    out = out + " (arriving ";
            } else if (s instanceof VehicleHire) {
                out = out + "Car rental";
                if (TimePointclassifier.Commence.equals(bias))
                    out = out + " (pickup ";
                else if (TimePointclassifier.Complete.equals(bias))
                    out = out + " (dropoff ";
            } else if (s instanceof ChaufferDrivenVehicle) {
                out = out + "Transfer";
                if (TimePointclassifier.Commence.equals(bias))
                    out = out + " (pickup ";
                else if (TimePointclassifier.Complete.equals(bias))
                    out = out + " (dropoff ";
            } else {
                // Unrecognised service types use the class's simple name with no verb or opening
                // parenthesis.
                out = out + s.getClass().getSimpleName();
            }
            if (bias != null) {
                GregorianCalendar time = TimePointclassifier.Commence.equals(bias)?serviceTimeframeUtility.getServiceCommenceTime(s)
                                : TimePointclassifier.Complete.equals(bias)? serviceTimeframeUtility.getServiceCompletionTime(s)
                                        : null;
                // %tR gives 24-hour HH:MM, %te the unpadded day and %tb the short month name in
                // the default locale. A missing time prints "???" instead.
                out = out + (time!=null?" "+String.format("%1$tR on %1$te %1$tb", time):"???");
                out = out + ")";
            }
        } else {
            out = "?";
        }
        return out;
    }

    /**
     * Given an observer role, retrieve service, ordered chronologically, that
     * are allowed to be observed.
     */
    List<Service> collectServicesFor(GetTripObservationsRequest request) throws TripDoesNotExistException {
        List<Service> services = new ArrayList<>();
        // Any role other than Requester, including null, throws a RuntimeException.
        if (ObserverRole.Requester.equals(request.getObserverRole())) {
            try {
                GetTripRequirementsResponse trResponse = tripRequirements.getTripRequirementsForATrip(new GetTripRequirementRequest(request.getTripId()));
                // Missing requirements or a missing quote response URI leaves the list empty
                // instead of failing.
                if (trResponse.getTripRequirements() != null && trResponse.getTripRequirements().getQuoteResponseUri() != null) {
                    QuoteResponse qr = quoteManager.retrieveQuoteResponse(trResponse.getTripRequirements().getQuoteResponseUri());
                    List<String> selectedQuoteUris = getQuoteUris(trResponse.getTripRequirements().getSelectedQuotes());
                    services = getSelectedServicesChronologically(qr.getQuote(), selectedQuoteUris);
                }
            } catch (UnkownTripException e) {
                // An unknown trip is the only failure passed on to the caller. Missing
                // requirements and missing quote responses are logged and give an empty list,
                // which yields no observations.
                throw new TripDoesNotExistException(request.getTripId());
            } catch (NoTripRequirementsException e) {
                logger.warning("No trip requirements could be found for trip "+request.getTripId()+", but observations requested for role "+request.getObserverRole()+" (ignoring)");
            } catch (NoSuchQuoteResponse noSuchQuoteResponse) {
                logger.warning("Quote could not be found (ignoring): "+noSuchQuoteResponse.getMessage());
            }
        } else {
            throw  new RuntimeException("Requester role "+request.getObserverRole()+" not supported yet");
        }
        return services;
    }
    
    /**
     * Keeps quotes whose URI is in the selected list, extracts their Service objects and sorts
     * them all with ServiceCommenceTimeComparator, so list neighbours are the pairs checked. Each
     * quote is visited once, so a URI listed twice still adds its services once. Collections.sort
     * is stable, so ties keep quote order.
     */
    List<Service> getSelectedServicesChronologically(List<Quote> quotes, List<String> selectedQuoteUris) {
        List<Service> services = new ArrayList<>();
        for (Quote quote : quotes) {
            if (selectedQuoteUris.contains(quote.getUri())) {
                services.addAll(JAXBElementUtility.getObjectsByType(Service.class, quote.getService()));
            }
        }
        Collections.sort(services, new ServiceCommenceTimeComparator());
        return services;
    }

    /**
     * Maps each entry to its URI string in input order, keeping duplicates.
     */
    List<String> getQuoteUris(Collection<SelectedQuoteUris> selectedQuoteUris) {
        List<String> uris = new ArrayList<>();
        for (SelectedQuoteUris s : selectedQuoteUris) {
            uris.add(s.getSelectedQuoteUris());
        }
        return uris;
    }

    /**
     * ISO 8601 duration strings are parsed on each use by SchemaDateTimeUtility.newDuration. They
     * are package-private and non-final, so code in this package can change the thresholds.
     */
    String large_flightCarGap_min = "PT1H"; // 1 hours == 60 mins
    String large_flightCarGap_max = "PT8H"; // 8 hours == 480 mins
    
    String flight_rail_gapToOtherTransit_min = "PT30M"; // Gap must be at least 30 minutes
    
    /**
     * Obtained once per producer instance, at construction, from the factory's shared instance.
     */
    private ServiceTimeframeUtility serviceTimeframeUtility = ServiceTimeframeUtilityFactory.getInstance().getTimeframeUtility();

    private static final Logger logger = Logger.getLogger(TripContinuityObservationProducer.class.getName());

}
