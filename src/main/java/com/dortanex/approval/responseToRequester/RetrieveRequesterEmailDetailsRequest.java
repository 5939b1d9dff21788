/*
 * Carries the company URI used as the primary key when looking up the requester message; it is
 * null until set.
 */
package com.dortanex.approval.responseToRequester;

public class RetrieveRequesterEmailDetailsRequest {
    private String companyUri = null;

    public String getCompanyUri() {
        return companyUri;
    }

    public void setCompanyUri(String companyUri) {
        this.companyUri = companyUri;
    }
}
