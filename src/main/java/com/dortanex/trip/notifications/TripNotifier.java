/*
 * Sends e-mail notifications in reaction to CDI consultant assistance events. Each observer runs
 * only after the firing transaction succeeds and opens its own new transaction. It then looks up
 * recipients: a company preference through JPA, or trip contacts and a member's contact through
 * injected services. It renders a FreeMarker template with the event as the model and hands a
 * request to the e-mail sender. Both observers wrap their work in a catch of Exception and only
 * log failures, so a mail problem is not rethrown to the code that fired the event. The two send
 * methods build the same request and differ only in message type and in how the sender address is
 * chosen.
 */
package com.dortanex.trip.notifications;

import com.dortanex.communication.email.Attachment;
import com.dortanex.communication.email.EmailAddress;
import com.dortanex.communication.email.EmailSender;
import com.dortanex.communication.email.HTMLMessage;
import com.dortanex.communication.email.InvalidEmailException;
import com.dortanex.communication.email.PlainTextMessage;
import com.dortanex.communication.email.SendEmailRequest;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.requisition.consultantAssistance.ConsultantAssistancePreference;
import com.dortanex.services.documents.DocumentFormat;
import com.dortanex.services.documents.TravelDocumentGenerator;
import com.dortanex.services.documents.TravelDocumentResponse;
import com.dortanex.services.documents.VoucherGenerator;
import com.dortanex.trip.events.ConsultantAssistanceProvidedEvent;
import com.dortanex.trip.events.ConsultantAssistanceRequestedEvent;
import com.dortanex.trip.workflow.subscription.OptionalWorkflowStepSubscriptionServices;

import dataTransferObject.trip.TripDTO;

import entity.Contact;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.enterprise.event.TransactionPhase;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.Transactional;
import javax.transaction.Transactional.TxType;

import session.service.ContactServiceLocal;
import session.service.TravelAgentServiceLocal;
import session.service.TripServiceLocal;
import session.service.UnknownTrip;

@ApplicationScoped
public class TripNotifier {
	
	@Inject
	OptionalWorkflowStepSubscriptionServices eventSubscriptionServices;
	
	@Inject
	TravelDocumentGenerator travelDocumentGenerator;
	
	@Inject
	EmailSender emailSender;
	
	@Inject
	TravelEventLogger eventLogger;
	
	@Inject
	TripServiceLocal tripServiceLocal;
	
	@Inject
	Configuration freeMarkerConfig;
	
	@Inject
	VoucherGenerator voucherGenerator;
	
	@Inject
	TravelAgentServiceLocal travelAgentService;
	
	@Inject
	ContactServiceLocal contactService;
	
	/**
	 * Used here for the named query that finds a company's consultant assistance preference by
	 * merchant id.
	 */
	@PersistenceContext
	EntityManager em;
	
	/**
	 * Handles a consultant assistance request by sending out an e-mail to
	 * the company's configured consultant assistance notification address.
	 * 
	 * @param assistanceRequested the consultant assistance event
	 */
	@Transactional(TxType.REQUIRES_NEW)
	public void handleConsultantAssistanceRequested(@Observes(during = TransactionPhase.AFTER_SUCCESS) 
			ConsultantAssistanceRequestedEvent assistanceRequested) {
		// Runs only after the firing transaction commits successfully, so a rolled-back request
		// never produces a mail; that transaction is over, so the lookups run in a new one.
		try {
			// The request's trip and company are dereferenced inside the try, so a missing trip or
			// company ends in the catch below instead of escaping the observer.
			logger.fine("Consultant assistance requested, checking to see if "
					+ "e-mail should be sent for: " + assistanceRequested.getRequest());
			
			// Does the company have a consultant assistance notification address configured?
			Long merchantId = assistanceRequested.getRequest().getTrip().getCompany().getMerchant_id();
			// The query parameter is positional, index 1. JPA's getSingleResult throws
			// NoResultException when the company has no preference row and
			// NonUniqueResultException when it has several; both reach the catch below and are
			// only logged.
			ConsultantAssistancePreference pref = em.createNamedQuery(
					"ConsultantAssistancePreference.findByMerchantId", 
					ConsultantAssistancePreference.class).setParameter(1, merchantId)
				.getSingleResult();
			
			// A null address means the company opted out, so no mail is sent; only the info line
			// below is logged.
			if(pref.getRequestNotificationEmailAddress() != null) {
				// The merchant id and address are logged at fine level, so they appear only when
				// that level is enabled.
				logger.fine("Configured consultant assistance e-mail address for company "
						+ merchantId + ": " + pref.getRequestNotificationEmailAddress());
				
				// generate the message 
				String subject = "TripDesk: Consultant assistance request, order "
						+ assistanceRequested.getRequest().getTrip().getTravel_order_num();
				// The whole event is the template model, so the template reads the request, trip
				// and company through the event's getters.
				String messageBody = renderMarkup("consultantAssistance/assistanceRequested.html",
						assistanceRequested);
				
				// send the email
				sendHtmlMail(subject, messageBody, 
						Collections.singletonList(pref.getRequestNotificationEmailAddress()), 
						null);
				
				// log
				eventLogger.logEvent("EMAIL", 
					"Consultant assistance request e-mail dispatcheds to: " + pref.getRequestNotificationEmailAddress(),
					assistanceRequested.getRequest().getTrip().getTrip_id(), null);

			} else {
				// Logged at info, not as an error, because having no configured address is a
				// normal setting.
				logger.info("No configured consultant assistance e-mail address for company "
						+ merchantId + " (ignoring)");
			}
			
		} catch (Exception e) {
			// Any Exception raised while querying, rendering or sending ends here, including the
			// RuntimeException the send methods wrap around InvalidEmailException. It is logged
			// with its cause and then dropped.
			logger.log(Level.SEVERE,
					"Failed to send consultant assistance notification for: "
						+ assistanceRequested.getRequest(), e);
		}
		
	}
	
	
	/**
	 * Notifies the requester that assistance has been provided for their request.
	 *
	 * @param assistedProvided not null
	 */
	@Transactional(TxType.REQUIRES_NEW)
	public void handleConsultantAssistanceProvided(@Observes(during=TransactionPhase.AFTER_SUCCESS) 
			ConsultantAssistanceProvidedEvent assistedProvided) {
		// This log line sits outside the try, so a null trip on the event would fail here before
		// any handling.
		logger.fine("Notifying the requester that assistance has been provided for trip with id  "
				+ assistedProvided.getTrip().getTrip_id());
		try {
			// Takes the first REQUESTER contact for the trip, or null when there is none. It
			// throws UnknownTrip when the trip service does not know the trip id.
			TripContactInfo requesterContactInfo = getContactInfoForTripActor(assistedProvided.getTrip().getTrip_id(), TripRole.REQUESTER);
			// Null when there is no requester, no contact, or a null or empty address, so one null
			// check below covers all of these cases.
			String requesterEmail = getEmailAddress(requesterContactInfo);
			// get the consultant contact info and set it on the event.  The consultant contact info is retrieved 
			// using the memberId instead of the tripId.  Relying on the trip to contain this consultant assignment will not
			// work if the assigned consultant is not on the trip when assistance is provided.
			if(assistedProvided.getMemberId() != null) {
				// The consultant is looked up from the event's member id and wrapped in a new
				// TripContactInfo tagged CONSULTANT, so getEmailAddress can treat both people
				// alike.
				Contact contact = contactService.getContactByMemberId(assistedProvided.getMemberId());
				TripContactInfo consultantContactInfo = new TripContactInfo();
				consultantContactInfo.setContact(contact);
				consultantContactInfo.setTripactor(TripRole.CONSULTANT);
				// getEmailAddress also copes with a null contact from the lookup and returns null
				// in that case.
				String consultantEmail = getEmailAddress(consultantContactInfo);
				// we would like to send this notification to the requester, if one doesn't exist just log that 
				// issue and send an email to the asssiting consultant notifying them that notification was not sent.
				if(requesterEmail == null || consultantEmail == null) {
					// This branch is reached when either address is missing. The mail below goes
					// only to the consultant, and when both are missing nothing is sent beyond
					// this log.
					logger.info("Assistance has been provided for the trip with id " + assistedProvided.getTrip().getTrip_id() + " but we could not notify "
							+ "the requester because they either do not exist or have no email address.");
					if(consultantEmail != null) {
						//  we couldn't notify the requester because they had no email address so send an email to the consultant notifying them they they did not email.
						List<String> consutantEmailAddresses = new ArrayList<String>();
						consutantEmailAddresses.add(consultantEmail);
						// The failure notice is plain text from a fixed support sender address,
						// has no attachments, and names the trip by its travel order number.
						sendPlaintextMail("support@tripmail.example", "Notification failure for trip with order number " + assistedProvided.getTrip().getTravel_order_num(), 
								"Failed to notify the requester that a consultant has assisted because the requester has no email address.", 
										consutantEmailAddresses, null);
					}
						
				} else if(requesterEmail.equals(consultantEmail)) {
					// we don't need this notification because the consultant was the requester
				} else {
					// set the consultant contact info on the event so that the email template can show it
					assistedProvided.setTripContactInfo(consultantContactInfo);
					// The event now carries the consultant's contact info, which was set on the
					// line above. The template therefore has to be rendered after that call so it
					// can show the consultant.
					String messageBody = renderMarkup("consultantAssistance/assistanceProvided.html", assistedProvided);
					String subject ="Assistance has been provided for your trip with order number " + assistedProvided.getTrip().getTravel_order_num();
					List<String> requesterEmailAddresses = new ArrayList<String>();
					requesterEmailAddresses.add(requesterEmail);
					// The requester is the only recipient; a requester address equal to the
					// consultant's was already filtered out above, so a consultant who requested
					// assistance does not mail themself.
					sendHtmlMail(subject, messageBody, 
							requesterEmailAddresses, 
							null);
					// The log entry names the consultant by first name and surname. It ties to the
					// trip through a TripDTO built from the trip id as a string, and it records
					// the consultant's member id.
					eventLogger.logEvent("EVENT", "EMAIL", "Email Sent : Consultant (" 
							+ consultantContactInfo.getContact().getFname() + " " + consultantContactInfo.getContact().getSname()  
							+ ") assistance completed notification "
							+ ".", new TripDTO("" + assistedProvided.getTrip().getTrip_id()), assistedProvided.getMemberId(), null, null);
				}
			} else {
				// Without a member id no consultant can be looked up, so the requester is not
				// notified and the case is logged as severe.
				logger.log(Level.SEVERE, "There is not consultant in the ConsultantAssiatanceProvededEvent so we can not notify the "
						+ "requester of this.  This is not a correct outcome and indicates system errors.");
			}
		} catch(UnknownTrip e) {
			// Only getContactInfoForTripActor throws UnknownTrip here, so this fires when the trip
			// service cannot find the event's trip id.
			logger.log(Level.SEVERE, "An assistance completed event was fired for a trip that does not exist.  Trip id " + assistedProvided.getTrip().getTrip_id(), e);
		} catch(Exception e) {
			// Catches everything else, such as template errors, invalid addresses wrapped by the
			// send methods, or failed lookups, so the observer itself does not throw.
			logger.log(Level.SEVERE, "Serious problem caught an assistance completed. " + assistedProvided.getTrip().getTrip_id(), e);
		}
	}
	
	/**
	 * Returns the contact's address or null. Null input, a null contact, and a null or empty
	 * address all give null, while an address made only of whitespace is returned as it is.
	 */
	private String getEmailAddress(TripContactInfo contactInfo) {
		if(contactInfo == null || contactInfo.getContact() == null || contactInfo.getContact().getEmail() == null 
				|| contactInfo.getContact().getEmail().isEmpty()) {
			return null;
		} else  {
			return contactInfo.getContact().getEmail();
		}
	}
	
	/**
	 * When the service returns several contacts for the role, only the first is used. An empty
	 * list yields null, and callers must handle that.
	 */
	private TripContactInfo getContactInfoForTripActor(Long tripId, TripRole role) throws UnknownTrip {
		List<TripContactInfo> contactInfoList = tripServiceLocal.getContactInfoForTripActors(tripId, role);
		if(!contactInfoList.isEmpty()) {
			return contactInfoList.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Unlike sendHtmlMail, the caller chooses the sender address here.
	 */
	public void sendPlaintextMail(String fromAddress, String subject, 
			String message, List<String> emailAddresses, 
			Collection<Attachment> attachments) {
		
		try {
			SendEmailRequest emailRequest = new SendEmailRequest();
			emailRequest.setSubject(subject);
			emailRequest.setMessage(new PlainTextMessage(message));
			emailRequest.setFrom(new EmailAddress(fromAddress));
			emailRequest.setToRecipients(EmailAddress.returnAsEmailAddressObjects(emailAddresses));
			// Attachments are set only when there is at least one, so a null or empty collection
			// leaves the request without any.
			if(attachments != null && attachments.size() > 0) {
				emailRequest.setAttachments(attachments);
			}
			emailSender.sendEmail(emailRequest);
		} catch (InvalidEmailException e) {
			// Bad addresses are turned into an unchecked exception carrying the whole recipient
			// list. Callers in this class catch it through their generic Exception handlers.
			throw new RuntimeException("Unable to send email for invalid email addresses: "
					+ emailAddresses, e);
		}
		
	}
	
	
	/**
	 * The sender is a fixed address; the subject, HTML body, recipients and optional attachments
	 * come from the caller.
	 */
	public void sendHtmlMail(String subject, 
			String message, List<String> emailAddresses, 
			Collection<Attachment> attachments) {
		
		try {
			SendEmailRequest emailRequest = new SendEmailRequest();
			emailRequest.setSubject(subject);
			emailRequest.setMessage(new HTMLMessage(message));
			emailRequest.setFrom(new EmailAddress("trips@tripmail.example"));
			emailRequest.setToRecipients(EmailAddress.returnAsEmailAddressObjects(emailAddresses));
			if(attachments != null && attachments.size() > 0) {
				emailRequest.setAttachments(attachments);
			}
			emailSender.sendEmail(emailRequest);
		} catch (InvalidEmailException e) {
			throw new RuntimeException("Unable to send email for invalid email addresses: "
					+ emailAddresses, e);
		}
		
	}
	
	/**
	 * Builds one attachment per travel document, in the collection's iteration order. An empty
	 * input gives an empty collection.
	 */
	private Collection<Attachment> generateAttachments(Collection<TravelDocumentResponse> 
		travelDocuments, DocumentFormat format){
		
		Collection<Attachment> attachments = new ArrayList<Attachment>();
		
		for(TravelDocumentResponse travelDocument : travelDocuments) {
			attachments.add(generateAttachment(travelDocument, format));
		}
		
		return attachments;
		
	}
	
	/**
	 * Copies the file name and document bytes from the response. The MIME type is set to PDF on
	 * every attachment.
	 */
	private Attachment generateAttachment(TravelDocumentResponse travelDocument, DocumentFormat format) {
		Attachment attachment = new Attachment();
		attachment.setFileName(travelDocument.getFileName());
		attachment.setData(travelDocument.getDocument());
		attachment.setMimeType("application/pdf");
		
		return attachment;
		
	}
	
	/**
	 * Loads the template by path through the injected FreeMarker configuration and merges the
	 * model into an in-memory writer. A missing template gives an IOException, and a failing
	 * expression gives a TemplateException.
	 */
	String renderMarkup(String templatePath, Object model)
			throws IOException, TemplateException {
		
	    Template template = freeMarkerConfig
	      .getTemplate(templatePath);

	    StringWriter writer = new StringWriter();

	    // FreeMarker resolves template variables against the model object's properties, so the
	    // model passed in decides which values the template can reach.
	    template.process(model, writer);

	    return writer.getBuffer().toString();

	}
	
	/**
	 * This shared static logger is used by both observers, and the levels it is called with decide
	 * which of their messages appear.
	 */
	private static final Logger logger = Logger.getLogger(TripNotifier.class.getName());

}
