/*
 * Boundary assertion stored under the discriminator carclass_assertion whose value is one
 * IndustryCarClass constant.
 */
package com.dortanex.policy.entity.rental;

import com.dortanex.policy.entity.core.BoundaryAssertion;
import com.dortanex.transit._2008a.rental.IndustryCarClass;

import java.io.Serializable;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.Enumerated;

@Entity
@DiscriminatorValue("carclass_assertion")
public class CarClassAssertion extends BoundaryAssertion implements Serializable {

	private IndustryCarClass industryClass;

	/**
	 * With no EnumType given, the constant is stored as its ordinal, so reordering
	 * IndustryCarClass constants changes the meaning of rows already saved.
	 */
	@Enumerated
	public IndustryCarClass getIndustryClass() {
		return industryClass;
	}

	public void setIndustryClass(IndustryCarClass industryClass) {
		this.industryClass = industryClass;
	}

}
