/*
 * Routes a profile update to the pull adaptor whose organisation equals the request's organisation
 * URI. It builds a search template from the request and maps the adaptor's answer into a response
 * tagged with the adaptor's display name. A not-relevant answer yields an Unchanged outcome, and
 * an inactive profile becomes ProfileDoesNotExist. The same lookup backs hasAdapter, which reports
 * absence as a false flag.
 */
package com.dortanex.profile.integration.synchronise;

import com.dortanex.profile.integration.InsufficientInformationException;
import com.dortanex.profile.integration.NotRelevantException;
import com.dortanex.profile.integration.PullProfileAdaptor;
import com.dortanex.profile.integration.RetrieveProfileRequest;
import com.dortanex.profile.integration.RetrieveProfileResponse;
import com.dortanex.profile.integration.UserProfileNotActiveException;
import com.dortanex.transit._2008a.entities.Employment;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;

import java.util.logging.Logger;

import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

/**
 * A bean to retrieve profiles for an individual via the profile adapters that are available.
 * Which profile adapter is called depends on the company URI and whether the adapter is capable of finding a matching profile for the individual.
 */
public class ProfileSynchronisationImpl implements ProfileSynchronisation {

    /**
     * Iterating this yields every PullProfileAdaptor bean regardless of qualifier;
     * setPullProfileAdaptors can replace it outside a container.
     */
    @Inject
    @Any
    Instance<PullProfileAdaptor> pullProfileAdaptors;

    // TODO - split company and person responsibilities too - too much in this class.

    @Override
    public UpdateProfileResponse updateFromExternal(UpdateProfileRequest updateProfileRequest) throws CompanyDoesNotExist, ProfileDoesNotExist, NoProfileAdapter, InsufficientInformationException {
        logger.fine("Attempting to update profile " + (updateProfileRequest.getPersonId() != null ? "with personId " + updateProfileRequest.getPersonId() : "with staff code " + updateProfileRequest.getEmployeeStaffCode()) + " for organisation " + updateProfileRequest.getOrganisationUri() + " from external system");
        // Declared before the try so the catch can read the adapter's display name.
        PullProfileAdaptor pullProfileAdaptor = null;
        UpdateProfileResponse updateProfileResponse;
        try {
            // Need to refactor this
            pullProfileAdaptor = getAdapter(updateProfileRequest.getOrganisationUri());
            // The template is built only after an adapter is found, so a missing adapter fails
            // first with NoProfileAdapter, which passes straight to the caller.
            Person personTemplate = generateTemplate(updateProfileRequest);
            updateProfileResponse = updateProfileFromAdapter(personTemplate, pullProfileAdaptor);
        } catch (UserProfileNotActiveException e) {
            logger.info("A request was made for a profile that no longer exists or is not active on an external system. Requested profile is for staff code " + updateProfileRequest.getEmployeeStaffCode() + " in company " + updateProfileRequest.getOrganisationUri());
            String adapterName = "Unknown";
            if (pullProfileAdaptor != null) {
                adapterName = pullProfileAdaptor.getAdapterDisplayName();
            }
            // InsufficientInformationException is not caught and reaches the caller unchanged;
            // only the inactive-profile case is translated.
            throw new ProfileDoesNotExist("A request was made to update a profile that no longer exists or is not active on an external system. The request was " + updateProfileRequest.toString(), adapterName);
        }

        return updateProfileResponse;
    }

    private UpdateProfileResponse updateProfileFromAdapter(Person personTemplate, PullProfileAdaptor pullProfileAdaptor) throws InsufficientInformationException, UserProfileNotActiveException {
        // Via is set before calling the adaptor, so Unchanged responses still record which adaptor
        // was asked.
        UpdateProfileResponse updateProfileResponse = new UpdateProfileResponse(pullProfileAdaptor.getAdapterDisplayName());
        try {
            RetrieveProfileResponse retrieveProfileResponse = pullProfileAdaptor.updateProfile(new RetrieveProfileRequest(personTemplate));
            updateProfileResponse.setPerson(retrieveProfileResponse.getPerson());
            updateProfileResponse.setUpdateProfileOutcome(retrieveProfileResponse.getUpdateProfileOutcome());
            updateProfileResponse.setWorkSummary(retrieveProfileResponse.getWorkSummary());   // TODO - this needs to be improved to store an array of workSummaries
        } catch (NotRelevantException e) {
            logger.fine("Request to synch an profile that is not relevant to the current adapter");
            // Send the person back so we don't lose what was sent in
            if (e.getPerson() != null) {
                // Without a person on the exception, the response's person stays null while the
                // outcome is still Unchanged.
                updateProfileResponse.setPerson(e.getPerson());
            }
            updateProfileResponse.setUpdateProfileOutcome(UpdateProfileOutcome.Unchanged);
        }
        return updateProfileResponse;
    }

    /**
     * Builds a transit Person with one Employment for the organisation plus one identifier. For
     * example, person id 42 with organisation urn:a gives employer urn:a and a meta statement
     * valued "42". A null person id with staff code S1 instead sets employee number S1 and adds no
     * meta statement.
     */
    public Person generateTemplate(UpdateProfileRequest updateProfileRequest) {
        Person personTemplate = new Person();
        Employment employment = new Employment();
        employment.setEmployer(updateProfileRequest.getOrganisationUri());
        // Added before its fields are finished; the employee number set below still shows because
        // the list holds this same object.
        personTemplate.getAffiliation().add(employment);
        // Search by person id if selected in preference to staff code.
        if (updateProfileRequest.getPersonId() != null) {
            EmbeddedAtomicStatement embeddedAtomicStatement = new EmbeddedAtomicStatement();
            embeddedAtomicStatement.setPredicate("http://www.dortanex.com/person/id");
            embeddedAtomicStatement.setValue(updateProfileRequest.getPersonId().toString());
            personTemplate.getMeta().add(embeddedAtomicStatement);
        } else {
            employment.setEmployeeNumber(updateProfileRequest.getEmployeeStaffCode());
        }
        return personTemplate;
    }

    // TODO - decide where company exception should be thrown
    private PullProfileAdaptor getAdapter(String organisation) throws NoProfileAdapter {
        // Keeps the last adapter whose organisation equals the argument, so with two adapters for
        // one company iteration order decides. Each adapter must return a non-null organisation,
        // since equals is called on it; a null argument matches none.
        PullProfileAdaptor pullProfileAdaptorMatch = null;
        for (PullProfileAdaptor pullProfileAdaptor : pullProfileAdaptors) {
            // For now, the last matching adapter wins
            if (pullProfileAdaptor.getOrganisation().equals(organisation)) {
                pullProfileAdaptorMatch = pullProfileAdaptor;
            }
        }
        if (pullProfileAdaptorMatch == null) {
            throw new NoProfileAdapter();
        }
        return pullProfileAdaptorMatch;
    }

    @Override
    public HasAdapterResponse hasAdapter(String companyURI) {
        // Turns absence into a false flag with a null display name, so this method never throws
        // NoProfileAdapter.
        try {
            PullProfileAdaptor pullProfileAdaptor = getAdapter(companyURI);
            return new HasAdapterResponse(true, pullProfileAdaptor.getAdapterDisplayName());
        } catch (NoProfileAdapter e) {
            return new HasAdapterResponse(false);
        }
    }

    /**
     * For unit tests
     *
     * @param pullProfileAdaptors
     */
    public void setPullProfileAdaptors(Instance<PullProfileAdaptor> pullProfileAdaptors) {
        // Replaces the injected adapter source, letting tests supply their own adapters before
        // calling other methods.
        this.pullProfileAdaptors = pullProfileAdaptors;
    }

    private static Logger logger = Logger.getLogger(ProfileSynchronisationImpl.class.getName());
}
