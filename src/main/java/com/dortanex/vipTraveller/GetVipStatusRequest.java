/*
 * Request holding the traveller URI that VipTravellerImpl.getVipStatus converts to a person id;
 * @NotNull marks it as required for Bean Validation.
 */
package com.dortanex.vipTraveller;

import javax.validation.constraints.NotNull;

public class GetVipStatusRequest {

    private String travellerUri;

    public GetVipStatusRequest() {
    }

    public GetVipStatusRequest(String travellerUri) {
        setTravellerUri(travellerUri);
    }

    @NotNull
    public String getTravellerUri() {
        return travellerUri;
    }

    public void setTravellerUri(String travellerUri) {
        this.travellerUri = travellerUri;
    }
}
