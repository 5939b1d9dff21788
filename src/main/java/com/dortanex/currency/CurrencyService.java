/*
 * Local business contract for currency lookups and for storing, listing by trip and removing
 * currency provisioning records, which cross this interface as DTOs rather than entities.
 */
package com.dortanex.currency;

import dataTransferObject.currencyProvisioning.CurrencyProvisioningDTO;

import entity.Currency;

import java.util.List;

import javax.ejb.Local;

@Local
public interface CurrencyService{

	public List<Currency> searchCurrencyByNameOrCode(String nameOrCode);

	public List<Currency> retrieveAllCurrencyTypes();

	public void persistCurrencyProvisioning(CurrencyProvisioningDTO curr, String companyName);

	public List<CurrencyProvisioningDTO> findCurrencyDTOsByTripId(Long tripId);

	public void removeCurrencyProvisioning(long currencyProvisioingId)
			throws Exception;
			
}
