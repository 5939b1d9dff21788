/*
 * Serializable request that carries a single predicate string, given to the constructor or a
 * setter; the no-argument constructor leaves it null.
 */
package com.dortanex.tags.meaningful;

import java.io.Serializable;

/**
 * Removes the tag definition of a predicate.
 */
public class RemoveTagDefinitionRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String predicate;

	public RemoveTagDefinitionRequest() {
		super();
	}

	public RemoveTagDefinitionRequest(String predicate) {
		super();
		this.predicate = predicate;
	}

	public String getPredicate() {
		return predicate;
	}

	public void setPredicate(String predicate) {
		this.predicate = predicate;
	}

}
