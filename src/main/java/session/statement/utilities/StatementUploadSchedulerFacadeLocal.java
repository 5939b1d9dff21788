/*
 * The local business view exposing only startScheduler for the scheduler facade bean.
 */
package session.statement.utilities;

import javax.ejb.Local;

@Local
public interface StatementUploadSchedulerFacadeLocal {
    
    public void startScheduler();
    
}
