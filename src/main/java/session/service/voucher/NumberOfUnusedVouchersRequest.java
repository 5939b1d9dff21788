/*
 * Names the company, supplier and voucher type whose unused vouchers are to be counted.
 */
package session.service.voucher;

public class NumberOfUnusedVouchersRequest {

    Long companyId;
    Long supplierId;
    String voucherType;

    /**
     * The parameters come in company, supplier, type order. The reversed order of the assignments
     * has no effect.
     */
    public NumberOfUnusedVouchersRequest(Long companyId, Long supplierId, String voucherType) {
        this.voucherType = voucherType;
        this.supplierId = supplierId;
        this.companyId = companyId;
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
