/*
 * Passes startScheduler on to the injected StatementUploadSchedulerLocal bean, so callers start
 * the timer through this facade instead of reaching the scheduler directly.
 */
package session.statement.utilities;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
public class StatementUploadSchedulerFacadeBean implements StatementUploadSchedulerFacadeLocal{
    
    @EJB
    StatementUploadSchedulerLocal statementUploadSchedulerLocal;

    @Override
    public void startScheduler() {
        statementUploadSchedulerLocal.startScheduler();
    }
    
}
