/*
 * Carries the input for the currency transformation: the provisioning DTO to map and the traveller
 * entities to turn into participants.
 */
package com.dortanex.transit.transformation.currency;

import dataTransferObject.currencyProvisioning.CurrencyProvisioningDTO;

import entity.Person;

import java.util.List;

public class GenerateTransITCurrencyRequest {

	/**
	 * When this is null, transformCurrency returns an empty provisioning and skips every mapping
	 * step.
	 */
	private CurrencyProvisioningDTO currencyProvisioning;

	/**
	 * Passed on to the person transformer as given; the single-argument constructor leaves it
	 * null.
	 */
	private List<Person> travellers;

	public GenerateTransITCurrencyRequest() {
	}

	public GenerateTransITCurrencyRequest(final CurrencyProvisioningDTO currencyProvisioning) {

		setCurrencyProvisioning(currencyProvisioning);
	}

	public GenerateTransITCurrencyRequest(final CurrencyProvisioningDTO currencyProvisioning,
			final List<Person> travellers) {

		setCurrencyProvisioning(currencyProvisioning);
		setTravellers(travellers);
	}

	/**
	 * @return Returns the currencyProvisioning.
	 */
	public CurrencyProvisioningDTO getCurrencyProvisioning() {
		return currencyProvisioning;
	}

	/**
	 * @param currencyProvisioning
	 *            The currencyProvisioning to set.
	 */
	public void setCurrencyProvisioning(final CurrencyProvisioningDTO currencyProvisioning) {
		this.currencyProvisioning = currencyProvisioning;
	}

	/**
	 * @return Returns the travellers.
	 */
	public List<Person> getTravellers() {
		return travellers;
	}

	/**
	 * @param travellers
	 *            The travellers to set.
	 */
	public void setTravellers(final List<Person> travellers) {
		this.travellers = travellers;
	}

}
