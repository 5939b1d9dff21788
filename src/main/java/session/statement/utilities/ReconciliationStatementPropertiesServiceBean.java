/*
 * Finds the statement-upload properties for the merchant that owns a statement. It loads the
 * statement by id, takes its owner, then queries the one ReconciliationStatementUploadProperties
 * row for that merchant.
 */
package session.statement.utilities;

import entity.Merchants;
import entity.statement.ReconciliationStatementUploadProperties;
import entity.statement.Statement;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class ReconciliationStatementPropertiesServiceBean implements ReconciliationStatementPropertiesServiceLocal {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public ReconciliationStatementUploadProperties findReconciliationStatementPropertiesByStatementId(Long statementId) throws Exception {
        // An unknown id makes find return null, and getOwner on the next line then throws
        // NullPointerException.
        Statement statement = entityManager.find(Statement.class, statementId);
        Merchants merchant = statement.getOwner();
        Query findReconPropertiesByOwnerQry = entityManager.createQuery("SELECT o FROM ReconciliationStatementUploadProperties"
                + " o WHERE o.merchant = :merchant").setParameter("merchant", merchant);
        // No matching row raises NoResultException and several rows raise
        // NonUniqueResultException; both reach the caller.
        return (ReconciliationStatementUploadProperties) findReconPropertiesByOwnerQry.getSingleResult();
    }
}
