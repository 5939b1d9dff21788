package com.dortanex.payment.cards;

import java.io.Serializable;

/**
 * Refers to a stored card by its uri and description, without its details.
 */
public class CardReference implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uri;
	private String description;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
