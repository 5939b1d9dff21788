/*
 * Result a pull adaptor returns: the persistence Person, the outcome of the sync and one work
 * summary. The synchronisation bean copies all three unchanged into its own response. This Person
 * is the persistence entity, unlike the transit Person in the request template.
 */
package com.dortanex.profile.integration;

import com.dortanex.profile.integration.synchronise.UpdateProfileOutcome;

import entity.Person;

import java.io.Serializable;

public class RetrieveProfileResponse implements Serializable {

    private Person person;
    private UpdateProfileOutcome updateProfileOutcome;
    private String workSummary;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public UpdateProfileOutcome getUpdateProfileOutcome() {
        return updateProfileOutcome;
    }

    public void setUpdateProfileOutcome(UpdateProfileOutcome updateProfileOutcome) {
        this.updateProfileOutcome = updateProfileOutcome;
    }

    public String getWorkSummary() {
        return workSummary;
    }

    public void setWorkSummary(String workSummary) {
        this.workSummary = workSummary;
    }
}
