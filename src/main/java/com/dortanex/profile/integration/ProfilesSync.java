package com.dortanex.profile.integration;

public interface ProfilesSync {
    /**
     * Update the profile from external sources and return the updated profile.
     * For example, this could be the profile on an HR system.
     */
    UpdateProfileFromExternalSourcesResponse updateProfileFromExternalSources(UpdateProfileFromExternalSourcesRequest request) throws UserProfileNotActiveException, InsufficientInformationException, NoProfileAdaptorsException;

    /**
     * The request carries only an employer URI, so support is decided per employer rather than per
     * person.
     */
    IsUpdateFromExternalSourcesSupportedResponse isUpdateFromExternalSourcesSupported(IsUpdateFromExternalSourcesSupportedRequest containerAdminPersonUpdateConfigurationRequest);

}
