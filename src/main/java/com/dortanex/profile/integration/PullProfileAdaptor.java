package com.dortanex.profile.integration;

/**
 * Pull adaptors pull data from other systems to build or update a profile.
 * A pull adaptor must be able to pull a profile from an external system based on at least an employee id.
 * A pull adaptor must accept a template that can contain multiple identifiers for a profile.
 * The template will match fields according to the employer in the template.
 *
 */
public interface PullProfileAdaptor {
    /**
     * Return details for the profile built from the details supplied in the request.
     * Caller must supply the employer URI as an employment, otherwise the request is not honoured
     */
    RetrieveProfileResponse updateProfile(RetrieveProfileRequest retrieveProfileRequest) throws UserProfileNotActiveException, InsufficientInformationException, NotRelevantException;

    /**
     * @return the company URI to which this refers
     */
    String getOrganisation();

    /**
     * @return a brief description of the adapter
     */
    String getAdapterDisplayName();
}
