/*
 * Local EJB contract for listing a company's statements, loading and scoring one statement's
 * items, updating an item, and reconciling a statement or a set of items by id.
 */
package session.statement.reconciliation;

import java.util.Collection;

import javax.ejb.Local;

@Local
public interface StatementReconciliationService {
	Collection<StatementSummary> retrieveStatements(Long companyId);

	CardStatementItemsDetails retrieveStatementItems(Long statementId);

	void updateStatementItem(CardStatementItemDetail statementItemDetail) throws Exception;

	void reconcileStatement(Long statementId);
	
	void reconcileStatementItems(Collection<Long> amexItemsIds);
}
