/*
 * Dispatches an assertion to the evaluator for its concrete type. That evaluator is either an
 * override object in the context data or a class whose name is built from the assertion's class
 * and instantiated reflectively. This class registers itself in the context as the assertion
 * evaluator when none is set, so composite evaluators send their children back through it. Before
 * delegating, it injects CDI dependencies into the chosen evaluator and asks the policy evaluator
 * to check the context data for it.
 */
package com.dortanex.policy.evaluator.impl;

import com.dortanex.policy.evaluator.InvalidContextDataException;
import com.dortanex.policy.evaluator.IsContextDataValidRequest;
import com.dortanex.policy.evaluator.NoAssertionEvaluatorFound;
import com.dortanex.policy.evaluator.NoSubjectToEvaluateException;
import com.dortanex.policy.evaluator.PolicyEvaluator;
import com.dortanex.policy.evaluator.assertion.AssertionEvaluator;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedRequest;
import com.dortanex.policy.evaluator.assertion.IsAssertionSatisfiedResult;
import com.dortanex.transit._2008a.Assertion;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.enterprise.inject.spi.AnnotatedType;
import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.inject.spi.InjectionTarget;
import javax.inject.Inject;

@Stateless
@Local (AssertionEvaluator.class)
public class AssertionEvaluatorImpl implements AssertionEvaluator {
	    // Used only to check context data before delegation; setPolicyEvaluator lets code outside
	    // the container supply it.
	    @EJB
	    private PolicyEvaluator policyEvaluator;

	// May be null outside a CDI container, in which case evaluators get no injection and a warning
	// is logged.
	@Inject
	BeanManager beanManager;

	Logger logger = Logger.getLogger(AssertionEvaluatorImpl.class.getName());


	@Override
	@TransactionAttribute(value = TransactionAttributeType.NOT_SUPPORTED)
	public IsAssertionSatisfiedResult isAssertionSatisfied(
			IsAssertionSatisfiedRequest request)
			throws NoAssertionEvaluatorFound, NoSubjectToEvaluateException,
			InsufficientInformationToEvaluate, InvalidContextDataException {

		// Must please the global validity rules of an evaluator first.
		if (request.getSubject() == null) {
			throw new NoSubjectToEvaluateException();
		}

		// Registering this dispatcher lets the all-of and any-of evaluators resolve each child by
		// type; an evaluator already in the context is kept.
		if (request.getEvaluatorContext().getAssertionEvaluator() == null) {
			request.getEvaluatorContext().setAssertionEvaluator(this);
		}

		// As soon as we know that we must be able
		// to resolve an implementation we can inject the assertion evaluator
		// from the evaluator context
		// if present.
		AssertionEvaluator assertionEvaluator = null;
		// An override under this key replaces the naming lookup for every assertion type and must
		// implement AssertionEvaluator, or the cast fails.
		if (request.getEvaluatorContext() != null && request.getEvaluatorContext().getData().get("overrideAssertionEvaluator") != null)
			assertionEvaluator = (AssertionEvaluator) request.getEvaluatorContext().getData().get("overrideAssertionEvaluator");

		try {
			if (assertionEvaluator == null) {
				logger.fine("########################: "
						+ toNamingConvention(request.getAssertion()));
				Class<?> cls = Class.forName(toNamingConvention(request.getAssertion()));
				// A new instance is created on every call, so the target class needs an accessible
				// no-argument constructor; failures here surface as RuntimeException.
				Object o = cls.newInstance();
				if (!(o instanceof AssertionEvaluator))
					throw new NoAssertionEvaluatorFound(request.getAssertion(),
							request.getAssertion().getClass().getName());
				else
					assertionEvaluator = (AssertionEvaluator) o;

			}
			injectDependencies(assertionEvaluator);
			IsContextDataValidRequest validateContextRequest = new IsContextDataValidRequest();
			validateContextRequest.setContext(request.getEvaluatorContext());
			validateContextRequest.setEvaluator(assertionEvaluator);
			// The returned value is ignored, so this check can stop evaluation only by throwing.
			policyEvaluator.IsContextDataValid(validateContextRequest);

			return assertionEvaluator.isAssertionSatisfied(request);

		} catch (ClassNotFoundException e) {
			logger.log(Level.SEVERE,
					"Unable to find proper evaluator for "
							+ request.getAssertion(), e);
			throw new NoAssertionEvaluatorFound(request.getAssertion(),
					request.getAssertion().getClass().getName()
							+ " Nested Exception: " + e.getMessage());
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}

	}

	
	@SuppressWarnings({
		"rawtypes",
		"unchecked"
	})
	private void injectDependencies(AssertionEvaluator assertionEvaluator) {
		if (beanManager != null) {
			AnnotatedType annotatedType = beanManager
					.createAnnotatedType(assertionEvaluator.getClass());
			InjectionTarget injectionTarget = beanManager
					.createInjectionTarget(annotatedType);
			injectionTarget.inject(assertionEvaluator, beanManager.createCreationalContext(null));
		} else
			logger.warning("No BeanManager available, unable to inject dependencies into: "+ assertionEvaluator);
	}

	// Uses the simple class name. For example, CarClassAssertion maps to
	// com.dortanex.policy.evaluator.impl.CarClassAssertionEvaluator.
	private static String toNamingConvention(Assertion assertion) {
		String[] n = assertion.getClass().getName().split("\\.");

		String nme = n[n.length - 1];
		// The base package is read from PolicyEvaluator at runtime, so evaluators must sit in the
		// impl subpackage beside it.
		return PolicyEvaluator.class.getPackage().getName() + ".impl." + nme
				+ "Evaluator";
	}

    public void setPolicyEvaluator ( PolicyEvaluator policyEvaluator )
    {
        this.policyEvaluator = policyEvaluator;
    }

}
