/*
 * Plain holder for one VIP action: the reason, when it happened, who did it and the resulting
 * flag.
 */
package com.dortanex.vipTraveller;

import java.util.Date;

import utility.dataobjects.AgentObject;

public class VipTravellerDTO {

    private String reason;
    private Date actionedDate;
    /**
     * The request and the entity metamodel carry the acting person as a Long id, but this field
     * holds an AgentObject.
     */
    private AgentObject actionedPerson;
    /**
     * Primitive, so a new instance reads as not VIP.
     */
    private boolean vipStatus;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Date getActionedDate() {
        return actionedDate;
    }

    public void setActionedDate(Date actionedDate) {
        this.actionedDate = actionedDate;
    }

    public AgentObject getActionedPerson() {
        return actionedPerson;
    }

    public void setActionedPerson(AgentObject actionedPerson) {
        this.actionedPerson = actionedPerson;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(boolean vipStatus) {
        this.vipStatus = vipStatus;
    }
}
