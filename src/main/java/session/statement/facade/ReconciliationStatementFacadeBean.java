package session.statement.facade;

import java.io.File;

import javax.ejb.Local;
import javax.ejb.Stateless;

import session.statement.utilities.AbstractCSVToXMLImport;

/**
 * Stateless implementation reached only through the ReconciliationStatementFacadeLocal view.
 */
@Stateless
@Local(ReconciliationStatementFacadeLocal.class)
public class ReconciliationStatementFacadeBean implements ReconciliationStatementFacadeLocal {

    @Override
    public boolean generateXML(AbstractCSVToXMLImport csvToXML, File csvFile) {
        return false;
    }
}
