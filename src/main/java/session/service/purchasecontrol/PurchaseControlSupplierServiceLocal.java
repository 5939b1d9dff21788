package session.service.purchasecontrol;

import javax.ejb.Local;

import session.service.CompanyDoesNotExistException;

/**
 * Service to retrieve the an array of supplier information for a company.
 */
@Local
public interface PurchaseControlSupplierServiceLocal {

	/**
	 * Retrieves all of the purchase control suppliers for a company
	 * 
	 * @param companyPurchaseControlSupplierRequest {@link CompanyPurchaseControlSupplierRequest}
	 * @return {@link CompanyPurchaseControlSupplierResponse}
	 * @throws CompanyDoesNotExistException
	 */
	CompanyPurchaseControlSupplierResponse findCompanyPurchaseControlSuppliers(
	        CompanyPurchaseControlSupplierRequest companyPurchaseControlSupplierRequest) throws CompanyDoesNotExistException;

}
