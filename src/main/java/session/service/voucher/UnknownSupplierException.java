/*
 * Checked failure, with a message, for a supplier that cannot be matched.
 */
package session.service.voucher;

public class UnknownSupplierException extends Exception {

    public UnknownSupplierException(String msg) {
        super(msg);
    }
}
