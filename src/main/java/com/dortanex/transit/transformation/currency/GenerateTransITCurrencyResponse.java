/*
 * Wraps the CurrencyProvisioning produced by transformCurrency so it can be returned to the
 * caller.
 */
package com.dortanex.transit.transformation.currency;

import com.dortanex.transit._2008a.payment.CurrencyProvisioning;

public class GenerateTransITCurrencyResponse {

	/**
	 * transformCurrency sets this to a non-null, possibly empty provisioning; the no-argument
	 * constructor leaves it null.
	 */
	private CurrencyProvisioning currencyProvisioning;

	public GenerateTransITCurrencyResponse() {
	}

	public GenerateTransITCurrencyResponse(final CurrencyProvisioning currencyProvisioning) {

		setCurrencyProvisioning(currencyProvisioning);
	}

	/**
	 * @return Returns the currencyProvisioning.
	 */
	public CurrencyProvisioning getCurrencyProvisioning() {
		return currencyProvisioning;
	}

	/**
	 * @param currencyProvisioning
	 *            The currencyProvisioning to set.
	 */
	public void setCurrencyProvisioning(final CurrencyProvisioning currencyProvisioning) {
		this.currencyProvisioning = currencyProvisioning;
	}
}
