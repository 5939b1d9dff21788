/*
 * Local EJB view for looking up the accounts-upload settings of a statement's owner by statement
 * id.
 */
package session.statement.utilities;

import entity.statement.ReconciliationAccountsUpload;

import javax.ejb.Local;

@Local
public interface ReconciliationAccountsUploadServiceLocal {

    ReconciliationAccountsUpload findReconciliationAccountsUploadPropertiesByStatementId(Long statementId) throws Exception;
}
