/*
 * Carries the distinct role names that have report definitions, returned by the reporting service;
 * the list is mutable and handed out directly.
 */
package com.dortanex.reporting.simple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DetermineAvailableReportsResponse {
    public DetermineAvailableReportsResponse() {
    }

    /**
     * A null or empty collection leaves the list empty rather than null.
     */
    public DetermineAvailableReportsResponse(Collection<String> roles) {
        if (roles != null && !roles.isEmpty()) {
            availableRoles.addAll(roles);
        }
    }

    public List<String> getAvailableRoles() {
        return availableRoles;
    }

    @Override
    public String toString() {
        return "DetermineAvailableReportsResponse{" +
                "availableRoles=" + availableRoles +
                '}';
    }

    private List<String> availableRoles = new ArrayList<>();
}
