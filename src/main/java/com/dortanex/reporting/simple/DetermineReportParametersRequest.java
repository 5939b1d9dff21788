/*
 * Names the report whose parameters are wanted, by role and organisation; both getters carry
 * not-null validation constraints.
 */
package com.dortanex.reporting.simple;

import javax.validation.constraints.NotNull;

public class DetermineReportParametersRequest {
    public DetermineReportParametersRequest() {
    }

    /**
     * Nothing is checked here; nulls are only caught if bean validation is run against the
     * getters.
     */
    public DetermineReportParametersRequest( String role, String organisation ) {
        this.role = role;
        this.organisation = organisation;
    }

    @NotNull
    public String getRole() {
        return role;
    }

    public void setRole( String role ) {
        this.role = role;
    }

    @NotNull
    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation( String organisation ) {
        this.organisation = organisation;
    }

    private String role;

    private String organisation;
}
