/*
 * Local EJB contract for fetching a trip status by its id.
 */
package session.service;

import entity.TripStatus;

import javax.ejb.Local;

@Local
public interface TripStatusServiceLocal {
    public TripStatus getTripStatus(Long tripStatusId) throws Exception;
}
