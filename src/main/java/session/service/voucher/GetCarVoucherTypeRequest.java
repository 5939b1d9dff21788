/*
 * Carries the URI used to look up one car voucher type.
 */
package session.service.voucher;

public class GetCarVoucherTypeRequest {

    String uri;

    public GetCarVoucherTypeRequest(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
