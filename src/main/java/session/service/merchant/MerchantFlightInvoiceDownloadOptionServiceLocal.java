/*
 * Local EJB view giving a merchant's invoice download options, null when none exist, or a
 * duplicates error.
 */
package session.service.merchant;

import entity.MerchantFlightInvoiceDownloadOptions;

import utility.exception.DuplicateInvoiceDownloadOptions;

public interface MerchantFlightInvoiceDownloadOptionServiceLocal {

    MerchantFlightInvoiceDownloadOptions getMerchantFlightInvoiceDownloadOptions(Long merchantId) throws DuplicateInvoiceDownloadOptions;
}
