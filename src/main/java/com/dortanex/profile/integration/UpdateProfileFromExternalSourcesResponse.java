/*
 * Holds the profile after an external update, as the transit Person type rather than the
 * persistence entity.
 */
package com.dortanex.profile.integration;

import com.dortanex.transit._2008a.entities.Person;

public class UpdateProfileFromExternalSourcesResponse {
    private Person updatedProfile;

    public Person getUpdatedProfile() {
        return updatedProfile;
    }

    public void setUpdatedProfile(Person updatedProfile) {
        this.updatedProfile = updatedProfile;
    }
}
