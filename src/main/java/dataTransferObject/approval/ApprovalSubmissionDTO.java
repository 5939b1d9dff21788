/*
 * Mutable holder for one approval submission: its two ids, the requested date, the conclusion with
 * an optional message, a reSubmissionOf value and a modify flag, all exposed through plain getters
 * and setters.
 */
package dataTransferObject.approval;

import com.dortanex.approval.Conclusion;

import java.util.Date;

public class ApprovalSubmissionDTO {

    /**
     * Held as a Long, while approvalRequestId beside it is a String, and neither value is derived
     * from the other.
     */
    private Long approvalSubmissionId;
    private String approvalRequestId;

    private Date requestedDate;
    private Conclusion conclusion;
    private String conclusionMessage;

    /**
     * Has the same Long type as approvalSubmissionId and stays null until it is set.
     */
    private Long reSubmissionOf;
    /**
     * A boxed Boolean, so it can be true, false or null when never set, and unboxing a null into a
     * boolean throws NullPointerException.
     */
    private Boolean modifyAble;

    public Long getApprovalSubmissionId() {
        return approvalSubmissionId;
    }

    public void setApprovalSubmissionId(Long approvalSubmissionId) {
        this.approvalSubmissionId = approvalSubmissionId;
    }

    public String getApprovalRequestId() {
        return approvalRequestId;
    }

    public void setApprovalRequestId(String approvalRequestId) {
        this.approvalRequestId = approvalRequestId;
    }

    public Date getRequestedDate() {
        return requestedDate;
    }

    public void setRequestedDate(Date requestedDate) {
        this.requestedDate = requestedDate;
    }

    public Conclusion getConclusion() {
        return conclusion;
    }

    public void setConclusion(Conclusion conclusion) {
        this.conclusion = conclusion;
    }

    public String getConclusionMessage() {
        return conclusionMessage;
    }

    public void setConclusionMessage(String conclusionMessage) {
        this.conclusionMessage = conclusionMessage;
    }

    public Long getReSubmissionOf() {
        return reSubmissionOf;
    }

    public void setReSubmissionOf(Long reSubmissionOf) {
        this.reSubmissionOf = reSubmissionOf;
    }

    public Boolean getModifyAble() {
        return modifyAble;
    }

    public void setModifyAble(Boolean modifyAble) {
        this.modifyAble = modifyAble;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and unset fields print as null, so an unset
        // approvalRequestId appears as approvalRequestId='null', and the date prints through
        // Date.toString.
        return "ApprovalSubmissionDTO{" +
                "approvalSubmissionId=" + approvalSubmissionId +
                ", approvalRequestId='" + approvalRequestId + '\'' +
                ", requestedDate=" + requestedDate +
                ", conclusion=" + conclusion +
                ", conclusionMessage='" + conclusionMessage + '\'' +
                ", reSubmissionOf=" + reSubmissionOf +
                ", modifyAble=" + modifyAble +
                '}';
    }

}
