/*
 * Local contract for fetching a status row by id; a lookup failure surfaces as the unchecked
 * EntityNotFoundException.
 */
package session.service;

import entity.ResStatusTable;

import javax.ejb.Local;
import javax.persistence.EntityNotFoundException;

@Local
public interface ResStatusTableServiceLocal {

    ResStatusTable getStatusById(Integer resStatusId) throws EntityNotFoundException;
}
