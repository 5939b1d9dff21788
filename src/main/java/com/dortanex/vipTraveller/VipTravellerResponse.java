/*
 * Wraps the VipTravellerEntity produced by createVip or updateVip; updateVip may return no
 * response at all, or one whose entity is null.
 */
package com.dortanex.vipTraveller;

public class VipTravellerResponse {

    private VipTravellerEntity vipTravellerEntity;

    public VipTravellerEntity getVipTravellerEntity() {
        return vipTravellerEntity;
    }

    public void setVipTravellerEntity(VipTravellerEntity vipTravellerEntity) {
        this.vipTravellerEntity = vipTravellerEntity;
    }

}
