/*
 * Local EJB contract for looking up a work status by id or by action name.
 */
package session.service;

import entity.WorkStatus;

import javax.ejb.Local;

@Local
public interface WorkStatusServiceLocal {
    public WorkStatus getWorkStatus(Long workStatusId) throws Exception;

    public WorkStatus getWorkStatusByActionName(String workStatusActionName) throws Exception;
}
