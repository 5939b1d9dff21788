/*
 * Result of the synchronisation bean: the persistence Person, the outcome, via naming the adaptor
 * used, and one work summary. Person may be null when an adaptor deemed the request not relevant
 * and sent no person back. Via is set only through the one-argument constructor or its setter.
 */
package com.dortanex.profile.integration.synchronise;

import entity.Person;

public class UpdateProfileResponse {
    private Person person;
    private UpdateProfileOutcome updateProfileOutcome;
    private String via;
    private String workSummary;

    public UpdateProfileResponse() {
    }

    public UpdateProfileResponse(String via) {
        this.via = via;
    }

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

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }

    public String getWorkSummary() {
        return workSummary;
    }

    public void setWorkSummary(String workSummary) {
        this.workSummary = workSummary;
    }
}
