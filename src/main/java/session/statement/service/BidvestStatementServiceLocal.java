/*
 * Declares a listing of a Bidvest statement's rows as BidvestStatementItemDAO records by statement
 * id, and reReconcileImperialItem taking a row id.
 */
package session.statement.service;

import entity.statement.BidvestStatement;

import java.util.List;

import javax.ejb.Local;

import session.statement.utilities.BidvestStatementItemDAO;

@Local
public interface BidvestStatementServiceLocal {
    public List<BidvestStatementItemDAO> getBidvestStatementDAOList(Long statementId);

    public BidvestStatement reReconcileImperialItem(Long bidvestId);
}
