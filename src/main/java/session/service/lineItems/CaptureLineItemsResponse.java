/*
 * Returns the accommodation as a single field; the no-argument constructor leaves it null until
 * the setter runs.
 */
package session.service.lineItems;

import entity.accommodation.Accommodation;

/**
 * The accommodation booking after its line items were captured.
 */
public class CaptureLineItemsResponse {

    private Accommodation accommodation;

    public CaptureLineItemsResponse() {
    }

    /**
     * Stores the given booking as it is.
     */
    public CaptureLineItemsResponse(Accommodation accommodation) {
        this.accommodation = accommodation;
    }

    public Accommodation getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(Accommodation accommodation) {
        this.accommodation = accommodation;
    }
}
