/*
 * The local business view through which StatementUploadSchedulerFacadeBean reaches the scheduler's
 * startScheduler.
 */
package session.statement.utilities;

import javax.ejb.Local;

@Local
public interface StatementUploadSchedulerLocal {

    public void startScheduler();
    
}
