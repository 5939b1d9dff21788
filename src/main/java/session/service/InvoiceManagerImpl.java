/*
 * Builds TransIT Invoice objects from persisted SupplierInvoice rows, adding cost, settlement
 * details and the client order taken from the invoice's trip. It also collects a trip DTO's
 * invoices from flight fares, accommodation, cars and transfers, deduplicated by URI, with an
 * optional pass that skips cancelled items. Booking confirmations are found through the named
 * query SupplierBookingConfirmation.findByInvoiceUri. The result is either the confirmation's
 * stored XML, unmarshalled, or an internal reservation URI built from its flight, hotel or car
 * entries. As a stateless bean it keeps no state between calls beyond the container-injected
 * EntityManager.
 */
package session.service;

import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2008a.persistencesoap.NoBookingConfirmationForInvoice;
import com.dortanex.transit._2008a.persistencesoap.NoSuchInvoice;
import com.dortanex.util.collections.Collections;

import dataTransferObject.accommodation.AccommodationDTO;
import dataTransferObject.car.CarRentalDTO;
import dataTransferObject.flight.FlightFareDTO;
import dataTransferObject.flight.FlightReservationDTO;
import dataTransferObject.transfer.TransferDTO;
import dataTransferObject.trip.TripDTO;

import entity.BookingEngine;
import entity.PaymentMechanism;
import entity.SettlementStatusConverter;
import entity.SupplierBookingConfirmation;
import entity.SupplierInvoice;
import entity.Trip;
import entity.accommodation.Accommodation;
import entity.flight.FlightFare;

import java.io.ByteArrayInputStream;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

@Stateless
@Local(InvoiceManager.class)
public class InvoiceManagerImpl implements InvoiceManager {

    private static final Logger logger = Logger.getLogger(InvoiceManagerImpl.class);
    /**
     * The container injects a transaction-scoped persistence context here. All lookups in this
     * bean go through it.
     */
    @PersistenceContext
    EntityManager entityManager;
        
    @Override
    public Invoice findSupplierInvoiceByUri(String invoiceURI) throws NoSuchInvoice {
        // JPA's find returns null when no row has this primary key. The conversion then returns
        // null, so a missing invoice surfaces as a null result.
        SupplierInvoice supplierInvoice = entityManager.find(SupplierInvoice.class, invoiceURI);
        return convertSupplierInvoiceToTransITInvoice(supplierInvoice);
    }

    @Override
    public Invoice convertSupplierInvoiceToTransITInvoice(SupplierInvoice supplierInvoice) {
        // The invoice is created before the null checks, but it is only returned once every step
        // below has completed.
        Invoice invoice = new Invoice();
        try{
            // A null supplier invoice, or one without a trip id, yields null because the client
            // order below can only be built from a trip.
            if (supplierInvoice == null) {
                return null;
            }
            if (supplierInvoice.getTrip_id() == null) {
                return null;
            }
            FixedCost costComponent = new FixedCost();
            Cost cost = new Cost();
            cost.setAmount(supplierInvoice.getAmount());
            //TODO fix hard coding to ZAR only
            cost.setCurrency("ZAR");
            costComponent.setCost(cost);
            // A single FixedCost serves as both the only cost component and the total, so the
            // total always equals the supplier invoice amount.
            invoice.getCostComponent().add(costComponent);
            invoice.setTotal(costComponent);
            invoice.setUri(supplierInvoice.getUri());
            if (supplierInvoice.getSource() != null) {
                invoice.setSource(supplierInvoice.getSource().getUniformResourceLocator());
            }
            invoice.setSupplierInvoiceNumber(supplierInvoice.getSupplierInvoiceNumber());
            // Booking engines are reduced to their URLs and payment mechanisms to their URIs,
            // since the TransIT invoice holds references rather than entities.
            for (BookingEngine bookingEngine : supplierInvoice.getSettleVia()) {
                invoice.getSettleVia().add(bookingEngine.getUniformResourceLocator());
            }
            for (PaymentMechanism paymentMechanism : supplierInvoice.getSettlementMechanism()) {
                invoice.getSettlementMechanism().add(paymentMechanism.getUri());
            }
            // If no Trip has this id, find returns null. The next dereference then throws, and the
            // outer catch turns that into a null result.
            Trip trip = entityManager.find(Trip.class, supplierInvoice.getTrip_id());
            Order order = new Order();
            order.setCompany(trip.getCompany().getUrl());
            order.setOrderNumber(trip.getTravel_order_num());
            invoice.setClientOrder(order);
            // Settlement status is converted only when it is set, so the TransIT field stays unset
            // otherwise.
            if (supplierInvoice.getSettlementStatus() != null) {
                invoice.setSettlementStatus(SettlementStatusConverter.convertEntitySettlementStatusToTransItSettlementStatus(supplierInvoice.getSettlementStatus()));
            }
            // A failure while building the XML calendar is logged and rethrown unchecked. The
            // outer catch then logs it again and returns null, so a partly filled invoice is never
            // returned.
            try {
                if (supplierInvoice.getSettleBy() != null) {
                    GregorianCalendar c = new GregorianCalendar();
                    c.setTime(supplierInvoice.getSettleBy());
                    XMLGregorianCalendar xgcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(c);
                    invoice.setSettleBy(xgcal);
                }
            } catch (Exception e) {
                logger.info(
                        "Problem storing settleByDate for invoice " + supplierInvoice.getUri(), e);
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            logger.error("There was a problem converting the supplier invoice into a transIT invoice : ", e);
            return null;
        }
        return invoice;
    }
    

    /**
     * The invoice references in the trip are mapped to full supplier invoice objects but not totalled.
     * @param tripDTO
     * @return
     */
    @Override
    public Set<Invoice> getInvoicesForATrip(TripDTO tripDTO) {
        // Deduplication relies on the URI set, not on Invoice equality. Entries are scanned as
        // flights, accommodation, cars, then transfers, and the first invoice seen for each URI
        // wins. For example, two fares and one car sharing invoice URI A give a single invoice.
        Set<Invoice> invoices = new HashSet<Invoice>();
        Set<String> invoiceURIs = new HashSet<String>();
        if (tripDTO.getFlightReservationList() != null) {
				for (FlightReservationDTO flightReservation : tripDTO.getFlightReservationList()) {
					for (FlightFareDTO flightFare : flightReservation.getFares()) {
						// An invoice with a null URI adds null to the URI set, so any later
						// invoice whose URI is also null is skipped.
						if (flightFare.getInvoice() != null && !invoiceURIs.contains(flightFare.getInvoice().getUri())) {
							invoiceURIs.add(flightFare.getInvoice().getUri());
							invoices.add(flightFare.getInvoice());
						}
					}
				}
        }
        if (tripDTO.getAccommodationList() != null) {
            for (AccommodationDTO accommodation : tripDTO.getAccommodationList()) {
                if (accommodation.getInvoice() != null && !invoiceURIs.contains(accommodation.getInvoice().getUri())) {
                    invoiceURIs.add(accommodation.getInvoice().getUri());
                    invoices.add(accommodation.getInvoice());
                }
            }
        }
        if (tripDTO.getCarList() != null) {
            for (CarRentalDTO car : tripDTO.getCarList()) {
                if (car.getInvoice() != null && !invoiceURIs.contains(car.getInvoice().getUri())) {
                    invoiceURIs.add(car.getInvoice().getUri());
                    invoices.add(car.getInvoice());
                }
            }
        }
        if (tripDTO.getTransferList() != null) {
            for (TransferDTO transfer : tripDTO.getTransferList()) {
                if (transfer.getInvoice() != null && !invoiceURIs.contains(transfer.getInvoice().getUri())) {
                    invoiceURIs.add(transfer.getInvoice().getUri());
                    invoices.add(transfer.getInvoice());
                }
            }
        }
        return invoices;
    }

    /**
     * Retrieve a booking confirmation linked to invoice
     *
     * @param uri
     * @return associated booking confirmation
     * @throws NoBookingConfirmationForInvoice - the Booking confirmation
     * is not linked to the invoice
     */
    @Override
    public BookingConfirmation retrieveBookingConfirmationForInvoice(String uri)
            throws NoBookingConfirmationForInvoice, NoSuchInvoice {
        BookingConfirmation bookingConfirmation = null;
        try {
            // The named query takes the invoice URI as positional parameter 1.
            Query findBookingConfQuery = entityManager.createNamedQuery("SupplierBookingConfirmation.findByInvoiceUri");
            findBookingConfQuery.setParameter(1, uri);
            // getSingleResult throws NoResultException when nothing matches, which maps to
            // NoBookingConfirmationForInvoice below. More than one match falls to the generic
            // catch and becomes a RuntimeException.
            SupplierBookingConfirmation supplierBookingConfirmation = (SupplierBookingConfirmation) findBookingConfQuery.getSingleResult();
            
            bookingConfirmation = null;
            // A confirmation row without stored XML gives a null result rather than an exception.
            if(supplierBookingConfirmation.getBookingConfirmationXML() != null ) {
                JAXBContext jc = TransITJAXBContext.getContext();
                Unmarshaller u = jc.createUnmarshaller();
                InputSource is = new InputSource(new ByteArrayInputStream(supplierBookingConfirmation.getBookingConfirmationXML()));
                // The stored bytes unmarshal to a JAXBElement, and its value is the
                // BookingConfirmation. A wrong root type fails the cast and ends in the generic
                // catch.
                JAXBElement el = (JAXBElement) u.unmarshal(is);
                bookingConfirmation = (BookingConfirmation) el.getValue();
            }
              
        } catch (NoResultException e) {
            // The checked exception wraps a fresh persistence fault object alongside the message.
            throw new NoBookingConfirmationForInvoice(
                    "There was no booking confirmation for invoice: " + uri,
                    new com.dortanex.transit._2008a.persistence.NoBookingConfirmationForInvoice());
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure is rethrown unchecked with only a message; the original exception
            // is printed but not attached as the cause.
            throw new RuntimeException("There was a problem retrieving the booking confirmation for invoice: " + uri);
        }
        return bookingConfirmation;
    }
    
    @Override
    public Set<Invoice> getPayableInvoicesForATrip(TripDTO tripDTO) {
        // Uses the same URI-based deduplication as getInvoicesForATrip, but only non-cancelled
        // items contribute. An invoice shared by a cancelled hotel and a live flight is still
        // returned, because the flight adds it.
        Set<Invoice> invoices = new HashSet<Invoice>();
        Set<String> invoiceURIs = new HashSet<String>();
        if (tripDTO.getFlightReservationList() != null) {
       
                for (FlightReservationDTO flightReservation : tripDTO.getFlightReservationList()) {
                    for (FlightFareDTO flightFare : flightReservation.getFares()) {
                        // Fares whose status is CANCELLED are skipped; every other fare status
                        // counts as payable.
                        if (flightFare.getFareStatus().equals(FlightFareDTO.FareStatus.CANCELLED) == false) {
                            if (flightFare.getInvoice() != null && !invoiceURIs.contains(flightFare.getInvoice().getUri())) {
                                invoiceURIs.add(flightFare.getInvoice().getUri());
                                invoices.add(flightFare.getInvoice());
                            }
                        }
                    }
                }
                
        }
        // reservation status 2 is cancelled
        if (tripDTO.getAccommodationList() != null) {
            for (AccommodationDTO accommodation : tripDTO.getAccommodationList()) {
                if ((accommodation.getAccommodation().getResStatus().getResStatus().intValue() == 2) == false) {
                    if (accommodation.getInvoice() != null && !invoiceURIs.contains(accommodation.getInvoice().getUri())) {
                        invoiceURIs.add(accommodation.getInvoice().getUri());
                        invoices.add(accommodation.getInvoice());
                    }
                }
            }
        }
        if (tripDTO.getCarList() != null) {
            for (CarRentalDTO car : tripDTO.getCarList()) {
                // Cars with no rental or no status are left out entirely, as are those whose
                // status value is 2.
                if (car.getCarRental() != null && car.getCarRental().getStatus() != null && (car.getCarRental().getStatus().getResStatus().intValue() == 2) == false) {
                    if (car.getInvoice() != null && !invoiceURIs.contains(car.getInvoice().getUri())) {
                        invoiceURIs.add(car.getInvoice().getUri());
                        invoices.add(car.getInvoice());
                    }
                }
            }
        }
        if (tripDTO.getTransferList() != null) {
            for (TransferDTO transfer : tripDTO.getTransferList()) {
				// Transfers follow the car rule: a missing transfer or status, or a status value
				// of 2, excludes the entry.
				if (transfer.getTransfer() != null && transfer.getTransfer().getStatus() != null && (transfer.getTransfer().getStatus().getResStatus().intValue() == 2) == false){
					if (transfer.getInvoice() != null && !invoiceURIs.contains(transfer.getInvoice().getUri())) {
						invoiceURIs.add(transfer.getInvoice().getUri());
						invoices.add(transfer.getInvoice());
					}
				}
            }
        }     	
        return invoices;
    }

    @Override
    public String getInternalReservationUriForInvoice(String invoiceUri) throws NoBookingConfirmationForInvoice {
        try {
            // This typed variant of the same named query avoids a cast. A non-unique result is not
            // caught here and propagates to the caller.
            SupplierBookingConfirmation conf = entityManager.createNamedQuery("SupplierBookingConfirmation.findByInvoiceUri",
                    SupplierBookingConfirmation.class)
                    .setParameter(1, invoiceUri).getSingleResult();
            // The first element of each list is passed in the order flights, hotels, cars.
            Object reservation = Collections.getFirstNonNull(
                    Collections.getFirst(conf.getFlights()),
                    Collections.getFirst(conf.getHotels()),
                    Collections.getFirst(conf.getCars()));
            // When the chosen reservation is null, the URI returned is null.
            return generateUriForReservation(reservation);
        } catch (NoResultException e) {
            throw new NoBookingConfirmationForInvoice(
                    "There was no booking confirmation for invoice: " + invoiceUri,
                    new com.dortanex.transit._2008a.persistence.NoBookingConfirmationForInvoice());
        }
    }

    /**
     * Maps a reservation entity to its DTO-style URI. Flight fares use their fare id and
     * accommodation uses its booking id. Any other type is logged and gives null, as does null
     * input.
     */
    private String generateUriForReservation(Object reservation) {
        if (reservation == null) {
            return null;
        } else if (reservation instanceof FlightFare) {
            return FlightFareDTO.idToUri(((FlightFare)reservation).getFlightFareId());
        } else if (reservation instanceof Accommodation) {
            return AccommodationDTO.idToUri(((Accommodation)reservation).getBookingId());
        } else {
            logger.error("Unsupported reservation type, unable to generate URI (returning null): " + reservation);
            return null;
        }
    }
}
