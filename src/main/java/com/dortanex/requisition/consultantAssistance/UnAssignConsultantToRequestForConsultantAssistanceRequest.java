/*
 * Carries the id of the assistance request whose consultant is to be removed, as a plain bean that
 * a framework can create and then fill.
 */
package com.dortanex.requisition.consultantAssistance;

/**
 * The request for un-assigning a consultant to a request for consultant assistance.
 */
public class UnAssignConsultantToRequestForConsultantAssistanceRequest {
    /**
     * The id is null when the no-argument constructor is used and the setter is never called.
     */
    private Long requestForConsultantAssistanceId;

    public UnAssignConsultantToRequestForConsultantAssistanceRequest() {
    }

    public UnAssignConsultantToRequestForConsultantAssistanceRequest(Long requestForConsultantAssistanceId) {
        this.requestForConsultantAssistanceId = requestForConsultantAssistanceId;
    }

    public Long getRequestForConsultantAssistanceId() {
        return requestForConsultantAssistanceId;
    }

    public void setRequestForConsultantAssistanceId(Long requestForConsultantAssistanceId) {
        this.requestForConsultantAssistanceId = requestForConsultantAssistanceId;
    }
}
