package com.dortanex.profile.integration;

import javax.validation.constraints.NotNull;

/**
 * Check for a profile for the given personId.
 */
public class UpdateProfileFromExternalSourcesRequest {
    /**
     * A primitive, so an unset id reads as 0 rather than null.
     */
    private int personId;

    @NotNull
    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }
}
