/*
 * Local EJB view that lists an Avis statement's rows with their matched rentals and re-matches one
 * row by id.
 */
package session.statement.service;

import entity.statement.AvisStatement;

import java.util.List;

import javax.ejb.Local;

import session.statement.utilities.AvisStatementItemDAO;

@Local
public interface AvisStatementServiceLocal {
    public List<AvisStatementItemDAO> getAvisStatementDAOList(Long statementId);
    public AvisStatement reReconcileAvisItem(Long avisId);
}
