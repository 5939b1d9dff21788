/*
 * Finds the accounts-upload settings for the merchant that owns a statement. It loads the
 * statement by id, takes its owner, then runs a query for the one ReconciliationAccountsUpload row
 * tied to that merchant.
 */
package session.statement.utilities;

import entity.Merchants;
import entity.statement.ReconciliationAccountsUpload;
import entity.statement.Statement;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class ReconciliationAccountsUploadServiceBean implements ReconciliationAccountsUploadServiceLocal {

    @PersistenceContext
    EntityManager entityManager;

    @Override
    public ReconciliationAccountsUpload findReconciliationAccountsUploadPropertiesByStatementId(Long statementId) throws Exception {
        // EntityManager.find returns null for an unknown id, so the next line then throws
        // NullPointerException.
        Statement statement = entityManager.find(Statement.class, statementId);
        Merchants merchant = statement.getOwner();
        Query findAccountsUploadPropertiesByOwnerQry = entityManager.createQuery("SELECT o FROM ReconciliationAccountsUpload"
                + " o WHERE o.merchant = :merchant").setParameter("merchant", merchant);
        // getSingleResult throws NoResultException if the merchant has no row and
        // NonUniqueResultException if it has several; both reach the caller.
        return (ReconciliationAccountsUpload) findAccountsUploadPropertiesByOwnerQry.getSingleResult();
    }
}
