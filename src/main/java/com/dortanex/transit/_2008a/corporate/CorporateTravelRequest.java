/*
 * Gathers one corporate travel request: its URI, related orders, who asked, the booking agent they
 * want, the reason, the travel requirement, how costs are split and the approval history. JAXB
 * reads and writes the fields in the propOrder sequence. The corporate ObjectFactory wraps an
 * instance as the corporateTravelRequest root element.
 */
package com.dortanex.transit._2008a.corporate;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.TravelRequirement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CorporateTravelRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CorporateTravelRequest", propOrder = {"uri", "order", "requestor", "desiredBookingAgent", "reason", "travel", "costAllocation", "approvalDetails"})
public class CorporateTravelRequest {

    protected String uri;
    // Like costAllocation, this list is made on first access and has no setter.
    protected List<Order> order;
    // The requestor and the desired booking agent are both typed as the general Entity, so a
    // Person or any other Entity subclass can fill either one.
    protected Entity requestor;
    protected Entity desiredBookingAgent;
    protected Reason reason;
    protected TravelRequirement travel;
    // Several allocations can split one request's cost among company parts, and their list order
    // is kept when marshalled.
    protected List<CompanyCostAllocation> costAllocation;
    protected ApprovalDetails approvalDetails;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    // Never returns null; callers add orders through the returned list.
    public List<Order> getOrder() {
        if (order == null) {
            order = new ArrayList<Order>();
        }
        return this.order;
    }

    public Entity getRequestor() {
        return requestor;
    }

    public void setRequestor(Entity value) {
        this.requestor = value;
    }

    public Entity getDesiredBookingAgent() {
        return desiredBookingAgent;
    }

    public void setDesiredBookingAgent(Entity value) {
        this.desiredBookingAgent = value;
    }

    public Reason getReason() {
        return reason;
    }

    public void setReason(Reason value) {
        this.reason = value;
    }

    public TravelRequirement getTravel() {
        return travel;
    }

    public void setTravel(TravelRequirement value) {
        this.travel = value;
    }

    public List<CompanyCostAllocation> getCostAllocation() {
        if (costAllocation == null) {
            costAllocation = new ArrayList<CompanyCostAllocation>();
        }
        return this.costAllocation;
    }

    // Null until set, so a request with no approval history yet carries none.
    public ApprovalDetails getApprovalDetails() {
        return approvalDetails;
    }

    public void setApprovalDetails(ApprovalDetails value) {
        this.approvalDetails = value;
    }

}
