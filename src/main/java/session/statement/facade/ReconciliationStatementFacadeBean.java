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
        // No owner is named here, so the converter writes its own default owner. The converters
        // answer null when a conversion fails, and the XML must hold something; they name no
        // schema, so there is none to validate against.
        File xmlFile = csvToXML.transformCSVToXML(csvFile, null);
        return xmlFile != null && xmlFile.length() > 0;
    }
}
