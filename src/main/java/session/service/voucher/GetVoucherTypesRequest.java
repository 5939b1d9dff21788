/*
 * Carries the supplier id whose voucher types are requested.
 */
package session.service.voucher;

public class GetVoucherTypesRequest {

    Long supplierId;

    public GetVoucherTypesRequest(Long supplierId) {
        this.supplierId = supplierId;
    }

    public Long getSupplierId() {
        return supplierId;
    }
}
