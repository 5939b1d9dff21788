/*
 * Local EJB view for looking up the statement-upload properties of a statement's owner by
 * statement id.
 */
package session.statement.utilities;

import entity.statement.ReconciliationStatementUploadProperties;

import javax.ejb.Local;

@Local
public interface ReconciliationStatementPropertiesServiceLocal {

    ReconciliationStatementUploadProperties findReconciliationStatementPropertiesByStatementId(Long statementId) throws Exception;
}
