/*
 * Returns the Supplier with the given name, creating and persisting a new one when the named query
 * Supplier.findByName finds none.
 */
package session.statement.service;

import entity.statement.Supplier;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(SupplierServiceLocal.class)
public class SupplierServiceBean implements SupplierServiceLocal {

	@PersistenceContext
	EntityManager em;	
	
    public SupplierServiceBean() {
    }
    
    @Override
    public Supplier getSupplier(String supplierName) {
    	Supplier supplier = null;
		try {
			Query findSupplierByNameQry = em.createNamedQuery("Supplier.findByName");
			findSupplierByNameQry.setParameter("supplierName", supplierName);
			// getSingleResult throws NoResultException when no row matches, and the handler below
			// deals with it. A NonUniqueResultException caused by duplicate names is not caught
			// and reaches the caller.
			supplier = (Supplier) findSupplierByNameQry.getSingleResult();
		}catch(NoResultException ex){
			supplier = new Supplier();
			supplier.setName(supplierName);
			em.persist(supplier);
		}
		return supplier;
    }
}
