package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.policy.evaluator.constraint.ConstraintEvaluator;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedRequest;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;

import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Evaluates a constraint in two steps: an optional applicableWhen trigger decides whether the
 * requirement assertion is checked at all. Both steps go to the injected assertion evaluator.
 */
@Stateless
@Local(ConstraintEvaluator.class)
public class ConstraintEvaluatorImpl implements ConstraintEvaluator {

	Logger logger = Logger.getLogger( ConstraintEvaluatorImpl.class.getName() );

	@EJB
	AssertionEvaluator assertionEvaluator;

	@Override
	public IsConstraintSatisfiedResult isConstraintSatisfied(IsConstraintSatisfiedRequest request) throws NoAssertionEvaluatorFound,
																									 NoSubjectToEvaluateException,
																									 InsufficientInformationToEvaluate,
																									 InvalidContextDataException
	{
		//create a default result, and set the constraint satisfy
		//evalution to be 'NotApplicable' then we'll overwrite 
		//if something specific occurs.			
		IsConstraintSatisfiedResult result = new IsConstraintSatisfiedResult();
		// The result carries its constraint so callers can tie each outcome back to its source.
		result.setConstraint( request.getConstraint() );
		result.setSatisfied(EvaluationResult.NotApplicable); 
		
		IsAssertionSatisfiedRequest assertionRequest = new IsAssertionSatisfiedRequest();
		// This one request is reused for both the trigger and the requirement, so they share the
		// same subject and evaluator context.
		assertionRequest.setSubject( request.getSubject() );
		assertionRequest.setEvaluatorContext( request.getEvaluatorContext() );
		
		IsAssertionSatisfiedResult assertionResult = new IsAssertionSatisfiedResult();

		//if there's an applicableWhen element,
		//then we need to see if there's a match.
		if( request.getConstraint().getApplicableWhen() != null ) {
			assertionRequest.setAssertion( request.getConstraint().getApplicableWhen() );
			// Any trigger outcome other than True, including False and NotApplicable, makes the
			// whole constraint NotApplicable rather than failed. When a trigger is present, the
			// request must carry an evaluator context, because the trigger is stored in it.
			assertionResult = assertionEvaluator.isAssertionSatisfied( assertionRequest );
			
			//If the trigger wasn't matched,
			//then we can safely bail ...
			if( assertionResult.getSatisfied() != EvaluationResult.True ) 
				return result;			

			//... otherwise we'll need
			//to set the evaluation context so
			//that we know under what conditions
			//it was we satisfied the assert.
			assertionRequest.getEvaluatorContext().setEvaluationTrigger( request.getConstraint().getApplicableWhen() );
		}
		
		//if there's no requirement then we need to bail with a not applicable evaluation
		if( request.getConstraint().getRequirement() == null ) {
			result.setSatisfied( EvaluationResult.NotApplicable );
			return result;
		}
		
		//if we've gotten here assertionRequest 
		//must either only contain a constraint's requirement
		//or it must have a trigger.  As either the request 
		//had no trigger (as in the case of a simple constraint) 
		//or the trigger evaluated to true.
		assertionRequest.setAssertion( request.getConstraint().getRequirement() );
		// The context still holds the trigger set above, so the requirement evaluation can see
		// which condition made it apply.
		assertionResult = assertionEvaluator.isAssertionSatisfied( assertionRequest );
		
		result.setSatisfied( assertionResult.getSatisfied() );
		if( assertionResult.getSatisfied() == EvaluationResult.False ) {
			// The nested assertion result is recorded here, not the assertion itself as the
			// assertion evaluators do.
			result.getAssertionsThatFailed().add( assertionResult );
		} 
		return result;
	}

	/**
	 * Lets the assertion evaluator be supplied without EJB injection.
	 */
	public void setAssertionEvaluator(AssertionEvaluator assertionEvaluator) {
		this.assertionEvaluator = assertionEvaluator;
	}
}
