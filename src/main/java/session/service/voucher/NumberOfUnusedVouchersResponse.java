/*
 * Returns the count of unused vouchers.
 */
package session.service.voucher;

public class NumberOfUnusedVouchersResponse {

    /**
     * Boxed, so the count is null when the no-argument constructor is used and nothing is set.
     */
    private Integer numberUnusedVouchers;

    public NumberOfUnusedVouchersResponse() {
    }

    public NumberOfUnusedVouchersResponse(Integer numberUnusedVouchers) {
        this.numberUnusedVouchers = numberUnusedVouchers;
    }

    public Integer getNumberUnusedVouchers() {
        return numberUnusedVouchers;
    }

    public void setNumberUnusedVouchers(Integer numberUnusedVouchers) {
        this.numberUnusedVouchers = numberUnusedVouchers;
    }
}
