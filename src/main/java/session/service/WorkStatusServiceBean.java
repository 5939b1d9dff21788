/*
 * Reads work statuses by id or by action name through the injected EntityManager, returning null
 * in both cases when nothing matches instead of throwing.
 */
package session.service;

import entity.WorkStatus;

import java.util.Iterator;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(WorkStatusServiceLocal.class)
public class WorkStatusServiceBean implements WorkStatusServiceLocal {
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public WorkStatus getWorkStatus(Long workStatusId) throws Exception {
        // find returns null for an unknown id.
        return entityManager.find(WorkStatus.class, workStatusId);
    }

    @Override
    public WorkStatus getWorkStatusByActionName(String workStatusActionName) throws Exception {
        WorkStatus workStatus = null;

        Query queryToRunToGetWorkStatusByName = entityManager.createNamedQuery("WorkStatus.findByName");

        // The name binds to the named query's first positional parameter, and the unchecked cast
        // below relies on that query returning WorkStatus rows.
        queryToRunToGetWorkStatusByName.setParameter(1, workStatusActionName);

        List<WorkStatus> workStatusList = (List<WorkStatus>) queryToRunToGetWorkStatusByName.getResultList();

        Iterator workStatusListIterator = workStatusList.iterator();

        // Takes the first match. A name with no match returns null,
        // and any further matches are ignored.
        if (workStatusListIterator.hasNext()) {
            workStatus = (WorkStatus) workStatusListIterator.next();
        }

        return workStatus;
    }
}
