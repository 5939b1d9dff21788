/*
 * Wraps the set of car voucher types found for a supplier.
 */
package session.service.voucher;

import entity.carRental.CarVoucherType;

import java.util.Set;

public class GetVoucherTypesResponse {

    Set<CarVoucherType> carVoucherTypes;


    /**
     * Keeps the given set as is, which may be null.
     */
    public GetVoucherTypesResponse(Set<CarVoucherType> carVoucherTypes) {
        this.carVoucherTypes = carVoucherTypes;
    }

    public Set<CarVoucherType> getCarVoucherTypes() {
        return carVoucherTypes;
    }
}
