/*
 * Serializable answer to the SLA check.
 */
package com.dortanex.sla;

import java.io.Serializable;

public class HasSLAResponse implements Serializable {

    /**
     * A boxed Boolean, so it is null after the no-argument constructor; callers that unbox it, as
     * the SLA implementation does, need it set.
     */
    private Boolean agencyGovernedBySLA;

    public HasSLAResponse(Boolean agencyGovernedBySLA) {
        this.agencyGovernedBySLA = agencyGovernedBySLA;
    }

    public HasSLAResponse() {
    }

    public Boolean getAgencyGovernedBySLA() {
        return agencyGovernedBySLA;
    }

    public void setAgencyGovernedBySLA(Boolean agencyGovernedBySLA) {
        this.agencyGovernedBySLA = agencyGovernedBySLA;
    }
}
