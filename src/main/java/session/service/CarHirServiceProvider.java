package session.service;

/**
 * A car hire supplier: its car supplier id, name, uri and the id of its merchant.
 */
public class CarHirServiceProvider {

    private Long carSupplierId;
    private String name;
    private String uri;
    private Long merchantId;

    public Long getCarSupplierId() {
        return carSupplierId;
    }

    public void setCarSupplierId(Long carSupplierId) {
        this.carSupplierId = carSupplierId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }
}
