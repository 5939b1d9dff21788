/*
 * Checked failure that carries a message about a missing car voucher type.
 */
package session.service.voucher;

public class NoCarVoucherTypeException extends Exception {

    public NoCarVoucherTypeException(String msg) {
        super(msg);
    }
}
