/*
 * Checked failure, with a message, for a voucher that is already used.
 */
package session.service.voucher;

public class VoucherAlreadyUsedException extends Exception {

    public VoucherAlreadyUsedException(String msg) {
        super(msg);
    }
}
