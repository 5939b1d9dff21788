/*
 * JPA entity for a composite assertion, stored under discriminator anyofassertion_assertion, whose
 * children come from the list inherited from CompositeAssertion.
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
@DiscriminatorValue(value = "anyofassertion_assertion")
public class AnyOfAssertion extends CompositeAssertion {
	

	
	/**
	 * The override only adds the mapping: children record their owner in anyof_assertion_id, a
	 * column separate from AllOfAssertion's allof_assertion_id, and cascade ALL spreads persist
	 * and remove to them.
	 */
	@Override
	@OneToMany(cascade=CascadeType.ALL)
	@JoinColumn(name="anyof_assertion_id")
	public List<Assertion> getAssertions() {
		return super.getAssertions();
	}

	

}
