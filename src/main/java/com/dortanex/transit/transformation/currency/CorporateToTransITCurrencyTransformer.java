package com.dortanex.transit.transformation.currency;

/**
 * Contract for mapping a corporate currency provisioning request onto a TransIT
 * CurrencyProvisioning.
 */
public interface CorporateToTransITCurrencyTransformer {
	
	/**
	 * 
	 * @param generateTransITCurrencyRequest
	 * @return A GenerateTransITCurrencyResponse wrapping the mapped
	 *         CurrencyProvisioning, which is left empty when the request holds
	 *         no currency provisioning.
	 */
	GenerateTransITCurrencyResponse transformCurrency(GenerateTransITCurrencyRequest generateTransITCurrencyRequest);
	
}
