/*
 * Local EJB contract for merchant companies: lookups, creation of companies, suppliers and bare
 * merchants, status and detail edits, and travel agency queries. Lookups differ in how a miss is
 * reported, by null, MerchantNotFound, UnknownCompanyException, UnkownCompanyException or
 * EntityNotFoundException, so check each method.
 */
package session.service.merchant;

import com.dortanex.administration.province.ProvinceNotFoundException;

import dataTransferObject.company.CompanyDTO;
import dataTransferObject.contact.ContactDTO;

import entity.Merchants;

import java.util.List;

import javax.ejb.Local;
import javax.persistence.EntityNotFoundException;

import session.service.UnknownCompanyException;
import session.service.UnkownCompanyException;

import utility.CreateBasicCompanyDTO;
import utility.CreateCompanyDTO;
import utility.SupplierDTO;

@Local
public interface MerchantsServiceLocal {

     /**
      * Throws MerchantNotFound for an unknown id or any lookup failure, while getCompany returns
      * null.
      */
     Merchants getMerchant(Long merchantId) throws MerchantNotFound;

    CompanyDTO getCompanyDTO(Long companyId) throws UnknownCompanyException;

    Merchants getCompany(Long companyId) throws Exception;

    Merchants getCompanyByName(String companyName) throws EntityNotFoundException;

    String getCompanyURIById(Long companyId);

    /**
     * Throws UnkownCompanyException, a class separate from the UnknownCompanyException used by
     * other methods.
     */
    Merchants getCompanyByURI(String companyURI) throws UnkownCompanyException;

    public void persistCompany(CreateCompanyDTO companyDTO) throws Exception;

    public void addSupplier(SupplierDTO supplierDTO) throws Exception;

    List<Merchants> getMerchantsList();

    void setEnabled(Long merchantId, boolean enabled) throws UnknownCompanyException;

    void changeMerchantName(Long merchantId, String merchantName) throws UnknownCompanyException;

    void changeMerchantVatNumber(Long merchantId, String vatNumber) throws UnknownCompanyException;

    void changeMerchantContactDetails(Long merchantId, ContactDTO contactDTO) throws UnknownCompanyException, ProvinceNotFoundException;

    /**
     * Persists and returns a merchant without member or contact.
     */
    Merchants createBasicMerchant(CreateBasicCompanyDTO companyDTO);
    
    GetLinkedAgenciesResponse getLinkedAgencies(GetLinkedAgenciesRequest request);

    SearchAgenciesResponse searchAgenciesByName(SearchAgenciesRequest searchAgenciesRequest);
}
