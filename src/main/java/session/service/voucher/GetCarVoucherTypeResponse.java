/*
 * Wraps the one car voucher type found for a URI lookup.
 */
package session.service.voucher;

import entity.carRental.CarVoucherType;

public class GetCarVoucherTypeResponse {

    CarVoucherType carVoucherType;


    public GetCarVoucherTypeResponse(CarVoucherType carVoucherType) {
        this.carVoucherType = carVoucherType;
    }

    public CarVoucherType getCarVoucherType() {
        return carVoucherType;
    }
}
