package session.statement.facade;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Issuer;
import com.dortanex.suppliers.Supplier;

import entity.accommodation.Hotel;
import entity.statement.CarItemDetail;
import entity.statement.FlightItemDetail;
import entity.statement.HotelCardMerchant;
import entity.statement.HotelItemDetail;
import entity.statement.OriginalAmexLineItem;
import entity.statement.Statement;
import entity.statement.StatementItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.xml.sax.SAXException;

import session.statement.service.StatementServiceLocal;

@Stateless
@Local({StatementFacadeLocal.class})
@Supplier(value = "http://www.dinersclub.com")
public class DinersStatementFacadeBean implements StatementFacadeLocal {

    @PersistenceContext
    EntityManager em;
    @Inject
    @Supplier(value = "http://www.dinersclub.com")
    StatementServiceLocal dinersStatementServiceBean;

    @Override
    public void runReconciliation(File csvFile, Long ownerId) {

        try {
            // Create XML File based in CSV File
            File xmlFile = null;
            // A SAXException from XML creation is printed here and rethrown. Every exception goes to
            // the outer catch, which prints it and rethrows it so that the transaction rolls back.
            try {
                xmlFile = dinersStatementServiceBean.createXMLFile(csvFile, ownerId);
            } catch (SAXException ex) {
                System.out.println("Error creating XML File: " + ex.getMessage());
                ex.printStackTrace();
                throw ex;
            }
            System.out.println("Diners Done creating XML file (" + xmlFile.getName() + ")...");
            // Based on the created XML file create records in the DB
            Statement statement = dinersStatementServiceBean.createDBRecordsFromXML(xmlFile);
            System.out.println("Diners Done creating DB Records from XML...");
            // Based on the CSV file create records in the DB
            dinersStatementServiceBean.createDBRecordsFromCSV(csvFile, statement);
            System.out.println("Diners Done creating DB records from CSV...");
            // Help to begin matching the records i.e. Match Hotels, Cars and Flights
            // Go through the statement items
            List<StatementItem> statementItems = statement.getStatementItem();
            // A null or empty item list skips matching, and the method still reports completion.
            if ((statementItems != null) && (statementItems.size() > 0)) {
                for (StatementItem statementItem : statementItems) {
                    // Case #1. Where an bookings has been made for a particular flight ticket
                    if (statementItem.getStatementItemDetail() instanceof FlightItemDetail) {
                        // Perform matching using Air_ticket Bookings
                        dinersStatementServiceBean.matchFlightRecords(statementItem);
                    }
                    // Case #2. Matching Hotel bookings
                    else if (statementItem.getStatementItemDetail() instanceof HotelItemDetail) {
                        // Perform matching using Accommodation Bookings
                        dinersStatementServiceBean.matchHotelRecords(statementItem);
                    }
                    // This is a separate check, not part of the flight/hotel else-if chain. Car
                    // matching is tested even after one of those has run.
                    if (statementItem.getStatementItemDetail() instanceof CarItemDetail) {
                        dinersStatementServiceBean.matchCarRecords(statementItem);
                    }
                }
            }
            System.out.println("Diners Done matching the records...");
        } catch (Exception ex) {
            System.err.println("Exception occurred, ROLLINGBACK everything: " + ex.getMessage());
            ex.printStackTrace();
            throw new EJBException(ex);
        }
    }

    // Unlike the Amex version, rows with a missing or empty Hotel ID are skipped, and there is no
    // trim. An all-space id reaches Long.valueOf, throws, and ends the loop.
    private void createHotelCardMerchants(File csvFile) {
        // Read in a list of card merchant names and Hotel mappings for Diners
        FileReader file = null;
        BufferedReader reader = null;
        LabeledCSVParser lcsv = null;
        try {
            file = new FileReader(csvFile);
            reader = new BufferedReader(file);
            lcsv = new LabeledCSVParser(new CSVParser(reader));

            while (lcsv.getLine() != null) {
                String hotelCardMerchant = lcsv.getValueByLabel("Card Name");
                String strHotelId = lcsv.getValueByLabel("Hotel ID");
                if ((strHotelId == null) || (strHotelId.equals("")))
                    continue;
                Long hotelId = Long.valueOf(strHotelId);
                // em.find returns null when no hotel has the id, so a mapping can be saved without
                // a hotel.
                Hotel hotel = em.find(Hotel.class, hotelId);
                HotelCardMerchant hcm = new HotelCardMerchant();
                hcm.setIssuer(Issuer.DINERS_CLUB_CARD);
                hcm.setHotel(hotel);
                hcm.setIssuerMerchantName(hotelCardMerchant);
                em.persist(hcm);
            }
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace();
        } finally {
            // Closes the parser, then the reader, then the file. Any failure while closing is only
            // printed.
            try {
                lcsv.close();
                reader.close();
                file.close();
            } catch (IOException ex) {
                System.err.println("Problem closing file: " + ex.getMessage());
            } catch (Exception ex) {
                System.err.println("Error occurred in createFromCSVFile: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void deleteStatement(Long statementId) {
        dinersStatementServiceBean.deleteStatement(statementId);
    }

    @Override
    public void reRunReconciliation(Long statementId) {
        try {
            // An unknown id finds no statement and so no items to match.
            dinersStatementServiceBean.reReconcileStatement(em.find(Statement.class, statementId));
        } catch (Exception ex) {
            System.err.println("reRunReconciliation encountered an Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void reReconcileStatementItem(OriginalAmexLineItem amexLineItem) {
        try {
            // Re-read by id so that the service works on an item of this persistence context.
            StatementItem statementItem = em.find(StatementItem.class, amexLineItem.getStatementItem().getId());
            if (statementItem != null) {
                dinersStatementServiceBean.reReconcileStatementItem(statementItem);
            } else
                System.err.println("StatementItem not found...");
        } catch (Exception ex) {
            System.err.println("StatementItem reReconciliation encountered an Exception: " + ex.getMessage());
            ex.printStackTrace();
        }
    }
}
