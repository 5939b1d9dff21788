package session.facade;

import com.dortanex.auditLog.ViewAuditLogObject;

import java.util.List;

import javax.ejb.Local;

/**
 * The Interface TravelEventFacadeLocal.
 */
@Local
public interface TravelEventFacadeLocal {

    /**
     * Gets the events.
     * 
     * @param tripId the trip id
     * 
     * @return the events
     */
    public List<ViewAuditLogObject> getEvents(Long tripId);
}
