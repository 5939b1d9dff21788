/*
 * JPA entity for a composite assertion, stored under discriminator allofassertion_assertion, whose
 * child assertions live in the list inherited from CompositeAssertion.
 */
package com.dortanex.policy.entity;

import com.dortanex.policy.entity.core.Assertion;
import com.dortanex.policy.entity.core.CompositeAssertion;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;

@Entity
@DiscriminatorValue(value = "allofassertion_assertion")
public class AllOfAssertion extends CompositeAssertion {
	
	/**
	 * The override only attaches the mapping: the foreign key allof_assertion_id is written on the
	 * child assertion rows, and cascade ALL carries persist and remove to them.
	 */
	@Override
	@OneToMany(cascade = CascadeType.ALL)
	@JoinColumn(name = "allof_assertion_id")
	public List<Assertion> getAssertions() {
		return super.getAssertions();
	}
	
	

}
