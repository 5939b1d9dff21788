/*
 * Local view shared by the car-rental facades: load and reconcile a CSV, reconcile stored
 * statements in bulk, or reconcile one by id.
 */
package session.statement.facade;

import java.io.File;

import javax.ejb.Local;

@Local
public interface CarStatementFacadeLocal {

    void runReconciliation(File csvFile, Long companyId);

    void backRunReconciliation();

    void reconcile(Long statementId);
}
