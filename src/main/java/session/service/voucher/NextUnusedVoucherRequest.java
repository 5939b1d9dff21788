/*
 * Names the company, supplier and voucher type whose next unused voucher is wanted.
 */
package session.service.voucher;

public class NextUnusedVoucherRequest {

    Long companyId;
    Long supplierId;
    String voucherType;

    /**
     * The arguments run company, supplier, type. The setters let a caller reuse one request for
     * another combination.
     */
    public NextUnusedVoucherRequest(Long companyId, Long supplierId, String voucherType) {
        this.companyId = companyId;
        this.supplierId = supplierId;
        this.voucherType = voucherType;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }
}
