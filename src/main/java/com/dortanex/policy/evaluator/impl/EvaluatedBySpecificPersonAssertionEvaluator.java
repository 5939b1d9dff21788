/*
 * Checks whether the evaluator nominated on an approval request is, for EQUALS, or is not, for
 * NOT_EQUALS, the person named in an EvaluatedBySpecificPersonAssertion. isAssertionSatisfied
 * checks the subject, starts a result at NotApplicable and passes the nomination to
 * determinePolicyViolations. That method first turns the assertion's evaluator into a full person
 * URI, then walks either one individual nomination or a list of them. For each individual,
 * checkIfNominatedEvaluatorViolatesPolicy compares the URIs and writes into one shared result
 * object. It sets True or False, and it appends the assertion to assertionsThatFailed on every
 * failed comparison.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.client.approval.ApprovalRequest;
import com.dortanex.client.approval.evaluation.EvaluatorNomination;
import com.dortanex.client.approval.evaluation.IndividualNomination;
import com.dortanex.client.approval.evaluation.ListOfNominations;
import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.EqualityMatchOperator;
import com.dortanex.transit._2008a.corporate.EvaluatedBySpecificPersonAssertion;

import java.util.Collections;
import java.util.logging.Logger;

public class EvaluatedBySpecificPersonAssertionEvaluator implements AssertionEvaluator
{
    Logger logger = Logger.getLogger(EvaluatedBySpecificPersonAssertionEvaluator.class.getName());


    /**
     * A null subject throws NoSubjectToEvaluateException. A subject that is not an
     * ApprovalRequest, or a null assertion, returns NotApplicable. The assertion is cast without a
     * type check, so any other assertion type raises ClassCastException.
     */
    @Override
    public IsAssertionSatisfiedResult isAssertionSatisfied(
        IsAssertionSatisfiedRequest request) throws NoAssertionEvaluatorFound,
        NoSubjectToEvaluateException,
        InsufficientInformationToEvaluate {

        if (request.getSubject() == null)
        {
            throw new NoSubjectToEvaluateException("The subject: "
                + request.getSubject() + " Could not be evaluated, as it was not an Approval Request.");
        }

        IsAssertionSatisfiedResult result = new IsAssertionSatisfiedResult();
         // This starting value is also what the walk returns when nothing in it calls
         // setSatisfied. For example, an empty list of nominations, or a match operator other than
         // EQUALS or NOT_EQUALS, leaves NotApplicable.
         result.setSatisfied(EvaluationResult.NotApplicable);

        if(request != null && request.getSubject() instanceof ApprovalRequest &&
            request.getSubject() != null && request.getAssertion() != null)
        {
            EvaluatedBySpecificPersonAssertion evaluatedBySpecificPersonAssertion = (EvaluatedBySpecificPersonAssertion)request.getAssertion();
            ApprovalRequest approvalRequest = (ApprovalRequest) request.getSubject();
            EvaluatorNomination nominatedEvaluator = approvalRequest.getNominatedEvaluator();

            return determinePolicyViolations(nominatedEvaluator, evaluatedBySpecificPersonAssertion, result);
        }

        return result;
    }


    /**
     * Fills in and returns the same result object it was given. A nomination that is neither a
     * ListOfNominations nor an IndividualNomination throws RuntimeException. A null
     * nominatedEvaluator also throws, because instanceof is false for null.
     */
    private IsAssertionSatisfiedResult determinePolicyViolations(EvaluatorNomination nominatedEvaluator,
        EvaluatedBySpecificPersonAssertion evaluatedBySpecificPersonAssertion,
        IsAssertionSatisfiedResult result)
    {
        // the assertion holds a bare person id; turn it into a full person URI
        if(evaluatedBySpecificPersonAssertion.getEvaluator() == null ||
            !evaluatedBySpecificPersonAssertion.getEvaluator().startsWith("http://www.agency.example/person/"))
        {
            // This changes the assertion object the caller passed in. A later call with the same
            // assertion then passes the startsWith test and is not prefixed a second time. For
            // example, an evaluator value of 1234 becomes the person prefix followed by 1234.
            evaluatedBySpecificPersonAssertion.setEvaluator("http://www.agency.example/person/"+evaluatedBySpecificPersonAssertion.getEvaluator());
        }

        if(nominatedEvaluator instanceof ListOfNominations)
        {
             ListOfNominations listOfNominations = (ListOfNominations)nominatedEvaluator;

             for(EvaluatorNomination evaluatorNomination : listOfNominations.getNominations())
             {
                  checkIfNominatedEvaluatorViolatesPolicy(evaluatorNomination, evaluatedBySpecificPersonAssertion, result);
                  // EQUALS is any-of: the first matching nominee ends the loop with True.
                  // Non-matching nominees checked before it have already added the assertion to
                  // assertionsThatFailed, so those entries are removed.
                  if(evaluatedBySpecificPersonAssertion.getMatch() == EqualityMatchOperator.EQUALS &&
                      result.getSatisfied() == EvaluationResult.True)
                  {
                      result.getAssertionsThatFailed().removeAll(Collections.singleton(evaluatedBySpecificPersonAssertion));
                      break;
                  }
                  // NOT_EQUALS fails as soon as one top-level nominee is the named person, or has
                  // no URI. The loop stops there, and the failure entry stays in
                  // assertionsThatFailed.
                  if(evaluatedBySpecificPersonAssertion.getMatch() == EqualityMatchOperator.NOT_EQUALS &&
                      result.getSatisfied() == EvaluationResult.False)
                  {
                      break;
                  }
             }
             // Outcomes of the list walk: with EQUALS and no match, the result is False, with one
             // failure entry for each individual checked. With NOT_EQUALS, when every URI is
             // present and none matches, the result is True.
             return result;
        }
        else if (nominatedEvaluator instanceof IndividualNomination)
        {
             IndividualNomination individualNomination = (IndividualNomination)nominatedEvaluator;
             // A single nominee is checked once, with no list-level cleanup.
             checkIfNominatedEvaluatorViolatesPolicy(individualNomination, evaluatedBySpecificPersonAssertion, result);
             return result;
        }
        else
        {
              throw new RuntimeException("Unsupported evaluator type.");
        }
    }

    /**
     * A null URI fails under both operators. A nested list is walked depth-first with no early
     * exit, so inside it the last nominee's comparison sets the value while failure entries keep
     * adding up.
     */
    private void checkIfNominatedEvaluatorViolatesPolicy (EvaluatorNomination evaluatorNomination,
                                                          EvaluatedBySpecificPersonAssertion evaluatedBySpecificPersonAssertion,
                                                          IsAssertionSatisfiedResult result)
    {
        if(evaluatorNomination instanceof IndividualNomination)
        {
              IndividualNomination individualNomination = (IndividualNomination)evaluatorNomination;
              if(evaluatedBySpecificPersonAssertion.getMatch() == EqualityMatchOperator.EQUALS)
              {
                  if(individualNomination.getEvaluatorInfo().getPersonalInfo().getUri() != null && individualNomination.getEvaluatorInfo().getPersonalInfo().getUri().equals(evaluatedBySpecificPersonAssertion.getEvaluator()))
                  {
                      result.setSatisfied(EvaluationResult.True);
                  }
                  else {
                      // The entry is added before False is set. The same assertion can appear
                      // several times, once per failed nominee.
                      result.getAssertionsThatFailed().add(evaluatedBySpecificPersonAssertion);
                      result.setSatisfied(EvaluationResult.False);
                  }
              }
              else if (evaluatedBySpecificPersonAssertion.getMatch() == EqualityMatchOperator.NOT_EQUALS)
              {
                  if(individualNomination.getEvaluatorInfo().getPersonalInfo().getUri() != null && !individualNomination.getEvaluatorInfo().getPersonalInfo().getUri().equals(evaluatedBySpecificPersonAssertion.getEvaluator()))
                  {
                      result.setSatisfied(EvaluationResult.True);
                  }
                  else {
                      result.getAssertionsThatFailed().add(evaluatedBySpecificPersonAssertion);
                      result.setSatisfied(EvaluationResult.False);
                  }
              }
        }
        else if (evaluatorNomination instanceof ListOfNominations)
        {
             for(EvaluatorNomination nestedNomination : ((ListOfNominations)evaluatorNomination).getNominations())
             {
                  checkIfNominatedEvaluatorViolatesPolicy(nestedNomination,
                      evaluatedBySpecificPersonAssertion, result);
             }
        }
    }
}
