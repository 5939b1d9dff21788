package com.dortanex.requisition.consultantAssistance;

/**
 * Request an consultant assistance for a trip
 * (that trip must be present in the system)
 */
public class RequestConsultantAssistanceRequest {
    private Long tripId;
    private String messageToConsultant;
    private String requesterUri;

    /**
     * Returns the trip id.
     *
     * @return The trip id.
     */
    public Long getTripId() {
        return tripId;
    }

    /**
     * Sets the trip id.
     *
     * @param tripId The trip id to set.
     */
    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    /**
     * Returns the message to the consultant/agent.
     *
     * @return The message to the consultant/agent.
     */
    public String getMessageToConsultant() {
        return messageToConsultant;
    }

    /**
     * Sets the message to the consultant/agent.
     *
     * @param messageToConsultant The message to the consultant/agent to set.
     */
    public void setMessageToConsultant(String messageToConsultant) {
        this.messageToConsultant = messageToConsultant;
    }

    /**
     * Returns the requester URI.
     *
     * @return The requester URI.
     */
    public String getRequesterUri() {
        return requesterUri;
    }

    /**
     * Sets the requester URI.
     *
     * @param requesterUri The requester URI to set.
     */
    public void setRequesterUri(String requesterUri) {
        this.requesterUri = requesterUri;
    }
}
