/*
 * Request carrying the employer URI for which external profile update support is asked.
 */
package com.dortanex.profile.integration;

public class IsUpdateFromExternalSourcesSupportedRequest {
    private String employerUri;

    public String getEmployerUri() {
        return employerUri;
    }

    public void setEmployerUri(String employerUri) {
        this.employerUri = employerUri;
    }
}
