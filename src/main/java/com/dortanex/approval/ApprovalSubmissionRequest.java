/*
 * Carries a single company URI, the same key that identifies an ApprovalSubmissionAction.
 */
package com.dortanex.approval;

public class ApprovalSubmissionRequest {

    private String companyUri;

    public String getCompanyUri() {
        return companyUri;
    }

    public void setCompanyUri(String companyUri) {
        this.companyUri = companyUri;
    }

}
