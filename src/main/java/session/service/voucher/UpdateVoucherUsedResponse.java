/*
 * Wraps the voucher record that an update to used status returns.
 */
package session.service.voucher;

import entity.carRental.CarVouchers;

public class UpdateVoucherUsedResponse {

    CarVouchers carVouchers;


    public UpdateVoucherUsedResponse(CarVouchers carVouchers) {
        this.carVouchers = carVouchers;
    }

    public CarVouchers getCarVouchers() {
        return carVouchers;
    }
}
