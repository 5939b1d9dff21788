/*
 * Local EJB contract for loading a car rental statement from CSV and reconciling it.
 */
package session.statement.service;

import entity.statement.Statement;

import java.io.File;

import javax.ejb.Local;

@Local
public interface CarStatementServiceLocal {
    public void reconcile(Statement statement);
    public Statement loadStatement(File csvFile, Long companyId);
}
