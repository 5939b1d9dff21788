package com.dortanex.profile.integration.synchronise;

/**
 * Signals that the organisation of a profile update is not known.
 */
public class CompanyDoesNotExist extends Exception {

	private static final long serialVersionUID = 1L;

	private String via;

	public CompanyDoesNotExist(String message, String via) {
		super(message);
		this.via = via;
	}

	public String getVia() {
		return via;
	}
}
