package session.service;

import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.Invoice;
import com.dortanex.transit._2008a.persistencesoap.NoBookingConfirmationForInvoice;
import com.dortanex.transit._2008a.persistencesoap.NoSuchInvoice;

import dataTransferObject.trip.TripDTO;

import entity.SupplierInvoice;

import java.util.Set;

import javax.ejb.Local;

/**
 * Local EJB view implemented by InvoiceManagerImpl; only callers in the same application can reach
 * it.
 */
@Local
public interface InvoiceManager {
    
    /**
     * Gets the  invoice specified by the invoiceURI
     * @param invoiceURI
     * @return
     */
    public Invoice findSupplierInvoiceByUri(String invoiceURI) throws NoSuchInvoice;
    
    /**
     * Method to convert the supplier invoice into an TransIT Invoice entity.
     * @param supplierInvoice
     * @return
     */
    public Invoice convertSupplierInvoiceToTransITInvoice(SupplierInvoice supplierInvoice);
    
    /**
     * The invoice references in the trip are mapped to full supplier invoice objects but not totalled.
     * @param tripDTO
     */
    public Set<Invoice> getInvoicesForATrip(TripDTO tripDTO);

    /**
     * Retrieve a booking confirmation linked to invoice
     * @param uri
     * @return associated booking confirmation or null if none
     */
    public BookingConfirmation retrieveBookingConfirmationForInvoice(String uri)
            throws NoBookingConfirmationForInvoice, NoSuchInvoice;
    
    /**
     * Returns the invoices that are payable for a trip.
     * i.e. Any reservations that are cancelled are ignored.
     * @param tripDTO
     * @return
     */
    public Set<Invoice> getPayableInvoicesForATrip(TripDTO tripDTO);

    /**
     * Returns an internal booking reference for the given invoice.
     * The URI of any reservation linked to the invoice should - in theory!
     * - return a reference to the same object.
     * @param invoiceUri
     * @return uri for linked reservation
     */
    String getInternalReservationUriForInvoice(String invoiceUri)
        throws NoBookingConfirmationForInvoice;
}
