/*
 * Declares two local operations for Imperial statements: re-reconciling an item by its managed id,
 * and listing a statement's items as ImperialStatementItemDAO objects.
 */
package session.statement.service;

import entity.statement.ImperialStatement;

import java.util.List;

import javax.ejb.Local;

import session.statement.utilities.ImperialStatementItemDAO;

/**
 * Imperial statement local interface.
 */
@Local
public interface ImperialStatementServiceLocal {

    public ImperialStatement reReconcileImperialItem(Long managedItemId);

    public List<ImperialStatementItemDAO>  getImperialStatementDAOList(Long statementId);
}
