package com.dortanex.automaticBooking;

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.automaticBooking.entity.AutomaticBookingPreference;
import com.dortanex.automaticBooking.entity.CompanyAutomaticBookingPreference;
import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.ObjectFactory;
import com.dortanex.client.approval.service.soap.UnknownApprovalRequest;
import com.dortanex.communication.email.EmailAddress;
import com.dortanex.communication.email.EmailSender;
import com.dortanex.communication.email.HTMLMessage;
import com.dortanex.communication.email.SendEmailRequest;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.requisition.UnknownTripRequirementsException;
import com.dortanex.tags.meaningful.GetTagsRequest;
import com.dortanex.tags.meaningful.Tags;
import com.dortanex.tags.meaningful.transIT.TagMapping;
import com.dortanex.transIT.tools.booking.BookingRequestBuilder;
import com.dortanex.transIT.tools.booking.BookingRequestBuilderFactory;
import com.dortanex.transIT.tools.booking.BuildBookingRequestInput;
import com.dortanex.transIT.tools.booking.QuoteNotInQuoteResponseException;
import com.dortanex.transIT.tools.rendering.ObjectRendererFactory;
import com.dortanex.transIT.tools.rendering.RenderingIntent;
import com.dortanex.transIT.tools.util.DomFactory;
import com.dortanex.transIT.tools.util.SchemaDateTimeUtility;
import com.dortanex.transIT.tools.util.UnsupportedException;
import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuotePreferences;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.booking.BookingConfirmation;
import com.dortanex.transit._2008a.booking.BookingException;
import com.dortanex.transit._2008a.booking.BookingRequest;
import com.dortanex.transit._2008a.booking.BookingResponse;
import com.dortanex.transit._2008a.booking.servicesoap.BookingBroker;
import com.dortanex.transit._2008a.booking.servicesoap.InsufficientInformation;
import com.dortanex.transit._2008a.booking.servicesoap.PolicyViolation;
import com.dortanex.transit._2008a.booking.servicesoap.QuoteHasExpired;
import com.dortanex.transit._2008a.booking.servicesoap.SupplierMustBeAvailable;
import com.dortanex.transit._2008a.booking.servicesoap.SupplierMustBeProvided;
import com.dortanex.transit._2008a.booking.servicesoap.TermsAndConditionsNotAccepted;
import com.dortanex.transit._2008a.cancellation.CancellationConfirmation;
import com.dortanex.transit._2008a.cancellation.CancellationException;
import com.dortanex.transit._2008a.cancellation.CancellationInstruction;
import com.dortanex.transit._2008a.cancellation.CancellationRequest;
import com.dortanex.transit._2008a.cancellation.CancellationResponse;
import com.dortanex.transit._2008a.cancellation.CancellationResult;
import com.dortanex.transit._2008a.cancellation.servicesoap.CancellationBroker;
import com.dortanex.transit._2008a.contact.CommunicationChannel;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.entities.Person;
import com.dortanex.transit._2008a.payment.CostAllocation;
import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;
import com.dortanex.util.collections.Collections;

import entity.Merchants;
import entity.SettlementStatus;
import entity.SupplierBookingConfirmation;
import entity.SupplierInvoice;
import entity.Trip;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.ValidatorFactory;
import javax.validation.constraints.NotNull;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import session.service.TripServiceLocal;
import session.service.UnknownTrip;

/**
 * Implementation for the AutomaticServiceBooker.
 */
@Stateless
@Local(AutomaticServiceBooker.class)
public class AutomaticServiceBookerImpl implements
		AutomaticServiceBooker {

	/**
	 * Shared static logger; bookServices checks it for FINE before building the costly XML dump of
	 * the approval request.
	 */
	private static Logger logger = Logger
			.getLogger(AutomaticServiceBookerImpl.class.getName());

	/**
	 * Built once per bean instance with the default Bean Validation bootstrap;
	 * haveBeanValidationsBeenViolated asks it for a Validator on every call.
	 */
	private ValidatorFactory validatorFactory = Validation
			.buildDefaultValidatorFactory();

	/**
	 * Container-injected persistence context used for every named query, persist, merge and remove
	 * here; setEntityManager lets it be replaced outside the container.
	 */
	@PersistenceContext
	protected EntityManager entityManager;

	/**
	 * Booking service client; bookTravelArrangement reports refusals as checked faults, and
	 * bookServices maps each of them.
	 */
	@Inject
	protected BookingBroker bookingBroker;

	/**
	 * Cancellation service client used by both the current and the deprecated cancellation paths.
	 */
	@Inject
	private CancellationBroker cancellationBroker;

	/**
	 * Sends both the requester's booking-error emails and the support cancellation warnings;
	 * failures from it are rethrown unchecked.
	 */
	@Inject
	EmailSender emailSender;
	
	/**
	 * Audit trail keyed by trip id and responsible member id; cancellation entries pass null as
	 * the member.
	 */
	@Inject 
	private TravelEventLogger travelEventLogger;

	/**
	 * Used only by loadTrip to resolve a trip id into a Trip.
	 */
	@Inject 
	TripServiceLocal tripService;

	/**
	 * Tag service queried by tryPopulateTags to fill metadata on order, traveller and arranger
	 * entities.
	 */
	@Inject
	Tags tags;

	/**
	 * Maps a submission's trip requirements URI to its Trip during
	 * cancelAutomaticallyBookedServices.
	 */
	@Inject
	TripRequirements tripRequirementsService;

	/**
	 * Persist the specified company automatic booking preference to the data
	 * store.
	 * 
	 * @param persistCompanyAutomaticBookingPreferenceRequest
	 *            The request to persist the specified company automatic booking
	 *            preference.
	 * @return The newly persisted company automatic booking preference.
	 * @throws CompanyAutomaticBookingPreferenceAlreadyExistsException
	 *             When the company automatic booking preference already exists.
	 */
	@Override
	public PersistCompanyAutomaticBookingPreferenceResponse persistCompanyAutomaticBookingPreference(
			PersistCompanyAutomaticBookingPreferenceRequest persistCompanyAutomaticBookingPreferenceRequest)
			throws UnknownCompanyException,
			CompanyAutomaticBookingPreferenceAlreadyExistsException {

		// An invalid request fails as an unchecked RuntimeException rather than a declared
		// exception, so in this stateless bean the container transaction is rolled back.
		if (haveBeanValidationsBeenViolated(persistCompanyAutomaticBookingPreferenceRequest)) {
			throw new RuntimeException("Invalid request specified.");
		}

		// The preference must carry its Merchants; only that merchant's URI or name is used for
		// the duplicate check.
		final CompanyAutomaticBookingPreference companyAutomaticBookingPreference = persistCompanyAutomaticBookingPreferenceRequest
				.getCompanyAutomaticBookingPreference();

		// Check to see if the company automatic booking preference already exists.
		RetrieveCompanyAutomaticBookingPreferenceRequest retrieveCompanyAutomaticBookingPreferenceRequest = new RetrieveCompanyAutomaticBookingPreferenceRequest();
		// An UnknownCompanyException from the lookup propagates unchanged here, unlike in update
		// and remove where it is converted.
		retrieveCompanyAutomaticBookingPreferenceRequest
				.setMerchant(companyAutomaticBookingPreference.getMerchant());

		// The lookup response object itself is always returned, so only its preference being
		// non-null means one exists already; a second preference for the same company is refused.
		if (retrieveCompanyAutomaticBookingPreference(
				retrieveCompanyAutomaticBookingPreferenceRequest)
				.getCompanyAutomaticBookingPreference() != null) {
			throw new CompanyAutomaticBookingPreferenceAlreadyExistsException(
					"An automatic booking preference already exists.");
		}

		// The instance from the request becomes managed and is the same object returned in the
		// response.
		entityManager.persist(companyAutomaticBookingPreference);

		final PersistCompanyAutomaticBookingPreferenceResponse persistCompanyAutomaticBookingPreferenceResponse = new PersistCompanyAutomaticBookingPreferenceResponse();
		persistCompanyAutomaticBookingPreferenceResponse
				.setCompanyAutomaticBookingPreference(companyAutomaticBookingPreference);

		return persistCompanyAutomaticBookingPreferenceResponse;
	}

	/**
	 * Update the specified company automatic booking preference in the data
	 * store.
	 * 
	 * @param updateCompanyAutomaticBookingPreferenceRequest
	 *            The request to update the specified company automatic booking
	 *            preference.
	 * @return The newly persisted (updated) company automatic booking preference.
	 * @throws CompanyAutomaticBookingPreferenceDoesNotExistException
	 *             When the company automatic booking preference does not exist.
	 */
	@Override
	public UpdateCompanyAutomaticBookingPreferenceResponse updateCompanyAutomaticBookingPreference(
			UpdateCompanyAutomaticBookingPreferenceRequest updateCompanyAutomaticBookingPreferenceRequest)
			throws CompanyAutomaticBookingPreferenceDoesNotExistException {

		// Same validation gate as persist; a violation aborts before any lookup.
		if (haveBeanValidationsBeenViolated(updateCompanyAutomaticBookingPreferenceRequest)) {
			throw new RuntimeException("Invalid request specified.");
		}

		CompanyAutomaticBookingPreference companyAutomaticBookingPreference = updateCompanyAutomaticBookingPreferenceRequest
				.getCompanyAutomaticBookingPreference();

		// Check to see if the company automatic booking preference already exist.
		try {
			// The existence check keys on the preference's merchant, not on the preference's own
			// identity.
			RetrieveCompanyAutomaticBookingPreferenceRequest retrieveCompanyAutomaticBookingPreferenceRequest = new RetrieveCompanyAutomaticBookingPreferenceRequest();
			retrieveCompanyAutomaticBookingPreferenceRequest
					.setMerchant(companyAutomaticBookingPreference.getMerchant());
	
			// A null here means the company was found but has no preference row yet.
			if (retrieveCompanyAutomaticBookingPreference(
					retrieveCompanyAutomaticBookingPreferenceRequest)
					.getCompanyAutomaticBookingPreference() == null) {
				throw new CompanyAutomaticBookingPreferenceDoesNotExistException(
						"The automatic booking preference does not exist.");
			}
		} catch (UnknownCompanyException uce) {
			// An unknown company is reported as a missing preference, so callers only handle one
			// exception type.
			throw new CompanyAutomaticBookingPreferenceDoesNotExistException(
					"The automatic booking preference does not exist.");
		}

		// merge returns a managed copy and leaves the argument detached, so the response must
		// carry the merged result rather than the request's object.
		companyAutomaticBookingPreference = entityManager
				.merge(companyAutomaticBookingPreference);

		final UpdateCompanyAutomaticBookingPreferenceResponse updateCompanyAutomaticBookingPreferenceResponse = new UpdateCompanyAutomaticBookingPreferenceResponse();
		updateCompanyAutomaticBookingPreferenceResponse
				.setCompanyAutomaticBookingPreference(companyAutomaticBookingPreference);

		return updateCompanyAutomaticBookingPreferenceResponse;
	}

	/**
	 * Remove the specified company automatic booking preference from the data
	 * store.
	 * 
	 * @param removeCompanyAutomaticBookingPreferenceRequest
	 *            The request to remove the specified company automatic booking
	 *            preference.
	 * @return {@link RemoveCompanyAutomaticBookingPreferenceResponse}
	 * @throws CompanyAutomaticBookingPreferenceDoesNotExistException
	 *             When the company automatic booking preference does not exist.
	 */
	@Override
	public RemoveCompanyAutomaticBookingPreferenceResponse removeCompanyAutomaticBookingPreference(
			RemoveCompanyAutomaticBookingPreferenceRequest removeCompanyAutomaticBookingPreferenceRequest)
			throws CompanyAutomaticBookingPreferenceDoesNotExistException {

		// Same validation gate; nothing is removed for an invalid request.
		if (haveBeanValidationsBeenViolated(removeCompanyAutomaticBookingPreferenceRequest)) {
			throw new RuntimeException("Invalid request specified.");
		}

		CompanyAutomaticBookingPreference companyAutomaticBookingPreference = removeCompanyAutomaticBookingPreferenceRequest
				.getCompanyAutomaticBookingPreference();

		// Check to see if the company automatic booking preference already exist.
		try {
			// Same existence check as update, keyed on the merchant carried by the preference.
			RetrieveCompanyAutomaticBookingPreferenceRequest retrieveCompanyAutomaticBookingPreferenceRequest = new RetrieveCompanyAutomaticBookingPreferenceRequest();
			retrieveCompanyAutomaticBookingPreferenceRequest
					.setMerchant(companyAutomaticBookingPreference.getMerchant());
	
			if (retrieveCompanyAutomaticBookingPreference(
					retrieveCompanyAutomaticBookingPreferenceRequest)
					.getCompanyAutomaticBookingPreference() == null) {
				throw new CompanyAutomaticBookingPreferenceDoesNotExistException(
						"The automatic booking preference does not exist.");
			}
		} catch (UnknownCompanyException uce) {
			// As in update, an unknown company surfaces as
			// CompanyAutomaticBookingPreferenceDoesNotExistException.
			throw new CompanyAutomaticBookingPreferenceDoesNotExistException(
					"The automatic booking preference does not exist.");
		}

		// EntityManager.remove only accepts managed entities, so the possibly detached preference
		// from the request is merged first and the managed copy is removed.
		entityManager.remove(entityManager.merge(companyAutomaticBookingPreference));

		// Removal reports success with an empty response; any failure surfaces as an exception
		// instead.
		return new RemoveCompanyAutomaticBookingPreferenceResponse();
	}

	/**
	 * Retrieve the company automatic booking preference from the data store.
	 * 
	 * @param retrieveCompanyAutomaticBookingPreferenceRequest
	 *            The request to retrieve the company automatic booking
	 *            preference.
	 * @return {@link RetrieveCompanyAutomaticBookingPreferenceResponse} Returns
	 *         the company automatic booking preference associated to the
	 *         specified company, or <code>null</code> if the company does not
	 *         have an automatic booking preference.
	 * @throws UnknownCompanyException
	 *             When the specified company cannot be located based upon the
	 *             supplied information.
	 */
	@Override
	public RetrieveCompanyAutomaticBookingPreferenceResponse retrieveCompanyAutomaticBookingPreference(
			RetrieveCompanyAutomaticBookingPreferenceRequest retrieveCompanyAutomaticBookingPreferenceRequest)
			throws UnknownCompanyException {

		// Every other preference method calls through here, so a violation in their nested request
		// also fails them.
		if (haveBeanValidationsBeenViolated(retrieveCompanyAutomaticBookingPreferenceRequest)) {
			throw new RuntimeException("Invalid request specified.");
		}
		// The request's Merchants is only a search key; it is replaced below by the persisted row
		// that the preference query needs.
		Merchants company = retrieveCompanyAutomaticBookingPreferenceRequest.getMerchant();

		// Find the company by company uri first, or company name.
		try {
			// URI takes precedence over name: a key with both a URI and a name is searched by URI
			// only, and a failed URI search does not fall back to the name. A whitespace-only URI
			// counts as absent.
			if (company.getUrl() != null
					&& !company.getUrl().trim().isEmpty()) {
				// getSingleResult throws NoResultException when no row matches; several matching
				// rows raise NonUniqueResultException, which is not caught here.
				company = (Merchants) entityManager.createNamedQuery(
						"Merchants.findByURI").setParameter(1,
						company.getUrl()).getSingleResult();
			} else if (company.getCompany_name() != null
					&& !company.getCompany_name().trim().isEmpty()) {
				company = (Merchants) entityManager
						.createNamedQuery("Merchants.findByName")
						.setParameter(1, company.getCompany_name())
						.getSingleResult();
			} else {
				// A key with neither URI nor name is a caller error and is thrown unchecked rather
				// than as UnknownCompanyException.
				throw new RuntimeException(
						"A company URI or name is required to locate a company.");
			}
		} catch (NoResultException nre) {
			// No assignment happened before the exception, so the message still shows the search
			// key the caller supplied.
			throw new UnknownCompanyException(
					"Unable able to locate company: " + company);
		}

		// Stays null when the company has no preference row; callers rely on this null to mean no
		// preference rather than an error.
		CompanyAutomaticBookingPreference companyAutomaticBookingPreference = null;

		// Find the company's automatic booking preference.
		try {
			// Queries by the persisted merchant entity found above, which is why the search key
			// had to be resolved first.
			companyAutomaticBookingPreference = (CompanyAutomaticBookingPreference) entityManager
					.createNamedQuery(
							"CompanyAutomaticBookingPreference.findByMerchant")
					.setParameter(1, company).getSingleResult();
		} catch (NoResultException nre) {
		}

		final RetrieveCompanyAutomaticBookingPreferenceResponse retrieveCompanyAutomaticBookingPreferenceResponse = new RetrieveCompanyAutomaticBookingPreferenceResponse();
		retrieveCompanyAutomaticBookingPreferenceResponse
				.setCompanyAutomaticBookingPreference(companyAutomaticBookingPreference);

		return retrieveCompanyAutomaticBookingPreferenceResponse;
	}

	/**
	 * Determine whether services have previously been booked.
	 * 
	 * @param determineServiceBookingExecutionStatusRequest
	 *            The request to determine the service booking execution status.
	 * @return The service booking execution status : <code>true</code> if
	 *         service bookings have been executed, <code>false</code> otherwise.
	 */
	@Override
	public DetermineServiceBookingExecutionStatusResponse determineServiceBookingExecutionStatus(
			DetermineServiceBookingExecutionStatusRequest determineServiceBookingExecutionStatusRequest) {

		// Validation runs before the id is used in any query.
		if (haveBeanValidationsBeenViolated(determineServiceBookingExecutionStatusRequest)) {
			throw new RuntimeException("Invalid request specified.");
		}

		final String approvalRequestId = determineServiceBookingExecutionStatusRequest
				.getApprovalRequestId();

		final DetermineServiceBookingExecutionStatusResponse determineServiceBookingExecutionStatusResponse = new DetermineServiceBookingExecutionStatusResponse();

		// True when at least one of the submission's selected quotes has a stored booking
		// confirmation; a missing submission makes the lookup throw NoResultException, which
		// escapes unchecked.
		if (hasServiceBookingsBeenPreviouslyExecuted(approvalRequestId)) {
			determineServiceBookingExecutionStatusResponse
					.setServiceBookingsExecuted(true);
		} else {
			determineServiceBookingExecutionStatusResponse
					.setServiceBookingsExecuted(false);
		}

		return determineServiceBookingExecutionStatusResponse;
	}

	/**
	 * Determine whether the company has set their automatic preference in such
	 * a way that it needs to be executed before someone approves
	 * 
	 * @param determineServiceBookingBeforeApprovalPreferenceRequest
	 *            The request to determine if bookings should be done before
	 *            approval.
	 * @return The automatic booking preference : <code>true</code> if the
	 *         automatic booking preference is set to Before_Approval,
	 *         <code>false</code> otherwise.
	 * @throws UnknownCompanyException
	 *             When the company automatic booking preference can not be
	 *             determined.
	 */
	@Override
	public DetermineServiceBookingBeforeApprovalPreferenceResponse determineServiceBookingBeforeApprovalPreference(
			DetermineServiceBookingBeforeApprovalPreferenceRequest determineServiceBookingBeforeApprovalPreferenceRequest)
			throws UnknownCompanyException {

		// Validation runs before the merchant is used in the preference lookup.
		if (haveBeanValidationsBeenViolated(determineServiceBookingBeforeApprovalPreferenceRequest)) {
			throw new RuntimeException("Invalid request specified.");
		}

		// Retrieve the company automatic booking preference.
		RetrieveCompanyAutomaticBookingPreferenceRequest retrieveCompanyAutomaticBookingPreferenceRequest = new RetrieveCompanyAutomaticBookingPreferenceRequest();
		retrieveCompanyAutomaticBookingPreferenceRequest
				.setMerchant(determineServiceBookingBeforeApprovalPreferenceRequest
						.getMerchant());
		// An unknown company propagates as UnknownCompanyException; a company without a preference
		// gives null.
		final CompanyAutomaticBookingPreference companyAutomaticBookingPreference = retrieveCompanyAutomaticBookingPreference(
				retrieveCompanyAutomaticBookingPreferenceRequest)
				.getCompanyAutomaticBookingPreference();

		final DetermineServiceBookingBeforeApprovalPreferenceResponse determineServiceBookingBeforeApprovalPreferenceResponse = new DetermineServiceBookingBeforeApprovalPreferenceResponse();

		// Update the booking before approval preference.
		if (companyAutomaticBookingPreference != null
				&& companyAutomaticBookingPreference
						.getAutomaticBookingPreference() != null
				&& companyAutomaticBookingPreference
						.getAutomaticBookingPreference().equals(
								AutomaticBookingPreference.Before_Approval)) {
			// True only for a stored preference equal to Before_Approval; a missing preference or
			// a null preference value yields false rather than an error.
			determineServiceBookingBeforeApprovalPreferenceResponse
					.setBookBeforeApproval(true);
		} else {
			determineServiceBookingBeforeApprovalPreferenceResponse
					.setBookBeforeApproval(false);
		}

		return determineServiceBookingBeforeApprovalPreferenceResponse;
	}

	/**
	 * Determine whether a booking should occur after approval.
	 * 
	 * @param determineServiceBookingAfterApprovalPreferenceRequest
	 *            The request to determine whether to book services after
	 *            approval.
	 * @return The booking status : <code>true</code> if a service booking
	 *         should occur, <code>false</code> otherwise.
	 * @throws UnknownCompanyException
	 *             When unable to determine the booking status, such as an
	 *             unknown company.
	 */
	@Override
	public DetermineServiceBookingAfterApprovalPreferenceResponse determineServiceBookingAfterApprovalPreference(
			DetermineServiceBookingAfterApprovalPreferenceRequest determineServiceBookingAfterApprovalPreferenceRequest)
			throws UnknownCompanyException {

		// Validation runs before the merchant is used in the preference lookup.
		if (haveBeanValidationsBeenViolated(determineServiceBookingAfterApprovalPreferenceRequest)) {
			throw new RuntimeException("Invalid request specified.");
		}

		// Retrieve the company automatic booking preference.
		RetrieveCompanyAutomaticBookingPreferenceRequest retrieveCompanyAutomaticBookingPreferenceRequest = new RetrieveCompanyAutomaticBookingPreferenceRequest();
		retrieveCompanyAutomaticBookingPreferenceRequest
				.setMerchant(determineServiceBookingAfterApprovalPreferenceRequest
						.getMerchant());
		// Same lookup as the before-approval check; the two flags come from one stored value
		// compared against different constants, so they cannot both be true.
		final CompanyAutomaticBookingPreference companyAutomaticBookingPreference = retrieveCompanyAutomaticBookingPreference(
				retrieveCompanyAutomaticBookingPreferenceRequest)
				.getCompanyAutomaticBookingPreference();

		final DetermineServiceBookingAfterApprovalPreferenceResponse determineServiceBookingAfterApprovalPreferenceResponse = new DetermineServiceBookingAfterApprovalPreferenceResponse();

		// Update the booking after approval preference.
		if (companyAutomaticBookingPreference != null
				&& companyAutomaticBookingPreference
						.getAutomaticBookingPreference() != null
				&& companyAutomaticBookingPreference
						.getAutomaticBookingPreference().equals(
								AutomaticBookingPreference.After_Approval)) {
			// True only for After_Approval; a missing company preference or a null value yields
			// false.
			determineServiceBookingAfterApprovalPreferenceResponse
					.setBookAfterApproval(true);
		} else {
			determineServiceBookingAfterApprovalPreferenceResponse
					.setBookAfterApproval(false);
		}

		return determineServiceBookingAfterApprovalPreferenceResponse;
	}

	/**
	 * Book services on a travel arrangement.
	 * 
	 * @param bookServicesRequest
	 *            The request to book services.
	 * @return {@link BookServicesResponse}
	 */
	@TransactionAttribute(value = TransactionAttributeType.REQUIRES_NEW)
	@Override
	public BookServicesResponse bookServices(
			BookServicesRequest bookServicesRequest) {

		// The method runs in a new transaction, so its commit or rollback does not depend on the
		// caller's transaction; an invalid request rolls back only this one.
		if (haveBeanValidationsBeenViolated(bookServicesRequest)) {
			throw new RuntimeException("Invalid request specified.");
		}

		// This same object is returned in the response and gains supporting-info nodes below, so
		// callers read the booking outcome from it.
		ApprovalRequest approvalRequest = bookServicesRequest
				.getApprovalRequest();

		// May be null when the business request is absent, cannot be decoded or is another type;
		// buildBookingRequest then books without order, cost allocation, participants or arranger.
		final CorporateTravelRequest corporateTravelRequest = retrieveCorporateTravelRequest(approvalRequest);
		// Null when no supporting-info entry decodes to QuotePreferences; then nothing is booked
		// and the response carries only the approval request.
		final QuotePreferences quotePreferences = retrieveQuotePreferences(approvalRequest);

		BookServicesResponse bookServicesResponse = new BookServicesResponse();
		bookServicesResponse.setApprovalRequest(approvalRequest);

		// Book the services (if possible).
		if (quotePreferences != null) {
			// The preferred list gives the chosen quote URIs, and only the first obtained quote
			// response (index 0) is used as their source.
			BookingRequest bookingRequest = buildBookingRequest(
					corporateTravelRequest, quotePreferences.getPreferred(), quotePreferences.getObtained_indexed(0), bookServicesRequest.getTripId());

			// The outer try exists only for JAXBException raised by the DomFactory conversions,
			// which is rethrown unchecked below.
			try {
				try {
					// The audit entry is written before the broker call, so every attempt is
					// recorded even when the broker refuses it.
					travelEventLogger.logEvent("AUTOBOOK", "Automatic holding of seats and reservations requested", 
							bookServicesRequest.getTripId(), bookServicesRequest.getResponsibleMemberId());


					try {
						// Rendering is for diagnostics only; any failure is swallowed so it cannot
						// stop the booking.
						logger.info("Booking request before sending:" + ObjectRendererFactory.getInstance(String.class).getObjectRenderer().render(bookingRequest, RenderingIntent.Detail)) ;
					} catch (Exception rex) {
						// catch here just in case our renderer fails. We can see details then.
					}

					// Refusals come back as the checked faults caught below; per-service failures
					// inside an accepted request come back as BookingException entries in the
					// response.
					BookingResponse bookingResponse = bookingBroker
							.bookTravelArrangement(bookingRequest);

					bookServicesResponse.setBookingResponse(bookingResponse);

					// The successful response is appended as a DOM node after the existing
					// supporting info, so it never precedes the QuotePreferences read earlier.
					approvalRequest.getSupportingInfo().add(DomFactory.createDomNodeFromBookingResponse(bookingResponse));

					travelEventLogger.logBookings(bookingResponse, bookServicesRequest.getTripId(), bookServicesRequest.getResponsibleMemberId());
					
					// loadTrip throws RuntimeException for a null or unknown trip id, and that
					// exception leaves bookServices after the broker has already accepted the
					// request.
					emailBookingErrors(corporateTravelRequest, bookingResponse, loadTrip(bookServicesRequest.getTripId()) );
					
					
				} catch (InsufficientInformation insufficientInformationException) {
					// Each broker fault is handled the same way: its fault info is appended to the
					// approval request as a DOM node and an AUTOBOOK FAILURE audit entry is
					// written, while the response's booking response stays unset.
					approvalRequest.getSupportingInfo()
							.add(DomFactory
									.createDomNodeFromInsufficientInformation(insufficientInformationException
											.getFaultInfo()));
					logToAuditTrail(insufficientInformationException, bookServicesRequest);
				} catch (PolicyViolation policyViolationException) {
					approvalRequest.getSupportingInfo()
							.add(DomFactory
									.createDomNodeFromPolicyViolation(policyViolationException
											.getFaultInfo()));
					logToAuditTrail(policyViolationException, bookServicesRequest);
				} catch (QuoteHasExpired quoteHasExpiredException) {
					approvalRequest.getSupportingInfo()
							.add(DomFactory
									.createDomNodeFromQuoteHasExpired(quoteHasExpiredException
											.getFaultInfo()));
					logToAuditTrail(quoteHasExpiredException, bookServicesRequest);
				} catch (TermsAndConditionsNotAccepted termsAndConditionsNotAcceptedException) {
					approvalRequest
							.getSupportingInfo()
							.add(DomFactory
									.createDomNodeFromTermsAndConditionsNotAccepted(termsAndConditionsNotAcceptedException
											.getFaultInfo()));
					logToAuditTrail(termsAndConditionsNotAcceptedException, bookServicesRequest);
				}
				catch (SupplierMustBeAvailable | SupplierMustBeProvided smbae) {
					// Supplier faults are not attached to the approval request; they are only
					// logged as SEVERE and audited.
					logger.log(Level.SEVERE, "Booking refused for the trip with id " + bookServicesRequest.getTripId(), smbae);
					logToAuditTrail(smbae, bookServicesRequest);
				}
			}
			catch (JAXBException jaxbe) {
				// Serialisation failures abort the whole call as an unchecked exception, which
				// rolls back this method's transaction.
				throw new RuntimeException(jaxbe);
			}

			// The guard avoids marshalling to XML unless FINE is enabled; transformToXml returns
			// null on failure, which would then be logged as the text null.
			if (logger.isLoggable(Level.FINE)) {
				logger.fine("Approval request after services have been booked: "
						+ transformToXml(approvalRequest));
			}
		} else {
			logger.log(Level.FINE, "There were no quotes to book.");
		}

		return bookServicesResponse;
	}

	/**
	 * Emailing errors after an automatic booking session
	 * 
	 * @param corporateTravelRequest
	 * @param bookingResponse
	 * @param trip
	 */
	protected void emailBookingErrors(CorporateTravelRequest corporateTravelRequest,
			BookingResponse bookingResponse, Trip trip) {
		// Only BookingException entries from the mixed confirmation list count; with none, no
		// email is sent.
		List<BookingException> bookingExceptions = Collections.filterByType(bookingResponse.getConfirmation(), BookingException.class);
		if (!bookingExceptions.isEmpty()) {
			// The requester must be a Person to get a name and contact channels; otherwise the
			// failure is only logged.
			if (corporateTravelRequest != null 
					&& corporateTravelRequest.getRequestor() instanceof Person) {
				Person requester = (Person) corporateTravelRequest.getRequestor();
				// Throws RuntimeException when the requester has no EMail channel with an address,
				// so a booking error can end the call with an exception instead of an email.
				EMail eMail = findRequesterEmailAddress(requester);
				
				// compile message
				StringBuilder errorMessage = new StringBuilder();
				// The body is HTML, hence the br tags used as line breaks throughout.
				errorMessage.append("An error occurred trying to automatically book services on trip with order number ");
				errorMessage.append(trip.getTravel_order_num());
				errorMessage.append("<br/><br/>");
				errorMessage.append("See below errors:<br/>");
				// One description per exception, each followed by a line break; three failed
				// services give three lines.
				for (BookingException bookingException : bookingExceptions) {
					errorMessage.append(bookingException.getDescription());
					errorMessage.append("<br/>");
				}
				// The display name is the first name, a space and the surname.
				String recipientName = requester.getName().getFirstName() + " " + requester.getName().getSurName();
				
				// send message to requester
				emailBookingErrors(errorMessage.toString(), trip, new EmailAddress(eMail.getAddress(), recipientName));
			}  else {
				// No email is sent when there is no corporate travel request or its requestor is
				// not a Person.
				logger.log(Level.SEVERE, "Unable to notify requester of failed automatic booked services");
			}
		}
	}

	
	
	/**
	 * Returns the first EMail channel with a non-null address; contacts of [phone, EMail with null
	 * address, EMail with address] return the third entry.
	 */
	protected EMail findRequesterEmailAddress(Person person) {
		if (person != null) {
			for (CommunicationChannel communicationChannel : person.getContact()) {
				if (communicationChannel instanceof EMail) {
					EMail email  = (EMail)communicationChannel;
					if (email.getAddress() != null) {
						return email;
					}
				}
			}
			// Reached when no channel qualifies, including an empty contact list.
			throw new RuntimeException("Unable to find email address for person: " + person.getName().getFirstName() + " " + person.getName().getSurName());
		} else {
			throw new RuntimeException("Unable to identify requester to find email address");
		}
	}
	/**
	 * A null trip id is rejected before calling the trip service.
	 */
	protected Trip loadTrip(Long tripId) {
		if (tripId == null) {
			throw new RuntimeException("Cannot find trip without a trip id");
		}

		try {
			return tripService.getTrip(tripId);
		} catch (UnknownTrip unknownTrip) {
			// An unknown trip becomes an unchecked exception naming the id.
			throw new RuntimeException("Serious error finding the trip with id " + tripId);
		}
	}

	/**
	 * Sends one HTML message to all given recipients; the subject carries the trip's order number
	 * and the sender address is fixed.
	 */
	protected void emailBookingErrors(String message, Trip trip, EmailAddress... recipients) {
		SendEmailRequest sendEmailRequest = new SendEmailRequest();
		sendEmailRequest.setSubject("Failed to automatically booked services for trip with order number: " + trip.getTravel_order_num());
		sendEmailRequest.setMessage(new HTMLMessage(message));		
		// Arrays.asList gives a fixed-size list backed by the varargs array.
		sendEmailRequest.setToRecipients(Arrays.asList(recipients));
		sendEmailRequest.setFrom(new EmailAddress("noreply@bookings.example", "Booking Service"));
		
		try {
			emailSender.sendEmail(sendEmailRequest);
		} catch (Exception cve) {
			// Any send failure is wrapped unchecked, so a mail problem ends the calling booking
			// method with an exception.
			throw new RuntimeException(cve);
		}
	}
	
	/**
	 * Writes an AUTOBOOK FAILURE entry whose text ends with the exception's message, keyed by the
	 * request's trip and member ids.
	 */
	private void logToAuditTrail(Exception e, BookServicesRequest bookServicesRequest) {
		travelEventLogger.logEvent("AUTOBOOK FAILURE", "Automatic holding of seats and reservations was refused: " + e.getMessage(), 
				bookServicesRequest.getTripId(), bookServicesRequest.getResponsibleMemberId());
		
	}
	
	
	/**
	 * Cancel services that were automatically booked.
	 * 
	 * @param cancelServiceBookingsRequest The request to cancel automatically booked services.
	 * @return Returns the service cancellation response.
	 * @throws ServiceBookingsNeverExecutedException When the service bookings are not yet executed.
	 * @deprecated : Use cancelAutomaticallyBookedServices() instead
	 */
	@Deprecated
	protected CancelServiceBookingsResponse cancelServiceBookings(final CancelServiceBookingsRequest cancelServiceBookingsRequest) throws ServiceBookingsNeverExecutedException  {
		
		// The trip is loaded before the try so the catch blocks can name it in their emails; a
		// loadTrip failure escapes without an email.
		final Trip trip = loadTrip(cancelServiceBookingsRequest.getTripId());
		try {
			// Check to see whether we should be cancelling services.
			if (retrieveCompanyAutomaticBookingPreference(new RetrieveCompanyAutomaticBookingPreferenceRequest(trip.getCompany())) != null &&
				determineServiceBookingExecutionStatus(new DetermineServiceBookingExecutionStatusRequest(cancelServiceBookingsRequest.getApprovalRequestId())).getServiceBookingsExecuted()) {
			
	
				// Validation runs only after the preference and execution-status checks above,
				// which already used the request's trip and approval ids.
				if ( haveBeanValidationsBeenViolated(cancelServiceBookingsRequest) ) {
					throw new RuntimeException("Invalid request specified.");
				} 
				
				final String approvalRequestId = cancelServiceBookingsRequest.getApprovalRequestId();
				
				// This checked exception passes through the general catch below, which emails
				// support before rethrowing it.
				if ( !hasServiceBookingsBeenPreviouslyExecuted(approvalRequestId)) {
					throw new ServiceBookingsNeverExecutedException("Service bookings must have previously been made for this approval request");
				}

				// Build up the cancellations to fire off.
				Collection<CancellationInstruction> cancellationInstructions = new ArrayList<CancellationInstruction>();				
				// Confirmations come from the submission's selected quotes; quotes with no stored
				// confirmation are skipped.
				for (final SupplierBookingConfirmation supplierBookingConfirmation : retrieveSupplierBookingConfirmationsAssociatedWithApprovalRequest(approvalRequestId) ) {
					SupplierInvoice supplierInvoice = supplierBookingConfirmation.getSupplierInvoice();
					// Logs n/a when the confirmation has no invoice.
					logger.info("cancelServiceBookings - supplierInvoice status: " + (supplierInvoice != null?supplierInvoice.getSettlementStatus():"n/a"));
					// Settled invoices are left alone; an absent invoice counts as unpaid, so that
					// booking is cancelled.
					if (! isPaid(supplierInvoice)) {
						logger.info("cancelServiceBookings - cancelling " + supplierBookingConfirmation.getUri());
						final CancellationInstruction cancellationInstruction = new CancellationInstruction();
						cancellationInstruction.setBooking(supplierBookingConfirmation.getUri());
						cancellationInstructions.add(cancellationInstruction);
					}
				}
				
				// Cancel the bookings if any remain (ie, not paid for).
				if (cancellationInstructions.size() > 0) {
					// Build up the cancellation request.
					CancellationRequest cancellationRequest = new CancellationRequest();
					// Each instruction names only the booking URI of a confirmation.
					cancellationRequest.getCancellationInstruction().addAll(cancellationInstructions);
					
					logger.info("Cancelling the auto booked services for approval request with id: " + approvalRequestId);
					// Cancel the bookings.
					
					travelEventLogger.logEvent("AUTOCANCEL", "Automatic cancellation of held seats and reservations requested", 
							cancelServiceBookingsRequest.getTripId(), cancelServiceBookingsRequest.getResponsibleMemberId());

					// The broker returns one result per cancellation, either a confirmation or a
					// CancellationException.
					CancellationResponse cancellationResponse = cancellationBroker
							.cancelBookings(cancellationRequest);
					
					 // Confirm cancellation
					for (CancellationResult cancellationResult : cancellationResponse.getResult()) {
						
						// Each failed result logs and sends its own support email, so two failures
						// send two emails; confirmations are not recorded here.
						if (cancellationResult instanceof CancellationException) {
							final CancellationException cancellationException = (CancellationException) cancellationResult;
							String errorMessage = "An error occurred trying to cancel automatically booked services on trip with id " + cancelServiceBookingsRequest.getTripId() +
									".  The stated error is " + cancellationException.getDescription() + 
									" for booking with supplier reference: " + cancellationException.getSupplierReference();
							logger.log(Level.SEVERE, errorMessage);
							
							emailCancellationError(errorMessage, trip);
						}
					}
				}
			}
	
			
			// Returned also when the checks above skip cancellation entirely.
			return new CancelServiceBookingsResponse();
	 
		} catch (UnknownCompanyException uce1) {
			// The original exception is logged, support is emailed, and a RuntimeException with
			// only the trip id is thrown.
			logger.log(Level.SEVERE, "An error occurred trying to cancel automatically booked services on trip with id " + cancelServiceBookingsRequest.getTripId(), uce1);

			emailCancellationError("An error occurred trying to cancel automatically booked services on trip with id " + cancelServiceBookingsRequest.getTripId() + 
					" with error " + uce1.getMessage(), trip);
			
			throw new RuntimeException("An error occurred trying to cancel automatically booked services on trip with id " + cancelServiceBookingsRequest.getTripId());
		} catch (Exception e) {
			// If sending the support email fails, its RuntimeException replaces the original
			// exception.
			logger.log(Level.SEVERE, "An error occurred trying to cancel automatically booked services on trip with id " + cancelServiceBookingsRequest.getTripId(), e);

			emailCancellationError("An error occurred trying to cancel automatically booked services on trip with id " + cancelServiceBookingsRequest.getTripId() + 
					" with error " + e.getMessage(), trip);

			// Precise rethrow keeps the method's narrow throws clause, since the only checked
			// exception left here is ServiceBookingsNeverExecutedException.
			throw e;
		}

	}


	/**
	 * Cancel services that were automatically booked.
	 *
	 *@param cancelAutomaticallyBookedServicesRequest The request to cancel automatically booked services.
 	 * @throws UnknownApprovalException
	 */
	@TransactionAttribute(value = TransactionAttributeType.REQUIRES_NEW)
	@Override
	public CancelAutomaticallyBookedServicesResponse cancelAutomaticallyBookedServices(final CancelAutomaticallyBookedServicesRequest cancelAutomaticallyBookedServicesRequest) throws UnknownApprovalException {

		// The method runs in a new transaction, independent of the caller's.
		logger.info("Cancelling the auto booked services for approval request with id: " + cancelAutomaticallyBookedServicesRequest.getApprovalRequestId());
		// Catches only the submission lookup's NoResultException and the trip requirements
		// failure; other exceptions propagate.
		try {
			// Check if there is anything to cancel
			ApprovalSubmission as = (ApprovalSubmission) entityManager.createNamedQuery("ApprovalSubmission.findByApprovalRequestId")
					.setParameter(1, cancelAutomaticallyBookedServicesRequest.getApprovalRequestId())
					.getSingleResult();
			// Throws UnknownTripRequirementsException when the submission's requirements URI has
			// no trip, handled at the end.
			Trip t = tripRequirementsService.getTripForTripRequirements( as.getTripRequirements().getUri());


			// We have to check the trip status because this could be a request
			// for cancelling approval on an already approved/booked trip.
			//
			if ( t.getTripStatus() != null
					&& ( ( !t.getTripStatus().getName().equals("Authorized") ) &&
						 ( !t.getTripStatus().getName().equals("Authorized Unassigned") )  && 
						 ( !t.getTripStatus().getName().equals("booked") ) ) ) {
				// Need to process to cancel booked services

				//
				// Cancel the services recorded against the submission
				//
				if ( !as.getAutomaticallyBookedServices().isEmpty() ) {
					// Settled confirmations are skipped, so when all are settled the instruction
					// list is empty and the broker is not called.
					CancellationRequest request = generateCancellationRequest(as.getAutomaticallyBookedServices());
					
					if (! request.getCancellationInstruction().isEmpty() ) {
	
						// Results are matched back to the recorded confirmations to report a
						// supplier reference.
						CancellationResponse response = cancellationBroker
								.cancelBookings(request);
						
						// The reference comes from the result or, failing that, from the recorded
						// confirmation with the same booking URI; it can be null.
						for (CancellationResult cr : response.getResult() ) {
							String originalSupplierReference = findOriginalSupplierReference(cr, as.getAutomaticallyBookedServices());
							if ( cr instanceof CancellationException ) {
								final CancellationException cancellationException = (CancellationException) cr;
								String errorMessage = "An error occurred trying to cancel automatically booked services on trip with id " + t.getTrip_id() +
										".  The stated error is " + cancellationException.getDescription() + 
										" for booking with supplier reference: " + originalSupplierReference;
								// The booking URI is added to the log only, not to the support
								// email.
								logger.log(Level.SEVERE, errorMessage + ". For booking with URI " + cr.getBooking());
								
								// Cancellation audit entries pass null as the responsible member.
								travelEventLogger.logEvent("AUTO CANCEL ERROR", "Automatic cancellation of held services failed for booking with confirmation number " +  originalSupplierReference,
										t.getTrip_id(), null);

								// One support email per failed result.
								emailCancellationError(errorMessage, t);
							}
							else if ( cr instanceof CancellationConfirmation ) {
								
								// Successful cancellations are only audited; no email is sent.
								travelEventLogger.logEvent("AUTOCANCEL", "Automatic cancellation of held services for booking with confirmation number " +  originalSupplierReference,
										t.getTrip_id(), null);
							}							
						}
						
					} 
					
	
				}
				else if ( as.getRequestedDate() != null && as.getRequestedDate().before(SchemaDateTimeUtility.newXMLGregorianCalendar("2015-09-16T22:32:00").toGregorianCalendar().getTime()) ) {
					// Legacy path: no services were recorded on the submission and it was
					// requested before a fixed cutoff instant, so the quote-based lookup in
					// cancelServiceBookings is used; later submissions, or ones with no requested
					// date, with nothing recorded are left untouched.
					logger.log(Level.WARNING, "Using old code to handle the cancellation of auto booked services for approval with id " + 
								cancelAutomaticallyBookedServicesRequest.getApprovalRequestId());
					
					// A ServiceBookingsNeverExecutedException means nothing was booked and is
					// swallowed; the member id is passed as null.
					try {
						// Cancel bookings the old way
						cancelServiceBookings(new CancelServiceBookingsRequest(cancelAutomaticallyBookedServicesRequest.getApprovalRequestId(), t.getTrip_id(), null));
					} catch ( ServiceBookingsNeverExecutedException sbene ) {
						// Nothing was booked, so there is nothing to cancel
					}
					

				}
			}
			else {
				// The bookings cannot be cancelled automatically and have to be
				// handled manually
				String errorMessage = "An attempt to automotically cancel bookings for a trip that is already approved " + t.getTrip_id() + 
						".  The system does not allow this and any bookings that still need to be cancelled should be manually attended to.";

				// Reached when the status name is Authorized, Authorized Unassigned or booked, or
				// when the trip has no status at all; nothing is cancelled, and the case is
				// logged, audited and emailed for manual handling.
				logger.log(Level.SEVERE, errorMessage);
				
				travelEventLogger.logEvent("AUTO CANCEL ERROR", "Automatic cancellation of held services failed because the trip is already approved.  " +
						"Any services that need to be cancelled should be manually cancelled.",
						t.getTrip_id(), null);

				emailCancellationError(errorMessage, t);
			}

			// Also returned after the manual-handling branch, so callers cannot tell from the
			// response whether anything was cancelled.
			return new CancelAutomaticallyBookedServicesResponse();
		} catch ( NoResultException nre) {
			logger.log(Level.SEVERE, "We can not process an instruction to cancel automatically booker services as this approval request id is not valid : " +
					cancelAutomaticallyBookedServicesRequest.getApprovalRequestId());
			
			// An approval request id with no submission becomes the declared
			// UnknownApprovalException.
			throw new UnknownApprovalException(cancelAutomaticallyBookedServicesRequest.getApprovalRequestId());
		} catch ( UnknownTripRequirementsException  utre) {
			String message = "Serious error occurred while trying to cancel auto booked services for approoval with id " + cancelAutomaticallyBookedServicesRequest.getApprovalRequestId() + 
					".  THere is no trip trequirements linked to this submission";
			logger.log(Level.SEVERE, message, utre);
			
			// A submission whose trip requirements resolve to no trip is thrown unchecked with the
			// cause attached.
			throw new RuntimeException(message, utre);
		}
	}

	/**
	 * Prefers the result's own supplier reference; otherwise matches the result's booking URI
	 * against the recorded confirmations. A result without a reference whose URI matches no
	 * confirmation gives null.
	 */
	private String findOriginalSupplierReference(
			CancellationResult cr, List<SupplierBookingConfirmation> automaticallyBookedServices) {
		
		if ( cr.getSupplierReference() != null ) {
			return cr.getSupplierReference();
		} else if ( cr.getBooking() != null ) {
			for (SupplierBookingConfirmation sbc : automaticallyBookedServices ) {
				if ( cr.getBooking().equals(sbc.getUri())) {
					return sbc.getSupplierReference();
				}
			}
		}
		
		return null;
	}

	/**
	 * Builds one instruction per unpaid confirmation in list order; an empty or fully settled list
	 * gives a request with no instructions, which callers must check before sending.
	 */
	protected CancellationRequest generateCancellationRequest(
			List<SupplierBookingConfirmation> automaticallyBookedServices) {
		// Build up the cancellations to fire off.
		Collection<CancellationInstruction> cancellationInstructions = new ArrayList<CancellationInstruction>();
		for (final SupplierBookingConfirmation supplierBookingConfirmation : automaticallyBookedServices ) {
			logger.info("generateCancellationRequest - " + supplierBookingConfirmation.getUri());
			if (! isPaid(supplierBookingConfirmation.getSupplierInvoice())) {
				logger.info("cancelling generateCancellationRequest - " + supplierBookingConfirmation.getUri());
				final CancellationInstruction cancellationInstruction = new CancellationInstruction();
				cancellationInstruction.setBooking(supplierBookingConfirmation.getUri());
				cancellationInstructions.add(cancellationInstruction);
			}
		}
		
		// Build up the cancellation request.
		CancellationRequest cancellationRequest = new CancellationRequest();
		cancellationRequest.getCancellationInstruction().addAll(cancellationInstructions);
		
		return cancellationRequest;
	}

	/**
	 * Only an invoice with status Settled counts as paid; a missing invoice or any other status is
	 * treated as unpaid.
	 */
	private boolean isPaid(SupplierInvoice supplierInvoice) {
		
		return ( supplierInvoice != null && SettlementStatus.Settled.equals(supplierInvoice.getSettlementStatus()) );
	}

	/**
	 * Records which stored supplier booking confirmations came from an automatic booking, so
	 * cancelAutomaticallyBookedServices can later find them on the submission.
	 */
	@Override
	public AssociateServiceBookingsWithApprovalSubmissionResponse associateServiceBookingsWithApprovalRequest(
			AssociateServiceBookingsWithApprovalSubmissionRequest req) throws UnknownApprovalRequest {
		try {
			logger.fine("Associating successful bookings from " + req.getBookingResponse() + " with approval request " + req.getApprovalRequestId());
			
			// A missing id is rejected up front with the declared exception rather than reaching
			// the query.
			if ( null == req.getApprovalRequestId() ) {
				throw new UnknownApprovalRequest("No approval request ID provided", new com.dortanex.client.approval.service.UnknownApprovalRequest());
			}
			else {
				
	
				// getResultList avoids NoResultException, so an unknown id becomes the declared
				// UnknownApprovalRequest; if several submissions match, the first is used.
				List<ApprovalSubmission> submissions = entityManager
						.createNamedQuery("ApprovalSubmission.findByApprovalRequestId",
								ApprovalSubmission.class)
						.setParameter(
								1, req.getApprovalRequestId())
						.getResultList();
				ApprovalSubmission sub = submissions.isEmpty() ? null : submissions.get(0);
				if ( sub == null ) {
					throw new UnknownApprovalRequest(req.getApprovalRequestId(), new com.dortanex.client.approval.service.UnknownApprovalRequest());
				}
			
				if ( null != req.getBookingResponse() ) {
					// Only BookingConfirmation entries are associated; BookingException entries in
					// the same response are skipped.
					for ( BookingConfirmation bc: com.dortanex.util.collections.Collections.filterByType(req.getBookingResponse().getConfirmation(), BookingConfirmation.class) ) {					
						
						// Confirmations without an invoice or invoice URI are skipped without
						// logging.
						if ( bc.getInvoice() != null && bc.getInvoice().getUri() != null ) {
							// The stored confirmation is found by invoice URI; if several match,
							// the first is taken.
							List<SupplierBookingConfirmation> storedConfs = entityManager.createNamedQuery("SupplierBookingConfirmation.findByInvoiceUri",  SupplierBookingConfirmation.class)
									.setParameter(1, bc.getInvoice().getUri()).getResultList();
							SupplierBookingConfirmation storedConf = storedConfs.isEmpty() ? null : storedConfs.get(0);
							if (storedConf!=null) {
								logger.fine("Assocating SupplierBookingConfirmation " + storedConf.getUri() + " with ApprovalSubmission " + sub.getId() );
								// The submission is managed in this persistence context; no
								// persist or merge is called on it.
								sub.getAutomaticallyBookedServices().add(storedConf);
							}
							else {
								// The booking still counts as done, but it cannot be cancelled
								// automatically through the submission.
								logger.severe("Booking confirmation for invoice " + bc.getInvoice().getUri() + " not stored, unable to associate with approval submission " + req.getApprovalRequestId() );
							}
						}
					}
				}
				
	
				// Returns the submission's id whether or not any confirmation was associated.
				return new AssociateServiceBookingsWithApprovalSubmissionResponse(sub.getId());
			}
		} catch ( Exception e) {
			logger.log(Level.SEVERE, "Serious error occurred associating the auto bookings for approval with id " + req.getApprovalRequestId() +
					" and booking response " + req.getBookingResponse(), e);
			// Everything is logged with the booking response and rethrown; precise rethrow keeps
			// only UnknownApprovalRequest as a checked exception.
			throw e;
		}
	}


	/**
	 * Warns the fixed support recipient; the subject names the trip's company, or a placeholder
	 * when none, plus the order number.
	 */
	public void emailCancellationError(String message, Trip trip) {
		try {
			SendEmailRequest sendEmailRequest = new SendEmailRequest();
			sendEmailRequest.setSubject("WARNING: Failed to cancel automatically booked services for the " + 
					(trip.getCompany()!=null?trip.getCompany().getCompany_name():"No company associated with this trip") +
					" trip with with order number : " + trip.getTravel_order_num());
			sendEmailRequest.setMessage(new HTMLMessage(message));
			
			List<EmailAddress> recipients = new ArrayList<EmailAddress>();
			// Support is the only recipient; the requester is not told of cancellation failures.
			recipients.add(new EmailAddress("support@bookings.example", "Booking Support"));
			
			sendEmailRequest.setToRecipients(recipients);
			sendEmailRequest.setFrom(new EmailAddress("noreply@bookings.example", "Booking Service"));
			
			try {
				emailSender.sendEmail(sendEmailRequest);
			} catch (Exception cve) {
				throw new RuntimeException(cve);
			}
		} catch ( Exception utex ) {
			// Any failure, including one from building the message, is rethrown unchecked with the
			// trip id but without the cause.
			throw new RuntimeException("A serious error occurred cancelling automatically booked services for trip with id : " + trip.getTrip_id());
		}
	}
	

	/**
	 * Returns null when the business request is absent, cannot be decoded, or decodes to some
	 * other type.
	 */
	private CorporateTravelRequest retrieveCorporateTravelRequest(
			ApprovalRequest approvalRequest) {
		// Retrieve the corporate travel request.
		if (approvalRequest.getBusinessRequest() != null) {
			try {
				Object object = DomFactory.convertDomToSupportedType(
						approvalRequest.getBusinessRequest(), null);

				if (object instanceof CorporateTravelRequest) {
					return (CorporateTravelRequest) object;
				} else {
					return null;
				}
			} catch (UnsupportedException ue) {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Returns the first supporting-info entry that decodes to QuotePreferences, in list order;
	 * undecodable entries are skipped silently, and null means none matched.
	 */
	private QuotePreferences retrieveQuotePreferences(
			ApprovalRequest approvalRequest) {
		// Loop through all supporting information.
		for (Object supportingInfo : approvalRequest.getSupportingInfo()) {
			try {
				Object object = DomFactory.convertDomToSupportedType(
						supportingInfo, null);

				if (object instanceof QuotePreferences) {
					return (QuotePreferences) object;
				}
			} catch (UnsupportedException ue) {
			}
		}
		return null;
	}

	/**
	 * True when at least one confirmation exists; an unknown approval request id throws
	 * NoResultException from the lookup.
	 */
	private Boolean hasServiceBookingsBeenPreviouslyExecuted(
			String approvalRequestId) {

		return retrieveSupplierBookingConfirmationsAssociatedWithApprovalRequest(
				approvalRequestId).size() > 0;
	}

	/**
	 * Looks up one stored confirmation per selected-quotes entry; with three entries of which two
	 * were booked, two confirmations are returned. A missing submission throws NoResultException.
	 */
	private Collection<SupplierBookingConfirmation> retrieveSupplierBookingConfirmationsAssociatedWithApprovalRequest(
			String approvalRequestId) {
		// Find the selected quote uris.
		Query findApprovalSubmission = entityManager
				.createNamedQuery("ApprovalSubmission.findByApprovalRequestId");
		findApprovalSubmission.setParameter(1, approvalRequestId);
		ApprovalSubmission approvalSubmission = (ApprovalSubmission) findApprovalSubmission
				.getSingleResult();

		List<SupplierBookingConfirmation> supplierBookingConfirmations = new ArrayList<SupplierBookingConfirmation>();
		for (SelectedQuoteUris selectedQuoteUris : approvalSubmission
				.getTripRequirements().getSelectedQuotes()) {
			try {
				SupplierBookingConfirmation supplierBookingConfirmation = (SupplierBookingConfirmation) entityManager
						.createNamedQuery(
								"SupplierBookingConfirmation.findByQuoteId")
						.setParameter(1,
								selectedQuoteUris.getSelectedQuoteUris())
						.getSingleResult();

				supplierBookingConfirmations.add(supplierBookingConfirmation);
			} catch (NoResultException nre) {
			}
		}

		return supplierBookingConfirmations;
	}

	/**
	 * Assembles builder input from the chosen quote URIs, the quote response and any corporate
	 * order, cost allocation, participants and arranger; a null corporate request leaves all those
	 * parts unset.
	 */
	private BookingRequest buildBookingRequest(
			CorporateTravelRequest corporateTravelRequest,
			List<String> selectedQuotes, QuoteResponse quoteResponse, Long tripId) {
		BookingRequestBuilder bookingRequestBuilder = BookingRequestBuilderFactory
				.getInstance().getBookingRequestBuilder();

		BuildBookingRequestInput buildBookingRequestInput = new BuildBookingRequestInput();

		buildBookingRequestInput.setQuoteResponse(quoteResponse);

		// Each URI becomes a bare Quote holding only its URI; the builder resolves it against the
		// quote response and its QuoteNotInQuoteResponseException is rethrown unchecked below.
		for (String quoteUri : selectedQuotes) {
			Quote quote = new Quote();
			quote.setUri(quoteUri);

			buildBookingRequestInput.getSelectedQuotes().add(quote);
		}

		// Is this a corporate travel request and therefore has order information?
		if (corporateTravelRequest != null && !corporateTravelRequest.getOrder().isEmpty()
				&& corporateTravelRequest.getOrder().get(0) != null) {
			// Only the first order is used; its tags are looked up under a subject URI built from
			// a fixed prefix and the trip id.
			buildBookingRequestInput.setOrder(corporateTravelRequest
					.getOrder().get(0));
			tryPopulateTags("http://www.bookings.example/trip/"+tripId, buildBookingRequestInput.getOrder().getMeta(), "order");

		}
		// Cost allocation is being passed through as input, just assign it accordingly.
		if (corporateTravelRequest != null && !corporateTravelRequest.getCostAllocation().isEmpty()
				&& corporateTravelRequest.getCostAllocation().get(0) != null) {
			// Only the first cost allocation is used, cast to CostAllocation.
			buildBookingRequestInput.setCostAllocation((CostAllocation) corporateTravelRequest.getCostAllocation().get(0));
		}
		
		// We build up traveller based information from the requested services.
		if ( corporateTravelRequest != null && corporateTravelRequest.getTravel() != null && corporateTravelRequest.getTravel().getRequired() != null ){
			// Deduplicates participants by URI, keeping the first seen: services with [p1, p2] and
			// [p2, p3] give p1, p2 and p3 once each, in HashMap order.
			Map<String, Entity> uniqueParticipants = new HashMap<String, Entity>();

			for (Service service : corporateTravelRequest.getTravel().getRequired().getService()) {
				for (Entity participant : service.getParticipant()) {
					if (!uniqueParticipants.containsKey(participant.getUri())) {
						uniqueParticipants.put(participant.getUri(), participant);
					}
				}
			}
			buildBookingRequestInput.getParticipants().addAll(
					uniqueParticipants.values());
			// These are the request's own Entity objects, so tag population changes their meta
			// lists in place.
			for (Entity e: buildBookingRequestInput.getParticipants()) {
				tryPopulateTags(e.getUri(), e.getMeta(), "traveller");
			}
		}

		// The travel arranger is the requestor of the travel.
		if (corporateTravelRequest != null && corporateTravelRequest.getRequestor() != null
				&& corporateTravelRequest.getRequestor() instanceof Person) {
			// The requestor is used as travel arranger only when it is a Person.
			buildBookingRequestInput
					.setTravelArranger((Person) corporateTravelRequest
							.getRequestor());
			

			// Tag failures are logged by tryPopulateTags and do not stop the booking request.
			tryPopulateTags(buildBookingRequestInput.getTravelArranger().getUri(), buildBookingRequestInput.getTravelArranger().getMeta(), "travel arranger");
			
		}

		try {
			// Only the BookingRequest is taken from the builder's output.
			return bookingRequestBuilder
					.buildBookingRequest(buildBookingRequestInput)
					.getBookingRequest();
		} catch (QuoteNotInQuoteResponseException qniqre) {
			throw new RuntimeException(qniqre.getMessage(), qniqre);
		}
	}

	/**
	 * Logs each violation with a running number starting at 1, then reports whether any were
	 * found; an empty set means the object passed.
	 */
	private boolean haveBeanValidationsBeenViolated(Object object) {
		Set<ConstraintViolation<Object>> constraintViolations = validatorFactory
				.getValidator().validate(object);
		int count = 0;
		for (ConstraintViolation<Object> constraintViolation : constraintViolations) {
			count++;
			logger.severe("Constraint violation " + count + ". = "
					+ constraintViolation);
		}
		return !constraintViolations.isEmpty();
	}

	/**
	 * Creates a JAXB context from the package on every call; any marshalling failure is logged and
	 * null is returned instead of an exception.
	 */
	private String transformToXml(ApprovalRequest approvalRequest) {
		String xmlRepresentation = null;
		try {
			JAXBContext context = JAXBContext
					.newInstance("com.dortanex.client.approval");
			Marshaller marshaller = context.createMarshaller();
			StringWriter stringWriter = new StringWriter();
			// The object is marshalled through the element returned by the package's
			// ObjectFactory.createApprovalRequest.
			marshaller.marshal(new ObjectFactory()
					.createApprovalRequest(approvalRequest), stringWriter);
			xmlRepresentation = stringWriter.toString();
		} catch (JAXBException e) {
			logger.severe("Unable to create XML representation of ApprovalRequest :"
					+ e.getMessage());
		}

		return xmlRepresentation;
	}
	
	/**
	 * A null subject URI does nothing; any failure of the tag lookup or conversion is logged as
	 * SEVERE with the description and swallowed, leaving meta unchanged.
	 */
	private void tryPopulateTags(String subjUri, List<EmbeddedAtomicStatement> meta, @NotNull String description) {
		try {
			if (subjUri != null) {
				com.dortanex.util.collections.Collections.safeReplace(meta, (Collection<EmbeddedAtomicStatement>)TagMapping.toEmbeddedAtomicStatements((tags.getTags(new GetTagsRequest(subjUri))).getTags()));
			}
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "Failed to embed tags for " + description +" "+ subjUri, ex);
		}
	}


	/**
	 * These setters allow the collaborators to be supplied directly when the bean runs outside the
	 * container.
	 */
	public void setTripService(TripServiceLocal tripService) {
		this.tripService = tripService;
	}

	public void setEmailSender(EmailSender emailSender) {
		this.emailSender = emailSender;
	}

	public void setEntityManager(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	public void setCancellationBroker(CancellationBroker cancellationBroker) {
		this.cancellationBroker = cancellationBroker;
	}

	public void setTravelEventLogger(TravelEventLogger travelEventLogger) {
		this.travelEventLogger = travelEventLogger;
	}

	public void setTripRequirementsService(TripRequirements tripRequirementsService) {
		this.tripRequirementsService = tripRequirementsService;
	}

}
