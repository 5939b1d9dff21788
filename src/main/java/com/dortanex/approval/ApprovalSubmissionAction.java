/*
 * JPA entity mapping a company URI, which is its primary key, to an action path, one row per
 * company. Property access applies because @Id sits on the getter.
 */
package com.dortanex.approval;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity(name="ApprovalSubmissionAction")
public class ApprovalSubmissionAction {

    private String companyUri;
    private String actionPath;

    @Id
    public String getCompanyUri() {
        return companyUri;
    }

    public void setCompanyUri(String companyUri) {
        this.companyUri = companyUri;
    }

    public String getActionPath() {
        return actionPath;
    }

    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }

}
