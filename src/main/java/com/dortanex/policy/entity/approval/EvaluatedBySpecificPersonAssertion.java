package com.dortanex.policy.entity.approval;

import com.dortanex.policy.entity.core.EqualityAssertion;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
* An assertion where we check to see whether a trip has been approved by
* a specific person.
*/
@Entity
@DiscriminatorValue("evaluatedBySpecificPerson_assertion")
public class EvaluatedBySpecificPersonAssertion extends EqualityAssertion {

	/**
	 * A URI that identifies the evaluator.
	*/
	private String evaluator;

	/**
	 * Stored as given; nothing here checks that the value is a URI, so any string, including null,
	 * is accepted.
	 */
	public String getEvaluator() {
		return evaluator;
	}

	public void setEvaluator(String evaluator) {
		this.evaluator = evaluator;
	}
	
}
