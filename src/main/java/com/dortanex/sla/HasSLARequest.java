/*
 * Serializable request naming a company by its URI for the SLA check.
 */
package com.dortanex.sla;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class HasSLARequest implements Serializable {

    private String companyUri;

    public HasSLARequest(String companyUri) {
        this.companyUri = companyUri;
    }

    public HasSLARequest() {
    }

    /**
     * Bean Validation treats a null company URI as invalid when this object is validated; the
     * constraint is on the getter, so it applies to the property.
     */
    @NotNull
    public String getCompanyUri() {
        return companyUri;
    }

    public void setCompanyUri(String companyUri) {
        this.companyUri = companyUri;
    }
}
