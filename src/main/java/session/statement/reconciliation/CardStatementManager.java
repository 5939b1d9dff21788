/*
 * Loads one statement's item details through the injected reconciliation service. Any exception
 * from that call is logged and swallowed, so loadUp returns null rather than throwing.
 */
package session.statement.reconciliation;

import javax.ejb.EJB;

import org.apache.log4j.Logger;

public class CardStatementManager {
	@EJB
	StatementReconciliationService statementReconciliationService;
	
	
	public CardStatementItemsDetails loadUp(Long statementId) {
		CardStatementItemsDetails csid = null;
		
		try {
			csid = statementReconciliationService.retrieveStatementItems(statementId);
		} catch (Exception e) {
			logger.error("Exception encountered doing JNDI lookup.", e);
		}
		
		return csid;
	}

	static Logger logger = Logger.getLogger(CardStatementManager.class);
}
