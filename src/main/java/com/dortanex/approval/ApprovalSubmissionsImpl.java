/*
 * Stores approval submissions with JPA and passes withdrawals to a remote Approval service.
 * persist(ApprovalSubmissionsRequest) marshals the approval request to XML, links it to the trip
 * requirements found by the corporate travel request URI, timestamps and saves it, and then sets
 * the mapped Trip to "Pending Authorization". Most lookups go from a trip id through
 * TripRequirementsMapping to the corporate travel request URI, and from there to the
 * ApprovalSubmission rows. Withdrawal walks every submission with no conclusion, builds the
 * withdrawer's PersonalInfo from the person service and calls the remote service once for each.
 */
package com.dortanex.approval;

import com.dortanex.approval.entity.ApprovalSubmission;
import com.dortanex.approval.utility.ApprovalEmailUtility;
import com.dortanex.approval.utility.ApprovalSubmissionSorting;
import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.ObjectFactory;
import com.dortanex.client.approval.WithdrawApprovalRequest;
import com.dortanex.client.approval.WithdrawApprovalResponse;
import com.dortanex.client.approval.callback.service.soap.UnknownApprovalRequest;
import com.dortanex.client.approval.contact.ContactChannel;
import com.dortanex.client.approval.contact.ContactRole;
import com.dortanex.client.approval.contact.EmploymentInfo;
import com.dortanex.client.approval.contact.PersonName;
import com.dortanex.client.approval.contact.PersonalInfo;
import com.dortanex.client.approval.jaxb.ApprovalClientJAXBContext;
import com.dortanex.client.approval.service.soap.Approval;
import com.dortanex.client.approval.service.soap.InvalidRequest;
import com.dortanex.client.approval.service.soap.RequestNoLongerInProgress;
import com.dortanex.communication.email.EmailAddress;
import com.dortanex.communication.email.EmailSender;
import com.dortanex.communication.email.HTMLMessage;
import com.dortanex.communication.email.SendEmailRequest;
import com.dortanex.notes.transit.TransITNoteUtility;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transit._2008a.Service;

import entity.Contact;
import entity.Employee;
import entity.Person;
import entity.SupplierBookingConfirmation;
import entity.Trip;
import entity.TripStatus;
import entity.tripRequirements.TripRequirements;
import entity.tripRequirements.TripRequirementsMapping;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import session.service.PersonServiceLocal;

import utility.person.URIManager;

@Stateless
public class ApprovalSubmissionsImpl implements ApprovalSubmissions {

	Logger logger = Logger.getLogger(ApprovalSubmissionsImpl.class.getName());

	/**
	 * Container-managed persistence context; finds, queries and writes all go through it, inside
	 * the caller's transaction except in withdrawAllActiveApprovalSubmissions.
	 */
	@PersistenceContext
	EntityManager entityManager;

	@Inject
	TransITNoteUtility transITNoteUtility;

	@Inject
	EmailSender emailSenderService;

	@Inject
	ApprovalEmailUtility approvalEmailUtility;

	/**
	 * Remote approval service proxy, used by both withdrawal methods; withdrawRequestForApproval
	 * checks it for null before use.
	 */
	@Inject
	Approval approval;

	@Inject
	PersonServiceLocal personServiceLocal;

	/**
	 * Cache filled on first call to getApplicationConfiguration, or set directly through the
	 * setter.
	 */
	private Properties applicationConfiguration;

	/**
	 * The entity returned by find is managed, so the setter's change is written at commit without
	 * an explicit merge; an id with no row raises UnknownApprovalSubmissionException.
	 */
	@Override
	public void transferAutomaticallyBookedServices(final Long approvalId,
			final List<SupplierBookingConfirmation> automaticallyBookedServices) throws UnknownApprovalSubmissionException {
		ApprovalSubmission approvalSubmission = entityManager.find(
				ApprovalSubmission.class, approvalId);
		if (approvalSubmission != null) {		
			approvalSubmission
					.setAutomaticallyBookedServices(automaticallyBookedServices);
		} else {
			throw new UnknownApprovalSubmissionException();
		}
	}

	/**
	 * The order matters: the submission is saved first, then the trip is found through the mapping
	 * for the same trip requirements URI and moved to pending status. Any failure along the way,
	 * including a missing mapping or status row, is wrapped in a checked Exception.
	 */
	@Override
	public ApprovalSubmissionsResponse persist(
			ApprovalSubmissionsRequest approvalSubmissionRequest) throws Exception {

		ApprovalSubmissionsResponse obtainApprovalResponse = new ApprovalSubmissionsResponse();

		try {

			/*
			 * Populate Approver and corporate travel unique identifier
			 */
			ApprovalSubmission approvalSubmission = new ApprovalSubmission();
			// May be set to null, because generateApprovalRequestXml logs and returns null when
			// marshalling fails or no approval request is given.
			approvalSubmission
					.setApprovalRequestXml(generateApprovalRequestXml(approvalSubmissionRequest
							.getApprovalRequest()));
			approvalSubmission
					.setApprovalRequestId(approvalSubmissionRequest
							.getApprovalSubmissionId());

			// TripRequirements is keyed by the corporate travel request URI. If no row matches,
			// this is null and the getUri call below throws, which ends in the wrapping catch.
			TripRequirements tripRequirements = entityManager.find(
					TripRequirements.class, approvalSubmissionRequest
							.getCorporateTravelRequest().getUri());

			approvalSubmission.setTripRequirements(tripRequirements);

			// Set a timestamp to current date-time
			approvalSubmission.setRequestedDate(ClockFactory
					.getClock().getNow(XMLGregorianCalendar.class)
					.toGregorianCalendar().getTime());

			// Marks a fresh submission as still open to change, using the literal string value.
			approvalSubmission.setModifyAble("Yes");

			entityManager.persist(approvalSubmission);

			// The mapping query takes the trip requirements URI as positional parameter 1.
			// getSingleResult throws if no mapping or more than one matches.
			Query findTripRequirementsMappingQuery = entityManager
					.createNamedQuery("TripRequirementsMapping.findTripByUri");

			findTripRequirementsMappingQuery
					.setParameter(1, tripRequirements.getUri());

			TripRequirementsMapping tripRequirementsMapping = (TripRequirementsMapping) findTripRequirementsMappingQuery
					.getSingleResult();

			Trip trip = entityManager.find(Trip.class,
					tripRequirementsMapping.getTripId());

			Query findTripStatusPending = entityManager
					.createNamedQuery("TripStatus.getTripStatusByName");

			// The status row is looked up by its display name, so that row must exist with exactly
			// this text.
			findTripStatusPending.setParameter("name", "Pending Authorization");

			trip.setTripStatus((TripStatus) findTripStatusPending
					.getSingleResult());

			entityManager.merge(trip);

			// The caller gets the database id of the new submission, not the approval request id
			// set above.
			obtainApprovalResponse.setApprovalRequestId(approvalSubmission
					.getId());

		} catch (Exception e) {

			throw new Exception("There was a problem persisting the unique uri's for the approver and corporate travel request: ", e);

		}

		return obtainApprovalResponse;
	}

	/**
	 * The request is wrapped in its root element by ObjectFactory so JAXB can write it.
	 * JAXB_FRAGMENT leaves out the XML declaration, and formatted output indents the text. It
	 * returns null for null input or any marshalling failure; in that case the error is logged
	 * with the organisation name.
	 */
	@Override
	public byte[] generateApprovalRequestXml(ApprovalRequest approvalRequest) {
		if (approvalRequest != null) {
			try {
				JAXBContext approavlJaxBContext = ApprovalClientJAXBContext
						.getContext();
				Marshaller marshaller = approavlJaxBContext.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
						Boolean.TRUE);
				marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);

				ObjectFactory factory = new ObjectFactory();

				StringWriter writer = new StringWriter();

				marshaller.marshal(factory.createApprovalRequest(approvalRequest), writer);

				return writer.toString().getBytes();
			} catch (Exception e) {
				logger.log(Level.SEVERE,
						"We were unable to store the XML for the Approval Request for "
								+ approvalRequest.getOrganisation(), e);
			}
		}

		return null;
	}

	/**
	 * A zero id means the entity was never stored, so it is persisted; otherwise it is merged. The
	 * argument itself is returned, not the copy that merge gives back. Null input is returned as
	 * null without touching the database.
	 */
	@Override
	public ApprovalSubmission persist(ApprovalSubmission approvalSubmission) {
		if (approvalSubmission != null) {
			if (approvalSubmission.getId() != 0L) {
				entityManager.merge(approvalSubmission);
			} else {
				entityManager.persist(approvalSubmission);
			}
		}
		return approvalSubmission;
	}

	/**
	 * Unknown ids do not throw RequestNotFound: find returns null, the mapper throws on getId, and
	 * the catch logs it and returns null. Notes are refreshed only after a DTO is built.
	 */
	@Override
	@Deprecated
	public ApprovalSubmissionsDTO retrieve(Long approvalRequestId)
			throws RequestNotFound {
		ApprovalSubmissionsDTO approvalRequestDTO = null;

		try {
			ApprovalSubmission approvalSubmission = entityManager.find(
					ApprovalSubmission.class, approvalRequestId);
			approvalRequestDTO = mapApprovalSubmissionToApprovalRequestDTO(approvalSubmission);
			populateNotes(approvalRequestDTO);
		} catch (Exception e) {
			logger.log(Level.SEVERE,
					"There was a problem retrieving the approval request", e);
		}

		return approvalRequestDTO;
	}

	/**
	 * Each required service's embedded notes are dropped and replaced by those the note utility
	 * holds for that service's URI. Nothing happens if any link in the DTO, travel and required
	 * chain is null.
	 */
	@Deprecated
	private void populateNotes(ApprovalSubmissionsDTO approvalRequestDTO) {
		if (approvalRequestDTO != null
				&& approvalRequestDTO.getTripRequirements() != null
				&& approvalRequestDTO.getTripRequirements().getTravel() != null
				&& approvalRequestDTO.getTripRequirements().getTravel()
						.getRequired() != null) {
			for (Service required : approvalRequestDTO.getTripRequirements()
					.getTravel().getRequired().getService()) {
				logger.fine("Replacing all notes embedded in: "
						+ required.getUri());
				required.getNote().clear();
				required.getNote().addAll(
						transITNoteUtility.getNotesForSubject(
								required.getUri(), null));
			}
		}

	}
	
	/**
	 * It walks submission, then trip requirements URI, then mapping, then Trip. Only an unknown
	 * submission id gives RequestNotFound; a missing mapping surfaces as the query's
	 * NoResultException.
	 */
	@Override
	public Trip retrieveTripRequestStatus(Long approvalRequestId) throws RequestNotFound{
		
		ApprovalSubmission approvalSubmission = entityManager.find(
				ApprovalSubmission.class, approvalRequestId);
		
		if (approvalSubmission == null) {
			throw new RequestNotFound();
		}
		Query getTripQuery= entityManager
				.createNamedQuery("TripRequirementsMapping.findTripByUri");
		
		getTripQuery.setParameter(1, approvalSubmission.getTripRequirements()
				.getUri());
		
		TripRequirementsMapping tripRequirementsMapping=(TripRequirementsMapping) getTripQuery.getSingleResult();
		
		return entityManager.find(Trip.class, tripRequirementsMapping.getTripId());
	}

	/**
	 * The id is copied outside the try block, so the DTO always carries it. A missing trip
	 * requirements entry or requested date stops the copying at that point, and the failure is
	 * logged, not thrown.
	 */
	private ApprovalSubmissionsDTO mapApprovalSubmissionToApprovalRequestDTO(
			ApprovalSubmission approvalSubmission) {
		ApprovalSubmissionsDTO approvalRequestDTO = new ApprovalSubmissionsDTO();
		approvalRequestDTO.setApprovalRequestId(approvalSubmission.getId());
		try {
			approvalRequestDTO.setTripRequirements(approvalSubmission
					.getTripRequirements().getCorporateTravelRequest());
			// The stored java.util.Date is turned into an XMLGregorianCalendar by way of a
			// GregorianCalendar, since the DTO needs the XML type.
			GregorianCalendar c = new GregorianCalendar();
			c.setTime(approvalSubmission.getRequestedDate());
			XMLGregorianCalendar date = DatatypeFactory.newInstance()
					.newXMLGregorianCalendar(c);
			approvalRequestDTO.setRequestCreationDate(date);
		} catch (Exception e) {
			logger.log(Level.SEVERE,
					"There was a problem mapping the approval submission to an approval request DTO",
					e);
		}

		return approvalRequestDTO;
	}

	/**
	 * The trip id is resolved to its corporate travel request URI, and the latest submission for
	 * that URI is read, limited to one row. A missing mapping or any query failure is rethrown as
	 * a RuntimeException naming the trip.
	 */
	@Override
	public ApprovalSubmission getApprovalRequestFromTrip(Long tripId) {

		try {
			Query findTripRequirementsQuery = entityManager
					.createNamedQuery("TripRequirementsMapping.findTripByTripId");

			findTripRequirementsQuery.setParameter(1, tripId);

			TripRequirementsMapping tripRequirementsMapping = (TripRequirementsMapping) findTripRequirementsQuery
					.getSingleResult();

			if (tripRequirementsMapping == null) {
				logger.log(Level.SEVERE, "No trip requirements could be found for trip " + tripId);
				return null;
			}
						
			List<ApprovalSubmission> results = entityManager
					.createNamedQuery("ApprovalSubmission.findLatestForTrip")
					.setMaxResults(1)
					.setParameter(1,
							tripRequirementsMapping
									.getCorporateTravelRequestUri())
					.getResultList();
			
			// Returns null, not an exception, when the trip has a mapping but no submission.
			return results.isEmpty() ? null : results.iterator().next();
		} catch (Exception e) {
			throw new RuntimeException("Failed to find ApprovalSubmission for trip " + tripId, e);
		}

	}

	/**
	 * It builds an HTML message from the text and sends it to every address in the list through
	 * the injected sender. Any sending failure is rethrown unchecked.
	 */
	public void sendAsyncEmail(String emailText,
			ArrayList<String> emailToAddressArray, String emailFrom,
			String subject) {
		SendEmailRequest emailRequest = new SendEmailRequest();
		emailRequest.setSubject(subject);
		emailRequest.setMessage(new HTMLMessage(emailText));
		emailRequest.setFrom(new EmailAddress(emailFrom));
		emailRequest.setToRecipients(EmailAddress
				.returnAsEmailAddressObjects(emailToAddressArray));
		try {
			emailSenderService.sendEmail(emailRequest);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * It matches the string id stored by persist as the approval request id. No match becomes
	 * UnknownApprovalRequest, carrying a new callback fault object; more than one match leaves the
	 * query's NonUniqueResultException to propagate.
	 */
	@Override
	public ApprovalSubmission retrieveApprovalSubmissionByApprovalRequestUUID(String approvalRequestUUID) throws RequestNotFound, UnknownApprovalRequest {

		ApprovalSubmission approvalSubmission = null;
		
		try {
			Query findApprovalSubmission = entityManager
					.createNamedQuery("ApprovalSubmission.findByApprovalRequestId");
	
			findApprovalSubmission.setParameter(1, approvalRequestUUID);
	
			approvalSubmission = (ApprovalSubmission) findApprovalSubmission.getSingleResult();
			
			return approvalSubmission;
		} catch (NoResultException e) {
			throw new UnknownApprovalRequest("Could not find the approval with id " + approvalRequestUUID, new com.dortanex.client.approval.callback.service.UnknownApprovalRequest());
		}
	}

	/**
	 * Expects exactly one submission for the URI; getSingleResult throws when there are none or
	 * several. withdrawAllActiveApprovalSubmissions runs the same named query as a list.
	 */
	@Override
	public ApprovalSubmission retrieveApprovalSubmissionFromTripRequirements(
			String tripRequirementsUri) {
		Query getApprovalSubmissionQuery = entityManager
				.createNamedQuery("ApprovalSubmission.findRequestByTripRequirements");

		getApprovalSubmissionQuery.setParameter(1, tripRequirementsUri);

		return (ApprovalSubmission) getApprovalSubmissionQuery.getSingleResult();
	}

	@Override
	public void recordBookingConstraintViolation(
			RecordBookingConstraintViolationRequest recordBookingConstraintViolationRequest) {
	}

	/**
	 * ApprovalSubmissionAction is keyed by company URI. When there is none, an empty response with
	 * no action is returned, not null.
	 */
	@Override
	public ApprovalSubmissionResponse determineClientEvaluatorSelection(
			ApprovalSubmissionRequest approvalSubmissionRequest) {
		ApprovalSubmissionResponse approvalSubmissionResponse = new ApprovalSubmissionResponse();
		ApprovalSubmissionAction approvalSubmissionAction = entityManager.find(
				ApprovalSubmissionAction.class, approvalSubmissionRequest
						.getCompanyUri());

		if (approvalSubmissionAction == null) {
			return approvalSubmissionResponse;
		}

		approvalSubmissionResponse
				.setApprovalSubmissionAction(approvalSubmissionAction);

		return approvalSubmissionResponse;
	}

	/**
	 * TripRequirementsMapping is found by primary key using the trip id. A missing mapping, a null
	 * URI or no submission each raise NoApprovalSubmissionForTripException with a message naming
	 * the trip.
	 */
	@Override
	public FindLatestApprovalSubmissionResponse findLatestApprovalSubmission(
			FindLatestApprovalSubmissionRequest findLatestApprovalSubmissionRequest)
			throws NoApprovalSubmissionForTripException {
		
		TripRequirementsMapping tripRequirementsMapping = entityManager.find(TripRequirementsMapping.class, findLatestApprovalSubmissionRequest.getTripId());
		
		if (tripRequirementsMapping==null || tripRequirementsMapping.getCorporateTravelRequestUri()==null) {
			throw new NoApprovalSubmissionForTripException("Trip " + findLatestApprovalSubmissionRequest.getTripId() + " does not exist");
		}
		
		// setMaxResults(1) limits the list to at most one row, so after the empty check exactly
		// one element remains.
		List<ApprovalSubmission> approvalSubmissionList = entityManager
			.createNamedQuery("ApprovalSubmission.findLatestForTrip")
			.setMaxResults(1)
			.setParameter(1, tripRequirementsMapping.getCorporateTravelRequestUri()).getResultList();

		if (approvalSubmissionList.isEmpty()) {
			throw new NoApprovalSubmissionForTripException(
					"No approval submissions for trip "
							+ findLatestApprovalSubmissionRequest.getTripId());
		}
		
		FindLatestApprovalSubmissionResponse findLatestApprovalSubmissionResponse = new FindLatestApprovalSubmissionResponse();
		// Sorted with ApprovalSubmissionSorting, then the last element is taken as the latest.
		Collections.sort(approvalSubmissionList, new ApprovalSubmissionSorting());
		findLatestApprovalSubmissionResponse.setLatestApprovalSubmission(approvalSubmissionList.get(approvalSubmissionList.size() - 1));
		
		return findLatestApprovalSubmissionResponse;
	}

	/**
	 * NOT_SUPPORTED suspends any caller transaction, so the queries here run outside one and the
	 * remote withdrawals are not bound to it. A null mapping or URI returns an empty response.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
	public WithdrawAllActiveApprovalSubmissionsResponse withdrawAllActiveApprovalSubmissions(
			WithdrawAllActiveApprovalSubmissionsRequest withdrawAllActiveApprovalSubmissionsRequest) {
		WithdrawAllActiveApprovalSubmissionsResponse withdrawAllActiveApprovalSubmissionsResponse = new WithdrawAllActiveApprovalSubmissionsResponse();

		/*
		 * Approval requests for the trip that have not concluded yet are
		 * withdrawn.
		 */

		TripRequirementsMapping tripRequirementsMapping = entityManager.find(
				TripRequirementsMapping.class,
				withdrawAllActiveApprovalSubmissionsRequest.getTripId());

		
		if (tripRequirementsMapping!=null && tripRequirementsMapping.getCorporateTravelRequestUri()!=null){
			
			Query findApprovalSubmissionListQuery = entityManager
					.createNamedQuery("ApprovalSubmission.findRequestByTripRequirements");
			
			findApprovalSubmissionListQuery.setParameter(1,
					tripRequirementsMapping.getCorporateTravelRequestUri());
			
			List<ApprovalSubmission> approvalSubmissionList = findApprovalSubmissionListQuery
					.getResultList();

			for (ApprovalSubmission approvalSubmission : approvalSubmissionList) {

				// A null conclusion marks a submission still in progress; concluded ones are
				// skipped without a remote call.
				if (approvalSubmission.getConclusion() == null) {

					try {

						logger.fine("Requesting withdrawal of approval request "
								+ approvalSubmission.getApprovalRequestId()
								+ " by person "
								+ withdrawAllActiveApprovalSubmissionsRequest
										.getPersonId());

						WithdrawApprovalRequest withdrawApprovalRequest = new WithdrawApprovalRequest();
						withdrawApprovalRequest
								.setApprovalRequest(approvalSubmission
										.getApprovalRequestId());
						withdrawApprovalRequest
								.setReason(withdrawAllActiveApprovalSubmissionsRequest
										.getWithdrawalOverrideReason());
						// The withdrawer's PersonalInfo is rebuilt for every active submission
						// from the same person id.
						withdrawApprovalRequest
								.setWithdrawnBy(mapPersonEntityToPersonalInfo(withdrawAllActiveApprovalSubmissionsRequest
										.getPersonId()));

						WithdrawApprovalResponse withdrawResponse = approval
								.withdrawRequestForApproval(withdrawApprovalRequest);
						// The response collects the approval request values returned by the
						// service, not the local submission ids.
						withdrawAllActiveApprovalSubmissionsResponse
								.getWithdrawnRequests().add(
										withdrawResponse.getApprovalRequest());

						logger.info("Requested withdrawal of approval request "
								+ withdrawResponse.getApprovalRequest());
					} catch (InvalidRequest invalidRequest) {
						// An invalid request or an unknown person stops the loop with a
						// RuntimeException. Withdrawals already sent for earlier submissions are
						// not undone.
						throw new RuntimeException(
								"Withdrawal failed because request was considered invalid",
								invalidRequest);
					} catch (RequestNoLongerInProgress requestNoLongerInProgress) {
						// Already concluded, unknown or remote-failure cases are only logged, so
						// the loop goes on to the next submission.
						logger.warning("Withdrawal refused because approval request has already concluded (ignoring)");
					} catch (com.dortanex.client.approval.service.soap.UnknownApprovalRequest unknownApprovalRequest) {
						logger.warning("Withdrawal refused because approval request was not known: " + unknownApprovalRequest.getMessage() + " (ignoring)");
					} catch (RemoteException e) {
						logger.log(
								Level.SEVERE,
								"RemoteException occurred during withdrawal request (ignoring)",
								e);
					} catch (NoSuchPersonException e) {
						throw new RuntimeException(
								"Cant withdraw approval requests for trip with id " + withdrawAllActiveApprovalSubmissionsRequest
								.getTripId() + " as no such person " + withdrawAllActiveApprovalSubmissionsRequest.getPersonId() + " exists");
					}
				}
			}
		}

		return withdrawAllActiveApprovalSubmissionsResponse;
	}

	/**
	 * Passes the request straight to the remote service. RemoteException is wrapped unchecked, and
	 * a missing proxy gives a RuntimeException asking to retry later.
	 */
	@Override
	public WithdrawApprovalResponse withdrawRequestForApproval(
			WithdrawApprovalRequest withdrawApprovalRequest)
			throws InvalidRequest, RequestNoLongerInProgress,
			com.dortanex.client.approval.service.soap.UnknownApprovalRequest {
		
		if (approval!=null) {
			try {
				return approval.withdrawRequestForApproval(withdrawApprovalRequest);
			} catch (RemoteException e) {
				throw new RuntimeException("Remote exception occurred: ", e);
			}
		} else {
			throw new RuntimeException("The Approval module is currently unavailable, your request cannot be serviced. Please try again later.");
		}
		
	}

	/**
	 * The URI comes from the person id alone. Name and contact channels come only from the first
	 * personal details entry, and employment only from the first employee record in iteration
	 * order. Every channel gets the WORK role.
	 */
	@Override
	public PersonalInfo mapPersonEntityToPersonalInfo(long personId)
			throws NoSuchPersonException {
		Person person = personServiceLocal.getPersonEntity(personId);

		PersonalInfo personalInfo = new PersonalInfo();

		personalInfo.setUri(URIManager.generatePersonURI(personId));

		// Populate Name
		if (person.getPersonalDetails().size() > 0) {
			PersonName name = new PersonName();

			if (person.getPersonalDetails().get(0).getTitle() != null) {
				name.setTitle(person.getPersonalDetails().get(0).getTitle()
						.getTitle_name());
			}

			name.setFirstName(person.getPersonalDetails().get(0).getFname());
			name.setLastName(person.getPersonalDetails().get(0).getSname());

			personalInfo.setName(name);
		}

		// Populate contact details
		if (person.getPersonalDetails().size() > 0) {
			Contact contact = person.getPersonalDetails().get(0);
			
			// Only non-null, non-empty values become channels; for example an email of a@b becomes
			// the URL mailto:a@b.
			if (contact.getEmail() != null && !contact.getEmail().equals("")) {
				ContactChannel email = new ContactChannel();
				email.setRole(ContactRole.WORK);
				email.setUrl("mailto:" + contact.getEmail());
				personalInfo.getContact().add(email);
			}
			
			if (contact.getWorkPhone() != null && !contact.getWorkPhone().equals("")) {
				ContactChannel workPhone = new ContactChannel();
				workPhone.setRole(ContactRole.WORK);
				workPhone.setUrl("tel:" + contact.getWorkPhone());
				personalInfo.getContact().add(workPhone);
			}
			
			// One cell number yields two channels, a tel: URL for calls and an sms: URL for texts.
			if (contact.getCell() != null && !contact.getCell().equals("")) {
				ContactChannel cell = new ContactChannel();
				cell.setRole(ContactRole.WORK);
				cell.setUrl("tel:" + contact.getCell());
				personalInfo.getContact().add(cell);
				
				ContactChannel sms = new ContactChannel();
				sms.setRole(ContactRole.WORK);
				sms.setUrl("sms:" + contact.getCell());
				personalInfo.getContact().add(sms);
			}
		}

		// Populate employment from the first employee record
		if (person.getEmploymentDetails() != null
				&& person.getEmploymentDetails().size() > 0) {
			Employee employee = person.getEmploymentDetails().iterator().next();
			EmploymentInfo employmentInfo = new EmploymentInfo();

			// Set employer
			if (employee.getCompany() != null
					&& employee.getCompany().getUrl() != null) {
				employmentInfo.setEmployerUri(employee.getCompany().getUrl());
			}

			// Employer URI and staff code are each copied only when present, so EmploymentInfo may
			// be set with both empty.
			if (employee.getStaff_code() != null) {
				employmentInfo.setStaffCode(employee.getStaff_code());
			}

			personalInfo.setEmployment(employmentInfo);
		}

		return personalInfo;
	}

	/**
	 * Loaded once for each bean instance from conf.properties on the classpath and cached. On an
	 * IOException the field stays null, so the next call tries again.
	 */
	public Properties getApplicationConfiguration() {
		if (applicationConfiguration == null) {
			// load from conf.properties on the classpath
			Properties p = new Properties();
			try {
				InputStream in = getClass().getClassLoader().getResourceAsStream(
						"conf.properties");
				try {
					p.load(in);
				} finally {
					// The stream is closed in finally even if load throws, and only when the
					// resource was found.
					if (in != null) {
						in.close();
					}
				}
				applicationConfiguration = p;
			} catch (IOException e) {
				throw new RuntimeException(
						"Failed to read application properties", e);
			}
		}
		return applicationConfiguration;
	}

	/**
	 * Replaces the cache; passing null makes the next getter call reload from the classpath.
	 */
	public void setApplicationConfiguration(
			Properties applicationConfiguration) {
		this.applicationConfiguration = applicationConfiguration;
	}

}
