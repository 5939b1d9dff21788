/*
 * Local interface for turning XML statement periods and items into entities; item conversion looks
 * up bank accounts and suppliers in lists supplied by the caller.
 */
package session.statement.service;

import entity.statement.BankAccount;
import entity.statement.StatementItem;
import entity.statement.StatementPeriod;
import entity.statement.Supplier;

import java.util.List;

import javax.ejb.Local;

@Local
public interface StatementHeaderServiceLocal {

	StatementPeriod setStatementPeriodFromXML(
			com.dortanex.reconcilliation.StatementPeriod statementPeriod);

	StatementItem setStatementItemFromXML(com.dortanex.reconcilliation.StatementItem statementItem, List<BankAccount> bankAccounts, List<Supplier> suppliers);

}
