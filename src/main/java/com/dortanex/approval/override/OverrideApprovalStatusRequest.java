package com.dortanex.approval.override;

import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.documents.DocumentData;

import java.util.List;

import javax.validation.constraints.NotNull;

/**
 * A request object for overriding the approval status of a trip.
 */
public class OverrideApprovalStatusRequest {


    private Evaluation conclusion;
    private PersonalInfo overridingApprover;
    private List<DocumentData> supportingDocuments;
    private String reasonForOverride;
    private Long tripId;
    private String tripRequirementsUri;


    /**
     * @return the overriding approver
     */
    @NotNull
    public PersonalInfo getOverridingApprover() {
        return overridingApprover;
    }

    /**
     * @param overridingApprover the overriding approver to set
     */
    public void setOverridingApprover(PersonalInfo overridingApprover) {
        this.overridingApprover = overridingApprover;
    }

    /**
     * @return the supportingDocuments
     */
    public List<DocumentData> getSupportingDocuments() {
        return supportingDocuments;
    }

    /**
     * @param supportingDocuments the supportingDocuments to set
     */
    public void setSupportingDocuments(List<DocumentData> supportingDocuments) {
        this.supportingDocuments = supportingDocuments;
    }

    /**
     * @return the reasonForOverride
     */
    @NotNull
    public String getReasonForOverride() {
        return reasonForOverride;
    }

    /**
     * @param reasonForOverride the reasonForOverride to set
     */
    public void setReasonForOverride(String reasonForOverride) {
        this.reasonForOverride = reasonForOverride;
    }

    /**
     * @return the tripId
     */
    @NotNull
    public Long getTripId() {
        return tripId;
    }

    /**
     * @param tripId the tripId to set
     */
    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    /**
     * @return the conclusion
     */
    @NotNull
    public Evaluation getConclusion() {
        return conclusion;
    }

    /**
     * @param conclusion the conclusion to set
     */
    public void setConclusion(Evaluation conclusion) {
        this.conclusion = conclusion;
    }

    /**
     * @return the tripRequirementsUri
     */
    public String getTripRequirementsUri() {
        return tripRequirementsUri;
    }

    /**
     * @param tripRequirementsUri the tripRequirementsUri to set
     */
    public void setTripRequirementsUri(String tripRequirementsUri) {
        this.tripRequirementsUri = tripRequirementsUri;
    }
}
