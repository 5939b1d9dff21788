/*
 * Looks up the purchase control suppliers linked to a company: it rejects a request without a
 * company id, runs the named query for the company's link rows, unwraps each row into its supplier
 * and returns them in a response object. The container supplies the entity manager.
 */
package session.service.purchasecontrol.impl;

import entity.CompanyPurchaseControlSupplier;
import entity.PurchaseControlSupplier;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import session.service.CompanyDoesNotExistException;
import session.service.purchasecontrol.CompanyPurchaseControlSupplierRequest;
import session.service.purchasecontrol.CompanyPurchaseControlSupplierResponse;
import session.service.purchasecontrol.PurchaseControlSupplierServiceLocal;

/**
 * Retrieves the purchase control suppliers for a company.
 */
@Stateless
@Local(PurchaseControlSupplierServiceLocal.class)
public class PurchaseControlSupplierServiceImpl implements PurchaseControlSupplierServiceLocal {

	@PersistenceContext
	EntityManager entityManager;

	@Override
	public CompanyPurchaseControlSupplierResponse findCompanyPurchaseControlSuppliers(
	        CompanyPurchaseControlSupplierRequest companyPurchaseControlSupplierRequest) throws CompanyDoesNotExistException {

		// Only a null id is rejected; an id that matches no rows gives an empty supplier list, not
		// this exception.
		if (companyPurchaseControlSupplierRequest.getCompanyId() == null) {
			throw new CompanyDoesNotExistException("Cannot identify Company without company id");
		}

		TypedQuery<CompanyPurchaseControlSupplier> namedQuery = entityManager.createNamedQuery(
		        "CompanyPurchaseControlSupplier.findAllByCompanyId", CompanyPurchaseControlSupplier.class);

		// The named query takes the company id as positional parameter 1.
		namedQuery.setParameter(1, companyPurchaseControlSupplierRequest.getCompanyId());

		List<PurchaseControlSupplier> purchaseControlSuppliers = new ArrayList<>();

		// Suppliers keep the query's result order, and a supplier reached through two link rows is
		// added twice.
		for (CompanyPurchaseControlSupplier companyPurchaseControlSupplier : namedQuery.getResultList()) {
			purchaseControlSuppliers.add(companyPurchaseControlSupplier.getPurchaseControlSupplier());
		}

		return new CompanyPurchaseControlSupplierResponse(purchaseControlSuppliers);
	}

}
