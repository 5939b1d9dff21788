/*
 * Local EJB view whose one call takes a CSV-to-XML converter and a CSV file and answers a boolean.
 */
package session.statement.facade;

import java.io.File;

import javax.ejb.Local;

import session.statement.utilities.AbstractCSVToXMLImport;

@Local
public interface ReconciliationStatementFacadeLocal {

    boolean generateXML(AbstractCSVToXMLImport csvToXML, File csvFile);
}
