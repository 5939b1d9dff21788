/*
 * Pairs one Carrental entity with one Invoice so they travel together, and builds a reservation
 * URI from the rental's id, which exists only once that id is set.
 */
package dataTransferObject.car;

import com.dortanex.transit._2008a.booking.Invoice;

import entity.carRental.Carrental;

public class CarRentalDTO {
    private Carrental carRental;
    private Invoice invoice;

    public Carrental getCarRental() {
        return carRental;
    }

    public void setCarRental(Carrental carRental) {
        this.carRental = carRental;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    /**
     * carRental must be set first, or reading its id throws NullPointerException; a rental id of
     * 42 yields the car reservation base path ending in "/42".
     */
    public String getUri() {
        // This method returns the URI for the car reservation
        if (this.carRental.getRentalid() != null) {
            return "http://www.tripbooking.example/reservation/car/" + this.carRental.getRentalid();
        } else {
            return null;
        }
    }
}
