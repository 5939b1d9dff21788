/*
 * Plain data holder returned after an agency is linked to a company, holding the link ID and the
 * display names of the agency and the merchant. Either name may be null when the linked entity
 * cannot be found, and the no-argument constructor leaves all three fields null.
 */
package session.service;

public class TravelAgencyLinkResponse {
    private Long linkId;
    private String agencyName;
    private String merchantName;

    public TravelAgencyLinkResponse(){}


    public TravelAgencyLinkResponse(Long linkId, String agencyName, String merchantName) {
        this.linkId = linkId;
        this.agencyName = agencyName;
        this.merchantName = merchantName;
    }

    public Long getLinkId() {
        return linkId;
    }

    public void setLinkId(Long linkId) {
        this.linkId = linkId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
