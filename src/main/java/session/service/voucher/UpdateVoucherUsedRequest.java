/*
 * Identifies the company, supplier and voucher number of a voucher to record as used.
 */
package session.service.voucher;

public class UpdateVoucherUsedRequest {

    Long companyId;
    /**
     * The supplier id is a String here, while the other voucher requests use Long.
     */
    String supplierId;
    String voucherNumber;


    public UpdateVoucherUsedRequest(Long companyId, String supplierId, String voucherNumber) {
        this.companyId = companyId;
        this.supplierId = supplierId;
        this.voucherNumber = voucherNumber;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public String getVoucherNumber() {
        return voucherNumber;
    }
}
