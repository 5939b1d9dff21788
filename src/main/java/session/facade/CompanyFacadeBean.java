package session.facade;

import entity.Merchants;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

import session.service.merchant.MerchantsServiceLocal;

import utility.CreateCompanyDTO;
import utility.SupplierDTO;

/**
 * The session facade that serves as an interface
 * between the client(s) and the appropriate session beans. It
 * it also serves as a chokepoint between 2 layers and as a mechanism
 * to provide a single, unified interface to the session services and/or 
 * entities to client layers.
 *
 */
@Stateless
@Local(CompanyFacadeLocal.class)
public class CompanyFacadeBean implements CompanyFacadeLocal {


    /**
     * Exceptions from getCompany and getMerchantsList reach the caller; persistMerchant and
     * addSupplier print theirs and rethrow them to the caller.
     */
    Logger logger = Logger.getLogger(CompanyFacadeBean.class);
    @PersistenceContext
    EntityManager em;
    @EJB
    MerchantsServiceLocal merchantsService;

    /**
     * It gets the company object by company identifier
     *
     * @param companyId company identifier
     * @return company object
     * @throws Exception if the company details could not be retrieved
     */
    @Override
    public Merchants getCompany(Long companyId) throws Exception {
        // Exceptions from the service are not caught here.
        return merchantsService.getCompany(companyId);
    }

    /**
     * It persist the company details
     *
     * @param createCompanyDTO DTO class containing the details
     * @throws Exception if the company details could not be persisted
     */
    @Override
    public void persistMerchant(CreateCompanyDTO createCompanyDTO) throws Exception {
        // Failures are printed and then rethrown, so callers see when nothing
        // was persisted.
        try {
            merchantsService.persistCompany(createCompanyDTO);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void addSupplier(SupplierDTO supplierDTO) throws Exception {
        // Same handling as persistMerchant: a failure is printed and rethrown to the caller.
        try {
            merchantsService.addSupplier(supplierDTO);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public List<Merchants> getMerchantsList() {
        return merchantsService.getMerchantsList();
    }
}
