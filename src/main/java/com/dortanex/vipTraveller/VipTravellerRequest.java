/*
 * Input to createVip and updateVip: the traveller URI, the wanted VIP flag, a reason and the id of
 * the person acting.
 */
package com.dortanex.vipTraveller;

public class VipTravellerRequest {

    private String travellerUri;
    /**
     * Primitive, so an unset flag asks for not VIP, which updateVip treats as a demotion when the
     * traveller is currently VIP.
     */
    private boolean vipStatus;
    private String reason = null;
    private Long actionedPerson;

    public VipTravellerRequest() {

    }

    public String getTravellerUri() {
        return travellerUri;
    }

    public void setTravellerUri(String travellerUri) {
        this.travellerUri = travellerUri;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getActionedPerson() {
        return actionedPerson;
    }

    public void setActionedPerson(Long actionedPerson) {
        this.actionedPerson = actionedPerson;
    }


}
