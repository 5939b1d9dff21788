/*
 * Stores in CarSupplierInclusionList rows which service providers a company includes for branches.
 * All three operations go through the container-managed entity manager and named queries with
 * positional parameters. The add operation reuses an existing company/provider row or creates one,
 * and the remove operation deletes every row for that pair.
 */
package com.dortanex.vehicle.branches;

import entity.CarSupplierInclusionList;
import entity.Merchants;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
public class ServiceProviderBranchesImpl implements ServiceProviderBranches {

    @PersistenceContext
    private EntityManager entityManager;

    @Override
    public List<CarSupplierInclusionList> getServiceProvidersWithBranchesConfiguredForCompany(Long companyId)
    {
        // Parameter 1 is the company id; the untyped query result is returned as the declared list
        // type without a check.
        return entityManager.createNamedQuery("CarSupplierInclusionList.findByCompanyId").setParameter(1, companyId).getResultList();
    }

    @Override
    public Long setServiceProviderBranchInclusionForCompany(Long companyId, Long serviceProviderMerchantId) throws UnknowCompanyException, UnknownServiceProviderException {
        // An existing row for this company and provider short-circuits creation and its id is
        // returned.
        List<CarSupplierInclusionList> carSupplierInclusions = entityManager.createNamedQuery("CarSupplierInclusionList.findByCompanyIdAndServiceProviderMerchantId").setParameter(1, companyId).setParameter(2, serviceProviderMerchantId).getResultList();
        // The merchant lookups run only when no row exists yet, so an existing pair returns its id
        // without checking that either merchant is still present.
        if (carSupplierInclusions.isEmpty()) {
            CarSupplierInclusionList carSupplierInclusionList = new CarSupplierInclusionList();
            // The company is checked before the provider, so when both ids are unknown
            // UnknowCompanyException is the one thrown.
            Merchants company = entityManager.find(Merchants.class, companyId);
            if (company==null)
                throw new UnknowCompanyException();
            Merchants serviceProvider = entityManager.find(Merchants.class, serviceProviderMerchantId);
            if (serviceProvider==null)
                throw new UnknownServiceProviderException();
            carSupplierInclusionList.setCompany(company);
            carSupplierInclusionList.setSupplier(serviceProvider);
            entityManager.persist(carSupplierInclusionList);
            return carSupplierInclusionList.getPreferredSupplier_id();
        } else {
            // If duplicate rows exist for the pair, the id of the first one returned by the query
            // is used.
            return carSupplierInclusions.get(0).getPreferredSupplier_id();
        }
    }

    @Override
    public void removeServiceProviderBranchInclusionForCompany(Long companyId, Long serviceProviderMerchantId) throws UnknowCompanyException {
        List<CarSupplierInclusionList> carSupplierInclusions = entityManager.createNamedQuery("CarSupplierInclusionList.findByCompanyIdAndServiceProviderMerchantId").setParameter(1, companyId).setParameter(2, serviceProviderMerchantId).getResultList();
        // No matching rows means nothing is removed and no exception is raised; every matching
        // row, duplicates included, is removed.
        if (!carSupplierInclusions.isEmpty()) {
            for (CarSupplierInclusionList carSupplierInclusion : carSupplierInclusions) {
                entityManager.remove(carSupplierInclusion);
            }

        }
    }
}
