package com.dortanex.requisition.consultantAssistance;

/**
 * Assign a consultant to a request for consultant assistance
 * (both that request and the agent must be present in the system)
 */
public class AssignConsultantToRequestForConsultantAssistanceRequest {
    private Long requestForConsultantAssistanceId; // the ID from the generated reference number from the system
    private Long agentId; // the agent ID

    public Long getRequestForConsultantAssistanceId() {
        return requestForConsultantAssistanceId;
    }

    public void setRequestForConsultantAssistanceId(Long requestForConsultantAssistanceId) {
        this.requestForConsultantAssistanceId = requestForConsultantAssistanceId;
    }

    public Long getAgentId() {
        return agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }
}
