package com.dortanex.tags.meaningful;

/**
 * The results of a update tag definition request.
 * 
 * @see UpdateTagDefinitionRequest
 */
public class UpdateTagDefinitionResponse {

	private String predicateUri;

	/**
	 * Returns the predicate for the updated tag definition.
	 * 
	 * @return the predicate URI of the updated tag definition, must not be
	 *         <code>null</code>
	 */
	public String getPredicateUri() {
		return predicateUri;
	}

	/**
	 * Set the predicate of the updated tag definition.
	 * 
	 * @param predicateUri
	 *            the predicate URI of the updated tag definition, must not be
	 *            <code>null</code>
	 */
	public void setPredicateUri(String predicateUri) {
		this.predicateUri = predicateUri;
	}

}
