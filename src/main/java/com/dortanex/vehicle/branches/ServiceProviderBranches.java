/*
 * Local EJB contract for the service providers a company has included for branch setup: list a
 * company's inclusion rows, add one and get its id, or remove it.
 */
package com.dortanex.vehicle.branches;

import entity.CarSupplierInclusionList;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ServiceProviderBranches {

    List<CarSupplierInclusionList> getServiceProvidersWithBranchesConfiguredForCompany(Long companyId);

    Long setServiceProviderBranchInclusionForCompany(Long companyId, Long serviceProviderMerchantId) throws UnknowCompanyException, UnknownServiceProviderException;

    void removeServiceProviderBranchInclusionForCompany(Long companyId, Long serviceProviderMerchantId) throws UnknowCompanyException;

}
