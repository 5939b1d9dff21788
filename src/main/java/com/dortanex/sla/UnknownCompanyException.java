/*
 * Checked exception carrying the unresolved company URI, which is also its message; the URI may be
 * null.
 */
package com.dortanex.sla;

public class UnknownCompanyException extends Exception {

    private String companyUri;

    public UnknownCompanyException(String companyUri) {
        super(companyUri);
        this.companyUri = companyUri;
    }

    public String getCompanyUri() {
        return companyUri;
    }
}
