/*
 * Holds the details returned about an approval request: its status as a string, when it was
 * requested and last changed, the approving Person, the message to that approver and the
 * TripRequirements under review. Every field starts null and is read and written only through its
 * getters and setters.
 */
package com.dortanex.approval;

import entity.Person;
import entity.tripRequirements.TripRequirements;

import java.util.Date;

public class ApprovalDetailsResponse {

    private String approvalRequestStatus;

    /**
     * The setters store the given Date object itself and the getters return it, so a change made
     * to it elsewhere also shows here.
     */
    private Date requestedDate;

    private Date lastModifiedDate;

    private Person approver;

    private String messageToApprover;

    private TripRequirements tripRequirements;

    public String getApprovalRequestStatus() {
        return approvalRequestStatus;
    }

    public void setApprovalRequestStatus(String approvalRequestStatus) {
        this.approvalRequestStatus = approvalRequestStatus;
    }

    public Date getRequestedDate() {
        return requestedDate;
    }

    public void setRequestedDate(Date requestedDate) {
        this.requestedDate = requestedDate;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Person getApprover() {
        return approver;
    }

    public void setApprover(Person approver) {
        this.approver = approver;
    }

    public String getMessageToApprover() {
        return messageToApprover;
    }

    public void setMessageToApprover(String messageToApprover) {
        this.messageToApprover = messageToApprover;
    }

    public TripRequirements getTripRequirements() {
        return tripRequirements;
    }

    public void setTripRequirements(TripRequirements tripRequirements) {
        this.tripRequirements = tripRequirements;
    }

}
