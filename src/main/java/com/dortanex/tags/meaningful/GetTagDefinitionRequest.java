/*
 * Serializable request naming the one predicate URI whose tag definition is wanted. Equality and
 * hash code depend only on that URI, so two requests for the same predicate match as map or set
 * keys.
 */
package com.dortanex.tags.meaningful;

import java.io.Serializable;

/**
 * A request to get the tag definition for a predicate.
 * @see GetTagDefinitionResponse
 */
public class GetTagDefinitionRequest implements Serializable {

	public GetTagDefinitionRequest() {

	}

	public GetTagDefinitionRequest(String predicateUri) {
		setPredicateUri(predicateUri);
	}

	private String predicateUri;

	public String getPredicateUri() {
		return predicateUri;
	}

	public void setPredicateUri(String predicateUri) {
		this.predicateUri = predicateUri;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		GetTagDefinitionRequest that = (GetTagDefinitionRequest) o;

		// Null-aware comparison: two null URIs are equal, while a null and a non-null URI are not.
		if (predicateUri != null ? !predicateUri.equals(that.predicateUri) : that.predicateUri != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// A null URI hashes to 0, which keeps hashCode consistent with equals when both URIs are
		// null.
		return predicateUri != null ? predicateUri.hashCode() : 0;
	}

}
