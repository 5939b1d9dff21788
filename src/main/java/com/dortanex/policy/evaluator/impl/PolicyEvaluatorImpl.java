/*
 * Evaluates a policy against a subject by handing each of its constraints to the injected
 * ConstraintEvaluator and merging the per-constraint results into one overall result. It also
 * checks context data for an evaluator. For each ContextDataDependency annotation on the
 * evaluator's class, it confirms the key is present in the context and that its value has the
 * declared type.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.EvaluationResult;
import com.dortanex.policy.evaluator.EvaluatorContext;
import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.IsContextDataValidRequest;
import com.dortanex.policy.evaluator.IsContextDataValidResult;
import com.dortanex.policy.evaluator.IsPolicySatisfiedRequest;
import com.dortanex.policy.evaluator.IsPolicySatisfiedResult;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.PolicyEvaluator;
import com.dortanex.policy.evaluator.constraint.ConstraintEvaluator;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedRequest;
import com.dortanex.policy.evaluator.constraint.IsConstraintSatisfiedResult;
import com.dortanex.policy.evaluator.dependency.ContextDataDependencies;
import com.dortanex.policy.evaluator.dependency.ContextDataDependency;
import com.dortanex.transit._2008a.Constraint;

import java.lang.annotation.Annotation;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * This class is a stateless EJB which evaluates policies.
 * 
 * Its main operation takes an object which is evaluated (known
 * as a "subject" of evaluation) and a TEMPO policy and returns whether
 * the object satisfies the constraints in the policy.
 * 
 *
 */
@Stateless
@Local(PolicyEvaluator.class)
public class PolicyEvaluatorImpl implements PolicyEvaluator {
	
	/**
	 * Constructor
	 */
	public PolicyEvaluatorImpl() {
		
	}
	
	
	/**
	 * Injected by the EJB container; the setter at the end allows wiring outside a container.
	 */
	@EJB
	private ConstraintEvaluator constraintEvaluator;

	@Override
	public IsPolicySatisfiedResult isPolicySatisfied(IsPolicySatisfiedRequest request) throws NoAssertionEvaluatorFound, NoSubjectToEvaluateException, InsufficientInformationToEvaluate, InvalidContextDataException {
		IsPolicySatisfiedResult result = new IsPolicySatisfiedResult();
		// Stays NotApplicable only when the policy has no constraints.
		result.setSatisfied(EvaluationResult.NotApplicable);
		
		// One request object is reused for every constraint, and only its constraint is replaced
		// per iteration.
		IsConstraintSatisfiedRequest consRequest = new IsConstraintSatisfiedRequest();
		consRequest.setSubject(request.getSubject());
		// A missing context is replaced by an empty one, so constraint evaluators never receive a
		// null context.
		if (request.getEvaluatorContext()==null) {
			consRequest.setEvaluatorContext(new EvaluatorContext());
		} else {
			consRequest.setEvaluatorContext(request.getEvaluatorContext());
		}
		
		for(Constraint constraint :request.getPolicy().getConstraint()) {
			consRequest.setConstraint(constraint);
			IsConstraintSatisfiedResult consResult = constraintEvaluator.isConstraintSatisfied(consRequest);
			// Each constraint overwrites the previous value. Without failures the outcome is the
			// last constraint's result, e.g. True then NotApplicable gives NotApplicable.
			result.setSatisfied(consResult.getSatisfied());
			if (result.getSatisfied()==EvaluationResult.False) {
				result.getConstraintsThatFailed().add(consResult);
			}
		}
		
		// It's a false if any of the evaluations returned false
		if (result.getConstraintsThatFailed().size()>0) {
			// Needed because a later non-False result overwrites an earlier False. For example,
			// False then True leaves the field True, but one failure is recorded, so the result is
			// reset to False.
			result.setSatisfied(EvaluationResult.False);
		}
		
		
		return result;
	}
	

	public void setConstraintEvaluator(ConstraintEvaluator constraintEvaluator) {
		this.constraintEvaluator = constraintEvaluator;
	}
	

	/**
	 * Reflects over an evaluator and examines its ContextDataDependency annotations;
	 * if they exist it will ensure that the ContextData is valid.
	 */
	@Override
	public IsContextDataValidResult IsContextDataValid(IsContextDataValidRequest request) throws InvalidContextDataException {
		IsContextDataValidResult result = new IsContextDataValidResult();
		
		// Handles both the container annotation holding several dependencies and a single
		// dependency placed directly on the class.
		Annotation[] annoations = request.getEvaluator().getClass().getAnnotations();
		for(Annotation annotation :annoations) {
			if (annotation instanceof ContextDataDependencies ) {
				ContextDataDependencies deps = (ContextDataDependencies)annotation;
				ContextDataDependency[] values = deps.value();
				for(ContextDataDependency value :values) {
					validate(value, request);
				}
			}

			if (annotation instanceof ContextDataDependency ) {
				ContextDataDependency dep = (ContextDataDependency)annotation;
				validate(dep, request);
			}
		}
		
		// The result is returned unchanged; invalid data is reported only by the exception thrown
		// from validate.
		return result;
	}


	private void validate(ContextDataDependency dependency, IsContextDataValidRequest request) throws InvalidContextDataException {
		String property = dependency.key();
		@SuppressWarnings("rawtypes")
		Class propertyClass = dependency.type();
		Object object = request.getContext().getData().get(property);
		// A key that is absent, or mapped to null, fails the same way.
		if (object == null) {
			throw new InvalidContextDataException(request.getEvaluator(),property, request.getContext());
		}else if (!propertyClass.isAssignableFrom(object.getClass())) {
			throw new InvalidContextDataException(request.getEvaluator(),property, request.getContext(), propertyClass,object.getClass());
		}
	}


}
