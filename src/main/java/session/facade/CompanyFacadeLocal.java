/*
 * Deprecated local contract for company lookup, persisting a company from a DTO, adding a supplier
 * and listing all merchants; only getMerchantsList declares no checked exception.
 */
package session.facade;

import entity.Merchants;

import java.util.List;

import javax.ejb.Local;

import utility.CreateCompanyDTO;
import utility.SupplierDTO;

/*
 * Local interface for the CompanyFacadeBean
 */
@Local
@Deprecated
public interface CompanyFacadeLocal {


    Merchants getCompany(Long companyId) throws Exception;

    void persistMerchant(CreateCompanyDTO createCompanyDTO) throws Exception;

    void addSupplier(SupplierDTO supplierDTO) throws Exception;

    List<Merchants> getMerchantsList();
}
