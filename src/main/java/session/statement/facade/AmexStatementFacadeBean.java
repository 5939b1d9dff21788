/*
 * Imports card statements through a StatementServiceLocal that carries the same @Supplier value as
 * this bean, and keeps only container-injected fields, so calls share no state of their own. A
 * statement import runs three service steps in a fixed order: CSV to an XML file, that XML to a
 * persisted Statement, then the CSV rows attached to that Statement. One specially named CSV is
 * read here instead, creating HotelCardMerchant rows that map card merchant names to hotels. The
 * re-run methods reload records by id and hand them back to the service.
 */
package session.statement.facade;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Issuer;
import com.dortanex.suppliers.Supplier;

import entity.accommodation.Hotel;
import entity.statement.HotelCardMerchant;
import entity.statement.OriginalAmexLineItem;
import entity.statement.Statement;
import entity.statement.StatementItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;

import session.statement.service.StatementServiceLocal;

@Stateless
@Local({StatementFacadeLocal.class})
@Supplier(value = "http://www.americanexpress.com")
public class AmexStatementFacadeBean implements StatementFacadeLocal {

    @PersistenceContext
    EntityManager em;
    // Injected by type together with the @Supplier annotation, so the URL has to agree with the
    // one on the intended service bean.
    @Inject
    @Supplier(value = "http://www.americanexpress.com")
    StatementServiceLocal amexStatementServiceBean;
    Logger logger = Logger.getLogger(AmexStatementFacadeBean.class);

    // A file named AmexHotelCarMerchants2.csv, in any letter case, loads merchant mappings. Any
    // other file is imported as a statement. A failed statement import is printed and rethrown, so
    // its transaction rolls back and the caller sees the failure.
    @Override
    public void runReconciliation(File csvFile, Long ownerId) {

        // This particular file holds the hotel/card merchant mappings rather than a statement
        if (csvFile.getName().equalsIgnoreCase("AmexHotelCarMerchants2.csv")) {
            createHotelCardMerchants(csvFile);
        } else {
            try {
                // The XML file feeds the next step; a null return fails at getName and ends up in
                // the catch below.
                File xmlFile = amexStatementServiceBean.createXMLFile(csvFile, ownerId);
                logger.info("AMEX Done creating XML file (" + xmlFile.getName() + ")...");
                // The Statement returned here is what the CSV step attaches its rows to, so this
                // step must come before it.
                Statement statement = amexStatementServiceBean.createDBRecordsFromXML(xmlFile);
                logger.info("AMEX Done creating DB Records from XML...");
                amexStatementServiceBean.createDBRecordsFromCSV(csvFile, statement);
                System.out.println("AMEX Done creating DB records from CSV...");
                System.out.println("AMEX Done matching the records...\n");
            } catch (Exception ex) {
                System.err.println("Exception occurred, ROLLINGBACK everything: " + ex.getMessage());
                ex.printStackTrace();
                // EJBException is a system exception, which is what makes the container mark the
                // transaction for rollback.
                throw new EJBException(ex);
            }
        }
    }

    // Reads the CSV with its first row as column labels and persists one HotelCardMerchant per
    // data row, each tagged with the same issuer constant. Failures are logged and not rethrown,
    // so runReconciliation returns normally and rows persisted before the failure are not undone
    // by this method.
    private void createHotelCardMerchants(File csvFile) {
        // Read in a list of card merchant names and Hotel mappings for AMEX
        FileReader file = null;
        BufferedReader reader = null;
        LabeledCSVParser lcsv = null;
        try {
            file = new FileReader(csvFile);
            reader = new BufferedReader(file);
            lcsv = new LabeledCSVParser(new CSVParser(reader));

            // getLine returns null at end of input; each pass makes the next row current for the
            // label lookups below.
            while (lcsv.getLine() != null) {
                String hotelCardMerchant = lcsv.getValueByLabel("Card Name");
                String strHotelId = lcsv.getValueByLabel("Hotel ID");
                // Rows without a hotel id are looked up with id 0
                if ((strHotelId == null) || (strHotelId.trim().equals("")))
                    strHotelId = "0";
                // Only the blank test trims, so Long.valueOf gets the raw text: " 12 " or "abc"
                // throws NumberFormatException, and the catch ends the whole loop at that row.
                Long hotelId = Long.valueOf(strHotelId);
                // When no Hotel has this id, em.find returns null and the mapping is persisted
                // with no hotel.
                Hotel hotel = em.find(Hotel.class, hotelId);
                HotelCardMerchant hcm = new HotelCardMerchant();
                hcm.setIssuer(Issuer.AMERICAN_EXPRESS_CARD);
                hcm.setHotel(hotel);
                hcm.setIssuerMerchantName(hotelCardMerchant);
                em.persist(hcm);
            }
        } catch (Exception ex) {
            logger.error("An exception encountered.", ex);
        } finally {
            try {
                // If the FileReader could not be opened, lcsv is still null, so this throws
                // NullPointerException, which the second catch logs.
                lcsv.close();
                reader.close();
                file.close();
            } catch (IOException ex) {
                logger.error("Problem closing file: ", ex);
            } catch (Exception ex) {
                logger.error("Error occurred in createFromCSVFile. ", ex);
            }
        }
    }

    @Override
    public void deleteStatement(Long statementId) {
        // Passes straight to the service with no lookup or check here.
        amexStatementServiceBean.deleteStatement(statementId);
    }

    @Override
    public void reRunReconciliation(Long statementId) {
        try {
            // An unknown id gives null here, so the getId call below throws; the catch only logs
            // it and nothing reaches the caller.
            Statement statement = em.find(Statement.class, statementId);
            logger.info("Statement in 2nd action: " + statement.getId());
            logger.info("Statement line items size: " + statement.getAmexstatementLineItems().size());
            // The failure is not rethrown, so a failed re-run does not by itself roll back the
            // transaction.
            amexStatementServiceBean.reReconcileStatement(statement);
        } catch (Exception ex) {
            logger.error("reRunReconciliation encountered an Exception.", ex);
        }
    }

    @Override
    public void reReconcileStatementItem(OriginalAmexLineItem amexLineItem) {

        try {

            // A line item with no StatementItem throws NullPointerException here, which the catch
            // reports.
            logger.info("Amex statement item id: " + amexLineItem.getStatementItem().getId());
            // Re-reading by id gives the service an item managed by this persistence context
            // rather than the object the caller passed in.
            StatementItem statementItem = em.find(StatementItem.class, amexLineItem.getStatementItem().getId());
            if (statementItem != null) {
                amexStatementServiceBean.reReconcileStatementItem(statementItem);
                System.err.println("StatementItem reReconciled...");
            } else
                System.err.println("StatementItem not found...");
        } catch (Exception ex) {
            System.err.println("StatementItem reReconciliation encountered an Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
