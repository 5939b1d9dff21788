package session.service.subscription;

/**
 * Subscribes a travel booker (name and email) of a company to approval notifications.
 */
public class ApprovalTravelBookerSubscriptionCreateRequest {

    private Long merchantId;
    private String name;
    private String email;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
