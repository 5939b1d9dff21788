package com.dortanex.transIT.tools.core.entity;

/**
 * Thrown when an affiliation does not name the organisation that provides it.
 */
public class ProviderNotSpecified extends Exception {

	private static final long serialVersionUID = 1L;

	public ProviderNotSpecified(String message) {
		super(message);
	}
}
