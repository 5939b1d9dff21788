/*
 * Serializable result giving a person id and the list of ProfileAccessCredentialType values needed
 * to open that person's profile.
 */
package session.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DetermineRequiredCredentialToAccessPersonProfileResponse implements Serializable {

    public DetermineRequiredCredentialToAccessPersonProfileResponse() {
    }

    /**
     * Copies the given credentials into the list created at field initialisation, so later changes
     * to the passed collection do not reach it. A null collection makes addAll throw
     * NullPointerException.
     */
    public DetermineRequiredCredentialToAccessPersonProfileResponse(Long personId, Collection<ProfileAccessCredentialType> requiredCredentials) {
        this.setPersonId(personId);
        this.getRequiredCredentials().addAll(requiredCredentials);
    }

    public Long getPersonId() {

        return personId;
    }

    public void setPersonId(Long personId) {
        this.personId = personId;
    }

    /**
     * Returns the live list and there is no setter, so callers add credentials through this list.
     */
    public List<ProfileAccessCredentialType> getRequiredCredentials() {

        return requiredCredentials;
    }

    @Override
    public String toString() {
        // Renders as, for example, "Required to access person 7's profile: [X]", using the list's
        // own toString.
        return "Required to access person " + personId + "'s profile: " + requiredCredentials;
    }

    // fields
    private Long personId;
    private List<ProfileAccessCredentialType> requiredCredentials = new ArrayList<>();
}
