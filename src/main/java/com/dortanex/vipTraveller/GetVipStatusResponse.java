/*
 * Result of getVipStatus: the URI echoed from the request, the stored VIP flag and its reason.
 * getVipStatus sets vip to false and reason to null when the traveller has no VIP record.
 */
package com.dortanex.vipTraveller;

public class GetVipStatusResponse {

    private String travellerUri;
    private Boolean vip;
    private String reason;

    public GetVipStatusResponse(String travellerUri, Boolean vip, String reason) {
        setTravellerUri(travellerUri);
        setVip(vip);
        setReason(reason);
    }

    public GetVipStatusResponse() {
    }

    public String getTravellerUri() {
        return travellerUri;
    }

    public void setTravellerUri(String travellerUri) {
        this.travellerUri = travellerUri;
    }

    /**
     * updateVip unboxes this into a primitive boolean, so it must not be null there.
     */
    public Boolean getVip() {
        return vip;
    }

    public void setVip(Boolean vip) {
        this.vip = vip;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
