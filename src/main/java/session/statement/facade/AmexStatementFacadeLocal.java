/*
 * Local EJB interface whose one method takes a CSV file and returns nothing.
 */
package session.statement.facade;

import java.io.File;

import javax.ejb.Local;

@Local
public interface AmexStatementFacadeLocal {

    void createRecordsFromCSV(File csvFile);
}
