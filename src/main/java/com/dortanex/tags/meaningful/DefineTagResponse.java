/*
 * Returns the predicate of a newly defined tag, marked not null for bean validation.
 */
package com.dortanex.tags.meaningful;

import javax.validation.constraints.NotNull;

public class DefineTagResponse {

	@NotNull
	private String predicate;

	public String getPredicate() {
		return predicate;
	}

	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}

}
