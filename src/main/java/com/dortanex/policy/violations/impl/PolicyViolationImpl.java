/*
 * Records which policy constraints a trip's selected quotes violate.
 * recordPolicyConstraintViolation first disables every earlier violation of the trip and checks
 * the company and the violating person. It then matches the selected quote URIs against the quote
 * response and asks PolicyEnforcementUtility to validate those quotes against the company's
 * policy. If any constraint fails, it persists one new ConstraintViolation holding persistence
 * copies of the violated constraints. Helpers do the URI matching, the validation call, the
 * disabling query and the recursive clearing of assertion ids, and they share only the injected
 * EntityManager and enforcement utility.
 */
package com.dortanex.policy.violations.impl;

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.constraintViolation.ConstraintViolation;
import com.dortanex.member.Member;
import com.dortanex.policy.entity.core.Assertion;
import com.dortanex.policy.entity.core.CompositeAssertion;
import com.dortanex.policy.entity.core.Constraint;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.policy.evaluator.impl.InsufficientInformationToEvaluate;
import com.dortanex.policy.util.PolicyTypeCaster;
import com.dortanex.policy.violations.CompanyDoesNotExistException;
import com.dortanex.policy.violations.PersonDoesNotExistException;
import com.dortanex.policy.violations.PolicyViolation;
import com.dortanex.policy.violations.RecordPolicyConstraintViolationRequest;
import com.dortanex.policy.violations.RecordPolicyConstraintViolationResponse;
import com.dortanex.transIT.tools.clock.ClockFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2011a.policy.admin.soap.UnsupportedAssertionType;
import com.dortanex.trip.policy.PolicyEnforcementUtility;
import com.dortanex.trip.policy.ValidateQuotesRequest;
import com.dortanex.trip.policy.ValidateQuotesResponse;

import dataTransferObject.trip.TripDTO;

import entity.Trip;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.datatype.XMLGregorianCalendar;

@Stateless
public class PolicyViolationImpl implements PolicyViolation {

    @Inject
    PolicyEnforcementUtility policyEnforcementUtility;

    @PersistenceContext
    EntityManager entityManager;


    /**
     * Returns an empty response when the selected quotes or quote response are missing, when no
     * quote matches, when validation gives null or no violations, or when every result lacks a
     * constraint. Otherwise it returns the persisted violation.
     */
    @Override
    public RecordPolicyConstraintViolationResponse recordPolicyConstraintViolation(RecordPolicyConstraintViolationRequest recordPolicyConstraintViolationRequest) throws CompanyDoesNotExistException, InsufficientInformationToEvaluate, PersonDoesNotExistException, UnsupportedAssertionType {
        // Runs before the company and person checks, so a request with a trip id but no company or
        // person still disables that trip's earlier violations before the exception is thrown.
        this.markAllPreviousPolicyConstraintViolationsForThisTripAsInactive(recordPolicyConstraintViolationRequest.getTrip());

        if (recordPolicyConstraintViolationRequest.getCompany() == null)
            throw new CompanyDoesNotExistException();

        if (recordPolicyConstraintViolationRequest.getViolatedBy() == null)
            throw new PersonDoesNotExistException();

        // All of these are needed to evaluate policy. If any is missing the method falls through
        // to the empty response at the end, with earlier violations already disabled.
        if (recordPolicyConstraintViolationRequest.getSelectedQuotes() != null
                && recordPolicyConstraintViolationRequest.getSelectedQuotes().size() > 0
                && recordPolicyConstraintViolationRequest.getQuoteResponse() != null) {
            //If the caller is accurately populating the record then we should find the quotes selected
            List<Quote> selectedQuotes = this.findQuotesFromSelectedQuotes(
                    recordPolicyConstraintViolationRequest.getSelectedQuotes(),
                    recordPolicyConstraintViolationRequest.getQuoteResponse().getQuote());

            // An empty match means no selected URI appeared in the quote response, so nothing is
            // evaluated and the final empty response is returned.
            if (!selectedQuotes.isEmpty()) {
                //Found the selected quotes so we can now evaluate them using the policy engine
                ValidateQuotesResponse validateQuotesResponse =
                        this.validateQuotesAgainstCompanyPolicy(selectedQuotes, recordPolicyConstraintViolationRequest.getQuoteResponse(),
                                recordPolicyConstraintViolationRequest.getCompany());

                //No validation result or no violated constraints, so there is nothing to record.
                if (validateQuotesResponse == null
                        || validateQuotesResponse.getQuoteConstraintViolations().isEmpty()) {
                    return new RecordPolicyConstraintViolationResponse();
                }

                //Instantiate a list of constraints
                List<Constraint> constraints = new ArrayList<>();
                // Null results and results without a constraint are skipped, so a non-empty
                // violation map can still leave nothing to record.
                boolean hasAConstraintBeenViolated = false;
                //Using the constraint engine, loop through the quotes and populate the constraints violated.
                for (Map.Entry<Quote, List<IsConstraintSatisfiedResult>> entry :
                        validateQuotesResponse.getQuoteConstraintViolations().entrySet()) {

                    for (IsConstraintSatisfiedResult isConstraintSatisfiedResult : entry.getValue()) {

                        if (isConstraintSatisfiedResult != null
                                && isConstraintSatisfiedResult.getConstraint() != null) {
                            hasAConstraintBeenViolated = true;
                            // Converts the evaluated constraint into its persistence entity,
                            // passing null as the first argument, then clears the assertion ids so
                            // persisting treats the assertions as new entities.
                            Constraint constraint = (Constraint) PolicyTypeCaster.toPersistence(
                                    null,isConstraintSatisfiedResult.getConstraint());
                            this.setAssertionIDsToNull(constraint);
                            constraints.add(constraint);
                        }
                    }
                }

                if (!hasAConstraintBeenViolated)
                    return new RecordPolicyConstraintViolationResponse();


                //Instantiating a ConstraintViolation entity model and persisting it in the database
                ConstraintViolation constraintViolation = new ConstraintViolation();
                constraintViolation.setViolationReason(recordPolicyConstraintViolationRequest.getViolationReason());
                // EntityManager.find returns null when no Trip or Member has that id, so the
                // violation can be stored without a trip or person.
                constraintViolation.setTrip(
                        entityManager.find(Trip.class, recordPolicyConstraintViolationRequest.getTrip()));
                constraintViolation.setViolatedByPerson(
                        entityManager.find(Member.class, recordPolicyConstraintViolationRequest.getViolatedBy()));
                // Time comes from ClockFactory's clock, converted from XMLGregorianCalendar to
                // GregorianCalendar to Date to epoch milliseconds.
                constraintViolation.setDateTime(
                        new Timestamp(ClockFactory.getClock()
                                .getNow(XMLGregorianCalendar.class).toGregorianCalendar().getTime().getTime()));
                // The new record starts active and stays so until the next recording for the same
                // trip disables it.
                constraintViolation.setDisabled(false);
                constraintViolation.getConstraints().addAll(constraints);

                entityManager.persist(constraintViolation);
                return new RecordPolicyConstraintViolationResponse(constraintViolation);
            }

        }

        return new RecordPolicyConstraintViolationResponse();
    }

    /**
     * Returns the quotes from the response whose URI equals any selected URI, in the response's
     * order. Repeated selected URIs do not repeat quotes, and each quote is checked against the
     * whole URI list.
     */
    private List<Quote> findQuotesFromSelectedQuotes(final List<SelectedQuoteUris> selectedQuotes, final List<Quote> quotes) {
        List<String> selectedQuoteUris = new ArrayList<>();
        List<Quote> selectedQuotesList = new ArrayList<>();

        for (SelectedQuoteUris selectedQuote : selectedQuotes) {
            selectedQuoteUris.add(selectedQuote.getSelectedQuoteUris());
        }

        for (Quote quote : quotes) {
            if (selectedQuoteUris.contains(quote.getUri())) {
                selectedQuotesList.add(quote);
            }
        }

        return selectedQuotesList;
    }

    /**
     * Take a list of selected quotes and a company and validate
     * the quotes against the company policy.
     *
     * @param selectedQuotes  Selected quotes (will be validated)
     * @param quoteResponse   Associated quote response
     * @param company         Associated company URI
     * @return Returns the validation response, or null if there is none
     */
    private ValidateQuotesResponse validateQuotesAgainstCompanyPolicy(List<Quote> selectedQuotes,
                                                                      QuoteResponse quoteResponse, String company)
            throws InsufficientInformationToEvaluate {

        // Only the company URI is set on the trip DTO, so the policy check sees the company and
        // the quotes but no other trip details.
        TripDTO tripDTO = new TripDTO();
        tripDTO.setCompanyURI(company);

        ValidateQuotesRequest validateQuotesRequest =
                new ValidateQuotesRequest(selectedQuotes, quoteResponse, tripDTO);
        ValidateQuotesResponse validateQuotesResponse =
                policyEnforcementUtility.validateQuotes(validateQuotesRequest);

        if (validateQuotesResponse != null)
            return validateQuotesResponse;

        return null;
    }

    /**
     * This method is used to set the previous trip violations as inactive/disabled
     *
     * @param trip id of the trip whose violations are disabled; nothing happens if null
     */
    private void markAllPreviousPolicyConstraintViolationsForThisTripAsInactive(final Long trip) {

        // A null trip id skips the disabling entirely.
        if (trip != null) {

            Query findAllConstraintViolationsPerTrip = entityManager
                    .createNamedQuery("ConstraintViolation.findAllConstraintViolationsPerTrip");
            findAllConstraintViolationsPerTrip.setParameter("tripId", trip);

            List<ConstraintViolation> constraintViolationList =
                    (List<ConstraintViolation>) findAllConstraintViolationsPerTrip.getResultList();

            // Every violation the named query returns for the trip is flagged disabled and merged,
            // so the records stay stored but none remain active.
            for (ConstraintViolation constraintViolation : constraintViolationList) {
                constraintViolation.setDisabled(true);
                entityManager.merge(constraintViolation);
            }
        }
    }

    /**
     * Clears ids in both the requirement and the applicable-when assertion trees of the
     * constraint.
     */
    private void setAssertionIDsToNull(final Constraint constraint) {
        this.setAssertionIDsToNull(constraint.getRequirement());
        this.setAssertionIDsToNull(constraint.getApplicableWhen());
    }

    /**
     * Recursion ends at a null assertion, and a composite recurses into each child, so ids are
     * cleared at every depth. Example: a composite with two leaf children has three ids cleared.
     */
    private void setAssertionIDsToNull(Assertion assertion) {
        if (assertion == null) {
            return;
        }
        assertion.setId(null);

        if (assertion instanceof CompositeAssertion)
            for (Assertion sub : ((CompositeAssertion) assertion).getAssertions())
                this.setAssertionIDsToNull(sub);
    }

    Logger logger = Logger.getLogger(PolicyViolationImpl.class.getName());

}
