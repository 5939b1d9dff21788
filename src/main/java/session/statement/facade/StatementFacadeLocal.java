/*
 * Local view of the card-statement facades: import a CSV, delete a statement, or reconcile a
 * stored statement or a single line item again.
 */
package session.statement.facade;

import entity.statement.OriginalAmexLineItem;

import java.io.File;

import javax.ejb.Local;

@Local
public interface StatementFacadeLocal {

    void runReconciliation(File csvFile, Long ownerId);

    void deleteStatement(Long statementId);

    void reRunReconciliation(Long statementId);

    void reReconcileStatementItem(OriginalAmexLineItem amexLineItem);
}
