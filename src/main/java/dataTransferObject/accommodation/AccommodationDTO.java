/*
 * Pairs an accommodation entity with its invoice and builds a reservation URI from the booking id.
 */
package dataTransferObject.accommodation;

import com.dortanex.transit._2008a.booking.Invoice;

import entity.accommodation.Accommodation;

public class AccommodationDTO {

    private Accommodation accommodation;
    private Invoice invoice;

    public AccommodationDTO() {
    }

    public Accommodation getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(Accommodation accommodation) {
        this.accommodation = accommodation;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    /**
     * Returns null when no accommodation is set or when its booking id is null.
     */
    public String getUri() {
        return idToUri(accommodation != null ? accommodation.getBookingId() : null);
    }

    /**
     * Static so that callers can build the URI from a bare id: id 42 gives the fixed prefix
     * followed by 42, and any non-null object is appended through its toString.
     */
    public static final String idToUri(Object id) {
        return id != null ? "http://www.dortanex.com/reservation/accommodation/" + id : null;
    }
}
