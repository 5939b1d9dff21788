/*
 * Declares the automatic service booking operations in three groups: storing and looking up a
 * company's booking preference, deciding whether services are booked before or after approval and
 * whether bookings already ran, and booking, cancelling or linking services to an approval
 * request. Each operation takes one request object from this package and returns a matching
 * response object. Checked exceptions name the failures a caller must handle: an unknown company,
 * a preference that already exists or is missing, or an unknown approval or approval request.
 */
package com.dortanex.automaticBooking;

import com.dortanex.client.approval.service.soap.UnknownApprovalRequest;

public interface AutomaticServiceBooker {

    /**
     * Declares CompanyAutomaticBookingPreferenceAlreadyExistsException, while update and remove
     * declare the DoesNotExist counterpart, so creating and changing a preference are separate
     * calls.
     */
    PersistCompanyAutomaticBookingPreferenceResponse persistCompanyAutomaticBookingPreference(
            PersistCompanyAutomaticBookingPreferenceRequest persistCompanyAutomaticBookingPreferenceRequest)
            throws UnknownCompanyException, CompanyAutomaticBookingPreferenceAlreadyExistsException;

    UpdateCompanyAutomaticBookingPreferenceResponse updateCompanyAutomaticBookingPreference(
            UpdateCompanyAutomaticBookingPreferenceRequest updateCompanyAutomaticBookingPreferenceRequest)
            throws CompanyAutomaticBookingPreferenceDoesNotExistException;

    RemoveCompanyAutomaticBookingPreferenceResponse removeCompanyAutomaticBookingPreference(
            RemoveCompanyAutomaticBookingPreferenceRequest removeCompanyAutomaticBookingPreferenceRequest)
            throws CompanyAutomaticBookingPreferenceDoesNotExistException;

    RetrieveCompanyAutomaticBookingPreferenceResponse retrieveCompanyAutomaticBookingPreference(
            RetrieveCompanyAutomaticBookingPreferenceRequest retrieveCompanyAutomaticBookingPreferenceRequest)
            throws UnknownCompanyException;

    DetermineServiceBookingExecutionStatusResponse determineServiceBookingExecutionStatus(
            DetermineServiceBookingExecutionStatusRequest determineServiceBookingExecutionStatusRequest);

    DetermineServiceBookingBeforeApprovalPreferenceResponse determineServiceBookingBeforeApprovalPreference(
            DetermineServiceBookingBeforeApprovalPreferenceRequest determineServiceBookingBeforeApprovalPreferenceRequest)
            throws UnknownCompanyException;

    DetermineServiceBookingAfterApprovalPreferenceResponse determineServiceBookingAfterApprovalPreference(
            DetermineServiceBookingAfterApprovalPreferenceRequest determineServiceBookingAfterApprovalPreferenceRequest)
            throws UnknownCompanyException;

    BookServicesResponse bookServices(
            BookServicesRequest bookServicesRequest);

    /**
     * Throws this package's UnknownApprovalException, whereas
     * associateServiceBookingsWithApprovalRequest throws the approval client's SOAP
     * UnknownApprovalRequest, so callers catch different types for the two.
     */
    CancelAutomaticallyBookedServicesResponse cancelAutomaticallyBookedServices(
            CancelAutomaticallyBookedServicesRequest cancelAutomaticallyBookedServicesRequest)
            throws UnknownApprovalException;

    AssociateServiceBookingsWithApprovalSubmissionResponse associateServiceBookingsWithApprovalRequest(
            AssociateServiceBookingsWithApprovalSubmissionRequest associateServiceBookingsWithApprovalRequestRequest)
            throws UnknownApprovalRequest;
}
