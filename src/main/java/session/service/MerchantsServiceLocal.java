/*
 * Local EJB view of the merchant service: lookups by id, name and URI, a DTO view, the full list,
 * and creation of companies and suppliers. Each lookup signals a miss its own way, so callers must
 * handle null or that method's exception.
 */
package session.service;

import dataTransferObject.company.CompanyDTO;

import entity.Merchants;

import java.util.List;

import javax.ejb.Local;
import javax.persistence.EntityNotFoundException;

import utility.CreateCompanyDTO;
import utility.SupplierDTO;

@Local
public interface MerchantsServiceLocal {
	CompanyDTO getCompanyDTO(Long companyId) throws UnknownCompanyException;

	Merchants getCompany(Long companyId) throws Exception;

	Merchants getCompanyByName(String companyName)
			throws EntityNotFoundException;

	String getCompanyURIById(Long companyId);

	Merchants getCompanyByURI(String companyURI) throws UnkownCompanyException;

	void persistCompany(CreateCompanyDTO companyDTO) throws Exception;

	void addSupplier(SupplierDTO supplierDTO) throws Exception;

	List<Merchants> getMerchantsList();
}
