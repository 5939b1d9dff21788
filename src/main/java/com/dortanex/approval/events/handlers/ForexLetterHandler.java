/*
 * Produces a forex letter when an approval is concluded as approved and publishes it as a document
 * of the trip's requirements. generateForexLetter observes approved ApproverResponded events and
 * attaches approval details built by mapToApprovalDetails to the corporate travel request. It then
 * asks ForexLetters for the letter, publishes any returned bytes through DocumentManagement, and
 * logs an attached-document travel event against the trip id found by the injected
 * TripRequirements service. An empty letter response ends the handling without publishing, and any
 * exception is logged instead of reaching the code that fired the event.
 */
package com.dortanex.approval.events.handlers;

import com.dortanex.approval.events.ApproverResponded;
import com.dortanex.approval.events.Conclusion;
import com.dortanex.approval.utility.transit.TransITApprovalDetailsMapper;
import com.dortanex.client.approval.ApprovalResult;
import com.dortanex.client.approval.Evaluation;
import com.dortanex.client.approval.evaluation.EvaluationEvent;
import com.dortanex.client.approval.evaluation.EvaluationProvided;
import com.dortanex.currency.letter.ForexLetters;
import com.dortanex.currency.letter.GenerateForexLetterRequest;
import com.dortanex.currency.letter.GenerateForexLetterResponse;
import com.dortanex.documents.DocumentData;
import com.dortanex.documents.DocumentManagement;
import com.dortanex.documents.PublishDocumentRequest;
import com.dortanex.documents.PublishDocumentResponse;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.transit._2008a.corporate.Approval;
import com.dortanex.transit._2008a.corporate.ApprovalDetails;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.RequestForApproval;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;

/**
 * 
 * Once an approval has been received a web-service is called for generating a
 * Forex exchange letter which will be available in the travel consultants
 * portal in the context of a trip (if the letter can be generated).
 * 
 */
@ApplicationScoped
public class ForexLetterHandler {

	public void generateForexLetter(@Observes @Conclusion(Evaluation.APPROVED) ApproverResponded approverResponded) {
		// Requires a result whose request carries a CorporateTravelRequest. instanceof is also
		// false for a null business request, so that case ends here too.
		if (approverResponded.getSubmitApprovalResultRequest() == null
				|| approverResponded.getSubmitApprovalResultRequest().getResult() == null
				|| approverResponded.getSubmitApprovalResultRequest().getResult().getRequest() == null
				|| !(approverResponded.getSubmitApprovalResultRequest().getResult().getRequest()
						.getBusinessRequest() instanceof CorporateTravelRequest)) {
			logger.warning("No business request was present in approved event, not generating forex letter");
			return;		
		}
		if (approverResponded.getSubmitApprovalResultRequest() == null
				|| approverResponded.getSubmitApprovalResultRequest().getResult() == null
				|| approverResponded.getSubmitApprovalResultRequest().getResult().getRequest() == null) {
			return;
		}
		try {
			CorporateTravelRequest corporateTravelRequest = (CorporateTravelRequest) approverResponded
					.getSubmitApprovalResultRequest().getResult().getRequest().getBusinessRequest();
			// This changes the request object held by the event, so the approval details stay on
			// it after this handler returns.
			corporateTravelRequest
					.setApprovalDetails(
							mapToApprovalDetails(approverResponded.getSubmitApprovalResultRequest().getResult()));
			logger.fine("Requesting forex letter for trip requirements: " + corporateTravelRequest.getUri());
			GenerateForexLetterResponse response = forexLetters
					.generateForexLetter(new GenerateForexLetterRequest(corporateTravelRequest));
			// A missing content type or zero bytes means the service produced no letter for this
			// request, which is not treated as an error.
			if (response.getContentType() == null || response.getDocumentData() == null
					|| response.getDocumentData().length < 1) {
				logger.fine("Received no forex letter document (nothing to do) for travel request: "
						+ corporateTravelRequest.getUri());
				return;
			}
			logger.fine("Received " + response.getContentType() + " for letter (" + response.getDocumentData().length
					+ " bytes)");
			// The file name takes the first order number, so order 4711 gives
			// forexLetter-4711.pdf. The third request argument is passed as null.
			PublishDocumentResponse publishDocumentResponse = documentManagement
					.publishDocument(new PublishDocumentRequest(
							new DocumentData(response.getContentType(), response.getDocumentData(),
									"forexLetter-" + forexLetterSuffix(corporateTravelRequest) + ".pdf"),
							corporateTravelRequest.getUri(), null));
			// The trip id comes back as a string and must parse as a long. A non-numeric value
			// throws NumberFormatException, which the catch below logs.
			String tripId = tripRequirements.getTripIdForTripRequirements(corporateTravelRequest.getUri());
			if (tripId != null) {
				travelEventLogger.logEvent("ATTACHED DOCUMENT",
						"Forex letter generated upon approval: " + publishDocumentResponse.getDocument(),
						Long.valueOf(Long.parseLong(tripId)), null);
			} else {
				logger.severe("Could not determine Trip ID for trip requirements: " + corporateTravelRequest.getUri()
						+ " (not logging event)");
			}

		} catch (Exception exception) {
			logger.log(Level.SEVERE, "Failed to generate Forex letter upon approval", exception);
		}
	}

	/**
	 * Falls back to unknown when the request is null or has no orders.
	 */
	private String forexLetterSuffix(CorporateTravelRequest corporateTravelRequest) {
		if (corporateTravelRequest != null && !corporateTravelRequest.getOrder().isEmpty()) {
			return corporateTravelRequest.getOrder().get(0).getOrderNumber();
		}
		return "unknown";
	}

	/**
	 * Builds the action list in order: one RequestForApproval for the requester when present, then
	 * one Approval for each APPROVED EvaluationProvided in history order. For a history of a
	 * rejection followed by an approval, the list holds the request entry and one approval. A null
	 * result gives null.
	 */
	static ApprovalDetails mapToApprovalDetails(ApprovalResult approvalResult) {
		if (approvalResult != null) {
			ApprovalDetails details = new ApprovalDetails();
			if (approvalResult.getRequest() != null && approvalResult.getRequest().getRequestedBy() != null) {
				RequestForApproval requested = new RequestForApproval();
				requested.setEntity(TransITApprovalDetailsMapper.mapFrom(approvalResult.getRequest().getRequestedBy()));
				details.getAction().add(requested);
			} else {
				logger.warning("No approval requester information provided");
			}
			boolean foundApproval = false;
			for (EvaluationEvent evaluationEvent : approvalResult.getEvaluationHistory()) {
				if (evaluationEvent instanceof EvaluationProvided) {
					EvaluationProvided provided = (EvaluationProvided) evaluationEvent;
					// Calling equals on the constant means a null outcome simply does not match.
					if (Evaluation.APPROVED.equals(provided.getOutcome())) {
						foundApproval = true;
						Approval approval = new Approval();
						// Without an evaluator the approval is still added, carrying only its
						// date.
						if (provided.getEvaluator() != null) {
							approval.setEntity(
									TransITApprovalDetailsMapper.mapFrom(provided.getEvaluator().getPersonalInfo()));
						}
						approval.setDateTime(provided.getOccurredAt());
						details.getAction().add(approval);
					}
				}
			}
			// This is only a warning, and the details are returned even with no approval action.
			if (!foundApproval) {
				logger.warning("No approved evaluation provided");
			}

			return details;
		}
		return null;
	}

	@Inject
	DocumentManagement documentManagement;

	@Inject
	ForexLetters forexLetters;

	@Inject
	TravelEventLogger travelEventLogger;

	@Inject
	TripRequirements tripRequirements;

	private static Logger logger = Logger.getLogger(ForexLetterHandler.class.getName());

}
