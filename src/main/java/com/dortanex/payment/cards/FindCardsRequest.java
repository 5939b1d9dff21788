/*
 * Serializable message carrying one owner string. The no-argument constructor leaves owner null,
 * to be filled through the setter.
 */
package com.dortanex.payment.cards;

import java.io.Serializable;

/**
 * Finds the cards stored for an owner.
 */
public class FindCardsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String owner;

	public FindCardsRequest() {
		super();
	}

	public FindCardsRequest(String owner) {
		super();
		this.owner = owner;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
