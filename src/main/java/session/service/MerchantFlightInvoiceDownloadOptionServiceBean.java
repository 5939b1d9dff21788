/*
 * Looks up the stored flight invoice download options for a merchant id with JPQL and maps the
 * query outcome to a result. Exactly one match is returned, no match returns null, and more than
 * one raises DuplicateInvoiceDownloadOptions.
 */
package session.service;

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
public class MerchantFlightInvoiceDownloadOptionServiceBean implements
		MerchantFlightInvoiceDownloadOptionServiceLocal {

	@PersistenceContext
	EntityManager em;

	@Override
	public MerchantFlightInvoiceDownloadOptions getMerchantFlightInvoiceDownloadOptions(
			Long merchantId) throws DuplicateInvoiceDownloadOptions {
		MerchantFlightInvoiceDownloadOptions options = null;
		String stringQuery = "SELECT o FROM MerchantFlightInvoiceDownloadOptions o WHERE o.merchantId = :merchantId";
		try {
			options = (MerchantFlightInvoiceDownloadOptions) em
					.createQuery(stringQuery).setParameter("merchantId", merchantId)
					.getSingleResult();
		} catch (NonUniqueResultException e) {
			// The checked exception is created without the JPA exception as its cause.
			throw new DuplicateInvoiceDownloadOptions();
		}catch (NoResultException e){
			//no download options stored for this merchant, so null is returned
			return null;
		}
		return options;
	}
}
