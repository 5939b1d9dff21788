/*
 * Looks up the one invoice download options row stored for a merchant id. A stateless EJB runs a
 * single JPQL query through its injected EntityManager and maps the two failure cases of
 * getSingleResult: no row returns null, so callers must check for it, and more than one row throws
 * the checked DuplicateInvoiceDownloadOptions instead of picking one.
 */
package session.service.merchant;

import entity.MerchantFlightInvoiceDownloadOptions;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;

import utility.exception.DuplicateInvoiceDownloadOptions;

@Stateless
@Local(MerchantFlightInvoiceDownloadOptionServiceLocal.class)
public class MerchantFlightInvoiceDownloadOptionServiceBean implements MerchantFlightInvoiceDownloadOptionServiceLocal {

    @PersistenceContext
    EntityManager em;

    @Override
    public MerchantFlightInvoiceDownloadOptions getMerchantFlightInvoiceDownloadOptions(Long merchantId) throws DuplicateInvoiceDownloadOptions {
        MerchantFlightInvoiceDownloadOptions options = null;
        try {
            options = (MerchantFlightInvoiceDownloadOptions) em.createQuery("SELECT o FROM MerchantFlightInvoiceDownloadOptions "
                    + "o WHERE o.merchantId = :merchantId")
                    .setParameter("merchantId", merchantId)
                    .getSingleResult();
            return options;
        } catch (NonUniqueResultException e) {
            throw new DuplicateInvoiceDownloadOptions();
        } catch (NoResultException e) {
            return null;
        }
    }
}
