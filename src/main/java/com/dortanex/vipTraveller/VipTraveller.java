/*
 * EJB local business view of VIP marking, implemented by VipTravellerImpl; every operation may
 * throw TravellerDoesntExistException.
 */
package com.dortanex.vipTraveller;

import javax.ejb.Local;

@Local
public interface VipTraveller {

    VipTravellerResponse createVip(VipTravellerRequest vipTravellerRequest) throws TravellerDoesntExistException;

    VipTravellerResponse updateVip(VipTravellerRequest vipTravellerRequest) throws TravellerDoesntExistException;

    GetVipStatusResponse getVipStatus(GetVipStatusRequest getVipStatusRequest) throws TravellerDoesntExistException;


}
