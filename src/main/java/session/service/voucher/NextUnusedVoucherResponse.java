/*
 * Returns the voucher number chosen as the next unused one.
 */
package session.service.voucher;

public class NextUnusedVoucherResponse {

    String voucherNumber;

    public NextUnusedVoucherResponse(String voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public String getVoucherNumber() {
        return voucherNumber;
    }
}
