/*
 * Local contract for updating a profile through the pull adaptor registered for a company, and for
 * asking whether such an adaptor exists.
 */
package com.dortanex.profile.integration.synchronise;

import com.dortanex.profile.integration.InsufficientInformationException;

import javax.ejb.Local;

@Local
public interface ProfileSynchronisation {

    /**
     * Update a Profile from an external source.
     */
    UpdateProfileResponse updateFromExternal(UpdateProfileRequest updateProfileRequest) throws CompanyDoesNotExist, ProfileDoesNotExist, NoProfileAdapter, InsufficientInformationException;

    HasAdapterResponse hasAdapter(String companyURI);
}
