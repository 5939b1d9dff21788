/*
 * Carries the input for closing a request for consultant assistance: the request's ID, the ID of
 * the member doing the closing, and a message passed back to the requester. Both IDs are marked
 * @NotNull on their getters for Bean Validation, while the message may be null. The class is
 * Serializable and offers a no-argument constructor alongside the full one.
 */
package com.dortanex.requisition.consultantAssistance;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * Close a request for consultant assistance
 * (that request must be present in the system)
 */
public class CloseRequestForConsultantAssistanceRequest implements Serializable {
    private Long consultantAssistanceRequestId; // the ID from the generated reference number from the system
    private Long memberId; // the member ID
    private String messageToRequestor; // the message to the requestor

    public CloseRequestForConsultantAssistanceRequest() {
    }

    /**
     * Assigns through the setters and checks no argument, so null values pass through until
     * validation runs.
     */
    public CloseRequestForConsultantAssistanceRequest(Long consultantAssistanceRequestId, Long memberId, String messageToRequestor) {
        setConsultantAssistanceRequestId(consultantAssistanceRequestId);
        setMemberId(memberId);
        setMessageToRequestor(messageToRequestor);
    }

    @NotNull
    public Long getConsultantAssistanceRequestId() {
        return consultantAssistanceRequestId;
    }

    public void setConsultantAssistanceRequestId(Long consultantAssistanceRequestId) {
        this.consultantAssistanceRequestId = consultantAssistanceRequestId;
    }

    @NotNull
    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getMessageToRequestor() {
        return messageToRequestor;
    }

    public void setMessageToRequestor(String messageToRequestor) {
        this.messageToRequestor = messageToRequestor;
    }

    /**
     * Only the message is quoted, so a null message prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "CloseRequestForConsultantAssistanceRequest{" +
                "consultantAssistanceRequestId=" + consultantAssistanceRequestId +
                ", memberId=" + memberId +
                ", messageToRequestor='" + messageToRequestor + '\'' +
                '}';
    }
}
