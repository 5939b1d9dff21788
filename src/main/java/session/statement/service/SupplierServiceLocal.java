/*
 * Local interface for fetching a supplier by name or creating one.
 */
package session.statement.service;

import entity.statement.Supplier;

import javax.ejb.Local;

@Local
public interface SupplierServiceLocal {

	Supplier getSupplier(String supplierName);

}
