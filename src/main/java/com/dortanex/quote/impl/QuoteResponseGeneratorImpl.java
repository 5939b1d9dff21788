/*
 * Builds one merged quote response for a trip from the supplier booking confirmations stored
 * against that trip. The public entry point loads the trip's confirmations and turns each one into
 * its own quote response. Each response holds one quote and one service availability group per
 * service: the sectors of the first flight fare, the first hotel and the first car. Each response
 * is paired with its quote as the booked selection. The pairs are merged by requested service, and
 * the merged result is then trimmed in place so that only the booked quotes, and the groups their
 * services fall in, remain. Failed lookups of airlines and hotel providers are logged and skipped,
 * so they do not stop the quote from being built.
 */
package com.dortanex.quote.impl;

import com.dortanex.booking.SupplierBookingConfirmationEntityManager;
import com.dortanex.quote.GenerateQuoteResponseFromTripRequest;
import com.dortanex.quote.GenerateQuoteResponseFromTripResponse;
import com.dortanex.quote.QuoteResponseGenerator;
import com.dortanex.quote.UnknownTripException;
import com.dortanex.transIT.tools.comparators.Comparators;
import com.dortanex.transIT.tools.comparators.ServiceDateTimeComparator;
import com.dortanex.transIT.tools.quote.grouping.QuoteResponseGrouping;
import com.dortanex.transIT.tools.service.utility.ServiceUtility;
import com.dortanex.transIT.tools.util.JAXBElementUtility;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit.transformation.accommodation.CorporateToTransITAccommodationTransformer;
import com.dortanex.transit.transformation.accommodation.GenerateTransITAccomodationRequest;
import com.dortanex.transit.transformation.flight.CorporateToTransITFlightTransformer;
import com.dortanex.transit.transformation.flight.GenerateTransITFlightRequest;
import com.dortanex.transit.transformation.vehicleBasedTransIT.CorporateToTransITChaufferDrivenVehicleTransformer;
import com.dortanex.transit.transformation.vehicleBasedTransIT.CorporateToTransITVehicleHireTransformer;
import com.dortanex.transit.transformation.vehicleBasedTransIT.GenerateTransITVehicleBasedTransitRequest;

import entity.Merchants;
import entity.Person;
import entity.SupplierBookingConfirmation;
import entity.accommodation.Accommodation;
import entity.carRental.Carrental;
import entity.carRental.DistanceCost;
import entity.flight.FlightFare;
import entity.flight.FlightSector;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import session.service.FindSupplierBookingConfirmationsOnTripRequest;
import session.service.FindSupplierBookingConfirmationsOnTripResponse;
import session.service.HotelServiceLocal;
import session.service.UnknownTrip;
import session.service.flight.FlightServiceLocal;
import session.service.flight.UnknownFlightFareIdException;
import session.service.merchant.MerchantsServiceLocal;

/**
 * This class is responsible for creating quote responses from booked flights accommodation and car hire
 * services.
 */

@Stateless
public class QuoteResponseGeneratorImpl implements QuoteResponseGenerator {

    /**
     * Supplies the booking confirmations for the requested trip; an UnknownTrip raised in the
     * generate method's try block is turned into UnknownTripException.
     */
    @Inject
    SupplierBookingConfirmationEntityManager supplierBookingConfirmationEntityManager;

    /**
     * Lists the sectors of a flight fare; createFlights turns an unknown fare id into an unchecked
     * failure.
     */
    @Inject
    FlightServiceLocal flightService;

    @Inject
    CorporateToTransITFlightTransformer corporateToTransITFlightTransformer;

    @Inject
    CorporateToTransITAccommodationTransformer corporateToTransITAccommodationTransformer;

    @Inject
    CorporateToTransITVehicleHireTransformer corporateToTransITVehicleHireTransformer;

    @Inject
    CorporateToTransITChaufferDrivenVehicleTransformer corporateToTransITChaufferDrivenVehicleTransformer;

    /**
     * Resolves the marketing airline's company for each sector; a failed lookup is only logged,
     * and the flight is built with no airline.
     */
    @Inject
    MerchantsServiceLocal merchants;

    /**
     * Supplies the provider URI that replaces the transformed accommodation's URI; a failed lookup
     * is only logged.
     */
    @Inject
    HotelServiceLocal hotelService;

    /**
     * Each confirmation gets a response with a fresh random URI, so map keys do not collide and
     * every confirmation adds exactly one entry. The wrapper's booked quotes are the response's
     * own quote list, so every quote built here counts as booked when the merged response is
     * trimmed.
     */
    @Override
    public GenerateQuoteResponseFromTripResponse generateQuoteResponseFromBookedItemsOnATrip(GenerateQuoteResponseFromTripRequest generateQuoteResponseFromTripRequest) throws UnknownTripException {
        try {
            FindSupplierBookingConfirmationsOnTripResponse findSupplierBookingConfirmationsOnTripResponse = supplierBookingConfirmationEntityManager.findSupplierBookingConfirmationsOnTrip(
                    new FindSupplierBookingConfirmationsOnTripRequest(generateQuoteResponseFromTripRequest.getTripId()));

            Map<String, QuoteResponseWithSelectedQuotesWrapper> quoteResponseMap = new HashMap<>();

            for (SupplierBookingConfirmation supplierBookingConfirmation : findSupplierBookingConfirmationsOnTripResponse.getSupplierBookingConfirmations()) {
                QuoteResponse temporaryQuoteResponse = createQuoteResponseFromSupplierBookingConfirmation(supplierBookingConfirmation);

                quoteResponseMap.put(temporaryQuoteResponse.getUri(),
                        new QuoteResponseWithSelectedQuotesWrapper(temporaryQuoteResponse, temporaryQuoteResponse.getQuote()));
            }

            // With no confirmations the map is empty, and mergeQuoteResponses returns a new empty
            // QuoteResponse.
            return new GenerateQuoteResponseFromTripResponse(mergeQuoteResponses(quoteResponseMap.values()));
        } catch (UnknownTrip unknownTrip) {
            // The trip id and the original exception are not carried over, so callers see only the
            // generic message.
            throw new UnknownTripException();
        }
    }

    /**
     * Answer a transit quote response that is configured from a particular supplier booking confirmation
     * object.
     *
     * @param supplierBookingConfirmation The supplier booking confirmation.
     * @return                            A valid quote response with the specified booking confirmation information.
     */

    private QuoteResponse createQuoteResponseFromSupplierBookingConfirmation(SupplierBookingConfirmation supplierBookingConfirmation) {
        QuoteResponse quoteResponse = new QuoteResponse();

        // A random UUID suffix makes every response URI distinct, even for two confirmations with
        // identical content.
        quoteResponse.setUri("http://www.tripquotes.example/quote/response/" + UUID.randomUUID());

        List<ServiceAvailabilityGroup> sags = new ArrayList<ServiceAvailabilityGroup>();

        sags.addAll(createSAGs(supplierBookingConfirmation));

        // The same group list feeds both the availability and createQuote, so the quote's services
        // are the very service objects held by these groups.
        quoteResponse.getAvailability().addAll(sags);

        quoteResponse.getQuote().add(createQuote(supplierBookingConfirmation, sags));

        return quoteResponse;
    }

    /**
     * Generate SAGs that are associated with the booking confirmation.  A SAG will be created for each service.
     */

    private List<ServiceAvailabilityGroup> createSAGs(SupplierBookingConfirmation supplierBookingConfirmation) {
        List<ServiceAvailabilityGroup> response = new ArrayList<ServiceAvailabilityGroup>();
        List<Service> services = new ArrayList<Service>();

        // Only the first flight fare, first hotel and first car are read; any further entries in
        // these lists are ignored.
        if (!supplierBookingConfirmation.getFlights().isEmpty()) {
            services.addAll(createFlights(supplierBookingConfirmation.getFlights().get(0)));
        }

        if (!supplierBookingConfirmation.getHotels().isEmpty()) {
            services.add(createAccommodation(supplierBookingConfirmation.getHotels().get(0)));
        }

        if (!supplierBookingConfirmation.getCars().isEmpty()) {
            services.add(createCarRental(supplierBookingConfirmation.getCars().get(0)));
        }

        // One group per service, with that service as both the requested entry and the only
        // available entry. For example, a confirmation with a two-sector fare and a hotel gives
        // three services and so three groups, each with its own random id.
        for (Service service : services) {
            ServiceAvailabilityGroup sag = new ServiceAvailabilityGroup();

            sag.setId(UUID.randomUUID().toString());

            sag.setRequested(service);

            List<Service> availableServices = new ArrayList<Service>();
            availableServices.add(service);

            sag.getAvailable().addAll(availableServices);
            response.add(sag);
        }

        return response;
    }

    /**
     * Create the object that will house all the qualities associated with a quote.
     *
     * @param supplierBookingConfirmation     The booking confirmation.
     * @param sags                            The SAGs that are associated with the booking confirmation.
     * @return                                The quote that is generated.
     */

    private Quote createQuote(SupplierBookingConfirmation supplierBookingConfirmation, List<ServiceAvailabilityGroup> sags) {
        Quote quote = new Quote();

        for (ServiceAvailabilityGroup sag : sags) {
            ObjectFactory availObjectFactory = new ObjectFactory();

            // createSAGs puts exactly one available service in each group, so index 0 is that
            // group's whole content, wrapped as a JAXB element for the quote.
            quote.getService().add(availObjectFactory.createQuoteService(sag.getAvailable().get(0)));
        }

        // A quote already stored on the confirmation lends its id; otherwise a random id is used,
        // so the quote id is stable only when a stored quote exists.
        if (supplierBookingConfirmation.getQuotes().isEmpty()) {
            quote.setId(UUID.randomUUID().toString());
        }
        else {
            quote.setId(supplierBookingConfirmation.getQuotes().get(0).getQuoteId());
        }

        // The URI is derived from the id, and it is the value that getQuoteIds and
        // trimQuoteResponse match on when keeping booked quotes.
        quote.setUri("http://wwww.tripquotes.example/quote/" + quote.getId());

        quote.setSupplierIdentifier(supplierBookingConfirmation.getSupplierReference());

        // The source is set only when both the invoice and its source are present; otherwise it is
        // left unset.
        if (supplierBookingConfirmation.getSupplierInvoice() != null && supplierBookingConfirmation.getSupplierInvoice().getSource() != null) {
            quote.setSource(supplierBookingConfirmation.getSupplierInvoice().getSource().getUniformResourceLocator());
        }

        quote.getCostComponent().addAll(createCostsForQuote(supplierBookingConfirmation));

        return quote;
    }

    /**
     * Answer the costs that are associated with the booking confirmation.
     *
     * @param supplierBookingConfirmation   The involved booking confirmation
     *
     * @return                              A list of the costs that are associated with the supplier booking confirmation.
     */

    private List<CostComponent> createCostsForQuote(SupplierBookingConfirmation supplierBookingConfirmation) {
        // The same fixed currency code is stamped on every cost below, whatever the supplier or
        // service.
        String isoCurrency = "ZAR";
        FixedCost costComponent = new FixedCost();

        List<CostComponent> costComponents = new ArrayList<>();
        // The first fixed-cost component is always returned, even when no branch below fills in
        // its cost.
        costComponents.add(costComponent);

        // The branches are exclusive and checked in the order flights, hotels, cars, so a
        // confirmation holding both a flight and a hotel gets only the flight costs.
        if (!supplierBookingConfirmation.getFlights().isEmpty()) {
            Cost total;
            total = new Cost();
            total.setCostComponentType("http://en.wikipedia.org/wiki/Gross_(economics)");
            // Gross, net, VAT and airport tax are copied as they stand from the first fare;
            // nothing here checks that the parts add up to the gross.
            total.setAmount(supplierBookingConfirmation.getFlights().get(0).getTotalFare());
            total.setCurrency(isoCurrency);

            Cost base = new Cost();
            base.setCostComponentType("http://en.wikipedia.org/wiki/Net_(economics)");
            base.setAmount(supplierBookingConfirmation.getFlights().get(0).getBaseFare());
            base.setCurrency(isoCurrency);

            total.getComponent().add(base);

            Cost vat = new Cost();
            vat.setCostComponentType("http://en.wikipedia.org/wiki/Value_added_tax");
            vat.setAmount(supplierBookingConfirmation.getFlights().get(0).getVat());
            vat.setCurrency(isoCurrency);

            total.getComponent().add(vat);

            Cost airTax = new Cost();
            airTax.setCostComponentType("http://en.wikipedia.org/wiki/Airport_tax");
            airTax.setAmount(supplierBookingConfirmation.getFlights().get(0).getAirportTax());
            airTax.setCurrency(isoCurrency);
            total.getComponent().add(airTax);
            costComponent.setCost(total);
        }
        else if (!supplierBookingConfirmation.getHotels().isEmpty()) {
            Cost total;

            total = new Cost();
            total.setCostComponentType("http://en.wikipedia.org/wiki/Gross_(economics)");
            total.setAmount(supplierBookingConfirmation.getHotels().get(0).getTotalAfterTax());
            total.setCurrency(isoCurrency);

            // Net is derived only when both figures exist: a total after tax of 1150 with VAT of
            // 150 gives a net of 1000.
            if (supplierBookingConfirmation.getHotels().get(0).getTotalAfterTax() != null &&
                    supplierBookingConfirmation.getHotels().get(0).getVatAmount() != null) {
                Cost base = new Cost();
                base.setCostComponentType("http://en.wikipedia.org/wiki/Net_(economics)");
                base.setAmount(supplierBookingConfirmation.getHotels().get(0).getTotalAfterTax().subtract(supplierBookingConfirmation.getHotels().get(0).getVatAmount()));
                base.setCurrency(isoCurrency);

                total.getComponent().add(base);
            }

            // VAT is added whenever it is present, so a hotel with VAT but no total after tax gets
            // a VAT component and no net one.
            if (supplierBookingConfirmation.getHotels().get(0).getVatAmount() != null) {

                Cost vat = new Cost();
                vat.setCostComponentType("http://en.wikipedia.org/wiki/Value_added_tax");
                vat.setAmount(supplierBookingConfirmation.getHotels().get(0).getVatAmount());
                vat.setCurrency(isoCurrency);

                total.getComponent().add(vat);
            }

            costComponent.setCost(total);
        }
        else if (!supplierBookingConfirmation.getCars().isEmpty()) {
            Cost total;

            total = new Cost();
            total.setCostComponentType("http://en.wikipedia.org/wiki/Gross_(economics)");
            // The rental price is taken as the gross; net and VAT components are added only when
            // their values are non-null.
            total.setAmount(supplierBookingConfirmation.getCars().get(0).getRentalPrice());
            total.setCurrency(isoCurrency);

            if (supplierBookingConfirmation.getCars().get(0).getTotalexcl() != null) {
                Cost base = new Cost();
                base.setCostComponentType("http://en.wikipedia.org/wiki/Net_(economics)");
                base.setAmount(supplierBookingConfirmation.getCars().get(0).getTotalexcl());
                base.setCurrency(isoCurrency);

                total.getComponent().add(base);
            }

            if (supplierBookingConfirmation.getCars().get(0).getCosttax() != null) {

                Cost vat = new Cost();
                vat.setCostComponentType("http://en.wikipedia.org/wiki/Value_added_tax");
                vat.setAmount(supplierBookingConfirmation.getCars().get(0).getCosttax());
                vat.setCurrency(isoCurrency);

                total.getComponent().add(vat);
            }

            costComponent.setCost(total);

            // Mileage is summed across all distance costs, for example 120.50 and 79.50 give
            // 200.00.
            BigDecimal totalMileageCost = BigDecimal.ZERO;
            for (DistanceCost distanceCost : supplierBookingConfirmation.getCars().get(0).getDistanceCosts()) {
                totalMileageCost = totalMileageCost.add(distanceCost.getCost());
            }

            FixedCost mileageCostComponent = new FixedCost();
            mileageCostComponent.setClassification("http://en.wikipedia.org/wiki/Mileage");
            // The mileage total is stored as description text on a second component rather than as
            // a Cost; with no distance costs it reads "0".
            mileageCostComponent.setDescription(totalMileageCost.toString());

            costComponents.add(mileageCostComponent);
        }
        else {
            // The caller still gets the single component, with no cost set on it.
            logger.log(Level.SEVERE, "The supplier booking confirmation " + supplierBookingConfirmation.getUri() +
                    " has no associated services.");
        }

        return costComponents;
    }

    /**
     * Generate TransIT flights from a fare.  A separate flight service is returned for each sector of the fare.
     *
     * @param flightFare   The flight fare.
     *
     * @return             The service representation of the flight fare.
     */

    private List<Service> createFlights(FlightFare flightFare) {
        List<Service> flights = new ArrayList<Service>();

        try {
            // Each sector of the fare becomes its own flight service, in the order the flight
            // service returns them.
            for (FlightSector flightSector : flightService.getAllFlightSectorsForAFlightFare(flightFare.getFlightFareId())) {
                List<Person> passengers = new ArrayList<Person>();

                // The passenger list holds at most the fare's one passenger, and it is empty when
                // the fare has none.
                if (flightFare.getPassenger() != null) {
                    passengers.add(flightFare.getPassenger().getPerson());
                }

                Merchants airline = null;
                if (flightSector.getMarketingAirline() != null) {
                    // Any failure here is logged, and the transformer then receives a null
                    // airline.
                    try {
                        airline = merchants.getCompany(flightSector.getMarketingAirline().getMerchant_ID());
                    } catch (Exception ignored) {
                        logger.warning("Failed to retrieve Merchant for airline: " + flightSector.getMarketingAirline());
                    }
                }

                flights.add(corporateToTransITFlightTransformer.transformFlight(new GenerateTransITFlightRequest(flightSector, passengers, airline)).getFlight());
            }
        }
        catch (UnknownFlightFareIdException e) {
            // The checked lookup failure is rethrown unchecked, so createSAGs and its callers need
            // not declare it.
            throw new RuntimeException("WTF we passed in a flight fare but the flight fare with id " + flightFare.getFlightFareId() + "does not exist");
        }

        return flights;
    }

    /**
     * The transformer builds the service; when the booking refers to a hotel, the provider's URI
     * then replaces the URI the transformer set.
     */
    private Service createAccommodation(Accommodation accommodation) {
        Accomodation accommodationService = corporateToTransITAccommodationTransformer.transformAccomodation(new GenerateTransITAccomodationRequest(accommodation)).getAccommodation();

        if (accommodation.getMeansOfBookingHotel() != null && accommodation.getMeansOfBookingHotel().getHotel() != null) {
            try {
                // Any exception from the provider lookup is logged, and the transformer's URI is
                // kept.
                accommodationService.setUri(hotelService.getAccommodationProviderDetails(accommodation.getMeansOfBookingHotel().getHotel().getHotelId()).getUri());
            } catch (Exception ignored) {
                logger.warning("Failed to retrieve Merchant for hotel with id: " + accommodation.getMeansOfBookingHotel().getHotel().getHotelId());
            }
        }

        return accommodationService;
    }

    private Service createCarRental(Carrental carrental) {
        // A supplier type equal to 1 yields a chauffeur-driven transfer; a null or any other type
        // yields a vehicle hire.
        if (carrental.getCarsuppliertype() != null && carrental.getCarsuppliertype().equals(1)) {
            return corporateToTransITChaufferDrivenVehicleTransformer.transformChaufferDrivenVehicle(new GenerateTransITVehicleBasedTransitRequest(carrental)).getTransfer();
        }

        return corporateToTransITVehicleHireTransformer.transFormVehicleHire(new GenerateTransITVehicleBasedTransitRequest(carrental)).getVehicleHire();
    }

    /**
     * Merge quote responses together and trim the result down to the booked quotes.
     *
     * @param wrappers A collection of quote response wrapper objects that contain a quote response object and the booked
     *                 quotes associated with the quote response.
     *
     * @return         The quote response.
     */
    public QuoteResponse mergeQuoteResponses(Collection<QuoteResponseWithSelectedQuotesWrapper> wrappers) {
        // An empty collection, or one whose first element is null, yields a new empty
        // QuoteResponse; the merge is skipped in that case.
        if (wrappers.isEmpty() || wrappers.iterator().next() == null) {
            return new QuoteResponse();
        }

        // Build some data structures
        List<QuoteResponse> qrs = new ArrayList<QuoteResponse>();
        List<Quote> bookedQuotes = new ArrayList<Quote>();

        // Booked quotes from all wrappers are pooled, so a quote selected in one response is kept
        // after merging whichever response it ends up in.
        for (QuoteResponseWithSelectedQuotesWrapper wrapper : wrappers) {
            qrs.add(wrapper.getQuoteResponse());
            bookedQuotes.addAll(wrapper.getBookedQuotes());
        }

        // Merge the individual QRs
        QuoteResponse merged = QuoteResponseGrouping.mergeByRequestedService(qrs, Comparators.REQUESTED_SERVICE_INTENT);

        // Keep only the booked quotes in the merged quote response
        return trimQuoteResponse(merged, getQuoteIds(bookedQuotes));
    }

    /**
     * Answer the quote stored in the persistent object supplied.
     *
     * @param quote                           The quote.
     * @return                                The unmarshalled quote.
     */

    private Quote unMarshalQuote(entity.persistence.quote.Quote quote) {
        // Parses the stored message bytes as XML into a Quote through the shared TransIT JAXB
        // context, creating a new unmarshaller on each call; a JAXB error becomes a
        // RuntimeException that names the quote id.
        try {
            return TransITJAXBContext.getContext().createUnmarshaller().unmarshal(new StreamSource(new ByteArrayInputStream(quote.getMessage())), Quote.class).getValue();
        } catch (JAXBException e) {
            throw new RuntimeException("Unable to unmarshal a quote " + quote.getQuoteId() + " while generating a quote");
        }
    }

    /**
     * Answer the quote response stored in the persistent object supplied.
     *
     * @param quoteResponse                       The quote response.
     * @return                                    The unmarshalled quote response.
     */

    private QuoteResponse unMarshalQuoteResponse(entity.persistence.quote.QuoteResponse quoteResponse) {
        // Same approach as unMarshalQuote, but targets a QuoteResponse and reports the stored
        // response URI on failure.
        try {
            return TransITJAXBContext.getContext().createUnmarshaller().unmarshal(new StreamSource(new ByteArrayInputStream(quoteResponse.getMessage())), QuoteResponse.class).getValue();
        } catch (JAXBException e) {
            throw new RuntimeException("Unable to unmarshal a quote response " + quoteResponse.getQuoteResponseUri() + " while generating a quote");
        }
    }

    /**
     * Trim the quote response to only include the quotes that were specified as the booked quotes.
     */

    private QuoteResponse trimQuoteResponse(QuoteResponse quoteResponse, List<String> quoteIds) {
        // Get the booked quotes from the QR
        List<Quote> bookedQuotes = new ArrayList<Quote>();

        // Matching is by URI, because getQuoteIds collects URIs. The nested loops add a quote once
        // per matching entry, so a URI listed twice keeps that quote twice.
        for (String quoteId : quoteIds) {
            for (Quote quote : quoteResponse.getQuote()) {
                if (quote.getUri().equals(quoteId)) {
                    bookedQuotes.add(quote);
                }
            }
        }

        // Build a map which contains the booked services against their service availability group
        Map<ServiceAvailabilityGroup, List<Service>> sagBookedServicesMap = new HashMap<ServiceAvailabilityGroup, List<Service>>();

        for (Quote bookedQuote : bookedQuotes) {
            Collection<Service> services = JAXBElementUtility.getObjectsByType(Service.class, bookedQuote.getService());
            // Each booked quote's group is found from its first service only, and all of the
            // quote's services are filed under that group. A booked quote with no services is
            // kept but files nothing under any group.
            if (services.isEmpty()) {
                continue;
            }
            ServiceAvailabilityGroup serviceAvailabilityGroup = ServiceUtility.getServiceAvailabilityGroup(services.iterator().next(), quoteResponse);

            // A group's list is created the first time that group is seen; later booked quotes
            // that map to the same group append to it.
            List<Service> serviceAvailabilities = sagBookedServicesMap.get(serviceAvailabilityGroup);

            if (serviceAvailabilities == null) {
                serviceAvailabilities = new ArrayList<Service>();
                sagBookedServicesMap.put(serviceAvailabilityGroup, serviceAvailabilities);
            }

            serviceAvailabilities.addAll(services);
        }

        // Update the services in the service availability group
        ServiceDateTimeComparator serviceDateTimeComparator = new ServiceDateTimeComparator();

        for (ServiceAvailabilityGroup serviceAvailabilityGroup : sagBookedServicesMap.keySet()) {
            // Each group's available list is cleared before it is refilled, so it ends up holding
            // only booked services.
            serviceAvailabilityGroup.getAvailable().clear();

            List<Service> bookedServices = sagBookedServicesMap.get(serviceAvailabilityGroup);

            // Booked services are put into date-time order before they are written back into the
            // group.
            Collections.sort(bookedServices, serviceDateTimeComparator);

            serviceAvailabilityGroup.getAvailable().addAll(bookedServices);
        }

        // Remove all the the SAGs that do not have any booked services associated with them
        Iterator<ServiceAvailabilityGroup> serviceAvailabilityGroupIterator = quoteResponse.getAvailability().iterator();
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        while (serviceAvailabilityGroupIterator.hasNext()) {
            ServiceAvailabilityGroup serviceAvailabilityGroup = serviceAvailabilityGroupIterator.next();

            if (!sagBookedServicesMap.containsKey(serviceAvailabilityGroup)) {
                serviceAvailabilityGroupIterator.remove();
            }
        }

        // The surviving groups are put into a fixed order after the unbooked ones have been
        // dropped.
        Collections.sort(quoteResponse.getAvailability(), Comparators.SERVICE_AVAILABLE_GROUP_COMPARATOR);

        // Finally set the quotes to only include the booked quotes and return the response
        quoteResponse.getQuote().clear();
        // The quote list was just cleared, so the response ends with exactly the booked quotes.
        // The argument object itself is mutated and returned.
        quoteResponse.getQuote().addAll(bookedQuotes);

        return quoteResponse;
    }

    /**
     * Answer a list of quote IDs from the quotes supplied in the parameter.
     *
     * @param bookedQuotes   The booked quotes.
     *
     * @return               A list of quote URIs.  The list will be empty if there are no book quotes.
     */

    private List<String> getQuoteIds(List<Quote> bookedQuotes) {
        // Collects quote URIs rather than ids, in input order; an empty input gives an empty list.
        List<String> quoteIds = new ArrayList<String>();

        for (Quote quote : bookedQuotes) {
            quoteIds.add(quote.getUri());
        }

        return quoteIds;
    }

    /**
     * A single logger shared by all instances, used for the logged lookup failures and for
     * confirmations with no services.
     */
    private static final Logger logger = Logger.getLogger(QuoteResponseGeneratorImpl.class.getName());
}
