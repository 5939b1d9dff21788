/*
 * Local contract for statement lookups: a company's statements, one owner's reconciliation header
 * summaries, and a single statement by id. Only the first method declares a general checked
 * exception.
 */
package session.service;

import entity.statement.Statement;

import java.util.List;

import javax.ejb.Local;
import javax.persistence.EntityNotFoundException;

import session.statement.utilities.ReconciliationStatementHeaderDAO;

@Local
public interface RetrieveStatementsServiceLocal {

    public List<Statement> getIssuerStatement(Long companyId) throws Exception;

    public List<ReconciliationStatementHeaderDAO> getReconciliationStatementHeadersByOwnerID(Long ownerId);

    public Statement getStatementById(Long statementId) throws EntityNotFoundException;
}
