/*
 * Wraps a list of SupplierBookingConfirmation entities, and the no-argument constructor leaves an
 * empty list. The list constructor and the setter store the given list itself, so later changes to
 * that list show through the response, and a null argument leaves the field null.
 */
package session.service;

import entity.SupplierBookingConfirmation;

import java.util.ArrayList;
import java.util.List;

public class FindSupplierBookingConfirmationsOnTripResponse {

    public FindSupplierBookingConfirmationsOnTripResponse() {
    }

    public FindSupplierBookingConfirmationsOnTripResponse(List<SupplierBookingConfirmation> supplierBookingConfirmations) {
        this.supplierBookingConfirmations = supplierBookingConfirmations;
    }

    public List<SupplierBookingConfirmation> getSupplierBookingConfirmations() {
        return supplierBookingConfirmations;
    }

    public void setSupplierBookingConfirmations(List<SupplierBookingConfirmation> supplierBookingConfirmations) {
        this.supplierBookingConfirmations = supplierBookingConfirmations;
    }

    private List<SupplierBookingConfirmation> supplierBookingConfirmations = new ArrayList<>();
}
