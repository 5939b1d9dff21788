/*
 * Emails a company's travel booker subscribers when an approval result is approved. CDI calls
 * sendMailToBookers for each ApproverResponded event fired with the APPROVED conclusion. The
 * handler gets recipients from determineRecipients, which queries ApprovalTravelBookerSubscription
 * rows for the first order's company, has ApprovalEmailUtility build the HTML body, and hands the
 * request to EmailSender. Missing data or an empty recipient list ends the handling without
 * sending anything, and failures are logged rather than thrown.
 */
package com.dortanex.approval.events.handlers;

import com.dortanex.approval.events.ApproverResponded;
import com.dortanex.approval.events.Conclusion;
import com.dortanex.approval.subscription.ApprovalTravelBookerSubscription;
import com.dortanex.approval.utility.ApprovalEmailUtility;
import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.callback.service.SubmitApprovalResultRequest;
import com.dortanex.communication.email.EmailAddress;
import com.dortanex.communication.email.EmailSender;
import com.dortanex.communication.email.HTMLMessage;
import com.dortanex.communication.email.SendEmailRequest;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Convenience strategy for timely communication between travel consultant
 * and travel booking/support department. When an approver responded positively
 * we notify registered parties
 * 
 */
@ApplicationScoped
public class ConsultantNotificationHandler {

	public void sendMailToBookers(@Observes @Conclusion(Evaluation.APPROVED) ApproverResponded approverResponded) {
		// Both determineRecipients and the logging below dereference the result, so an event
		// without one is dropped here.
		if (approverResponded.getSubmitApprovalResultRequest() == null || approverResponded.getSubmitApprovalResultRequest().getResult() == null) {
			return;
		}

		logger.fine("Handling consultant e-mail notification because approval " + approverResponded.getSubmitApprovalResultRequest().getResult().getApprovalId() + " was approved");
		try {
			Collection<EmailAddress> recipients = determineRecipients(approverResponded.getSubmitApprovalResultRequest());
			// With no subscribers, no body is built and no mail is sent.
			if (!recipients.isEmpty()) {
				String mailBody = approvalEmailUtility
						.buildAgentApprovedNotificationEmailBody(approverResponded.getSubmitApprovalResultRequest());
				if (mailBody != null) {
					SendEmailRequest sendEmailRequest = new SendEmailRequest();
					// The cast and get(0) repeat what determineRecipients already did to find
					// recipients, so whenever recipients exist the request is a
					// CorporateTravelRequest with at least one order.
					sendEmailRequest.setSubject("Voyadesk: Approved travel request (order "
							+ ((CorporateTravelRequest) approverResponded.getSubmitApprovalResultRequest()
									.getResult().getRequest().getBusinessRequest()).getOrder().get(0).getOrderNumber()
							+ ")");
					sendEmailRequest.setMessage(new HTMLMessage(mailBody));
					sendEmailRequest.setToRecipients(recipients);
					sendEmailRequest.setFrom(new EmailAddress("noreply@voyadesk.example", "Voyadesk"));
					logger.fine("Dispatching approval notification mail");
					emailSender.sendEmail(sendEmailRequest);
				} else {
					logger.severe("No e-mail body generated for approval notification message (something went wrong)"
							+ " for approval " + approverResponded.getSubmitApprovalResultRequest().getResult().getApprovalId());
				}
			}
		} catch (Exception exception) {
			// Catching everything keeps a mail or lookup failure from propagating back to the code
			// that fired the event.
			logger.log(Level.SEVERE, "Failed to send e-mail in response to ApproverResponded event", exception);
		}
	}

	/**
	 * Returns an empty list unless the result carries a CorporateTravelRequest. Otherwise it
	 * returns one address per subscription whose corporateUri equals the first order's company, so
	 * two subscriptions give two recipients. Duplicate addresses are not removed.
	 */
	private Collection<EmailAddress> determineRecipients(SubmitApprovalResultRequest submitApprovalResultRequest) {
		// Reads getResult() before the null check below, so callers must pass a request with a
		// result, as sendMailToBookers ensures.
		logger.fine("Determining recipients for ApprovalRequest " + submitApprovalResultRequest.getResult().getApprovalId());
		Collection<EmailAddress> addresses = new ArrayList<EmailAddress>();
		if (submitApprovalResultRequest.getResult() != null
				&& submitApprovalResultRequest.getResult().getRequest() != null
				&& submitApprovalResultRequest.getResult().getRequest().getBusinessRequest() != null
				&& submitApprovalResultRequest.getResult().getRequest()
						.getBusinessRequest() instanceof CorporateTravelRequest) {
			CorporateTravelRequest corporateTravelRequest = (CorporateTravelRequest) submitApprovalResultRequest
					.getResult().getRequest().getBusinessRequest();
			@SuppressWarnings("unchecked")
			List<ApprovalTravelBookerSubscription> subscriptions = entityManager
					.createNamedQuery("ApprovalTravelBookerSubscription.findByCorporateUri")
					.setParameter("corporateUri", corporateTravelRequest.getOrder().get(0).getCompany())
					.getResultList();
			for (ApprovalTravelBookerSubscription subscription : subscriptions) {
				addresses.add(new EmailAddress(subscription.getEmailAddress(), subscription.getEmailName()));
			}
		}
		logger.fine("Found " + addresses.size() + " notification subscription(s) for: "
				+ submitApprovalResultRequest.getResult().getApprovalId());
		return addresses;
	}

	@Inject
	EmailSender emailSender;

	@PersistenceContext
	EntityManager entityManager;

	@Inject
	ApprovalEmailUtility approvalEmailUtility;

	private static final Logger logger = Logger.getLogger(ConsultantNotificationHandler.class.getName());

}
