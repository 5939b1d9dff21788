/*
 * Imports a Diners Club CSV statement into line-item entities attached to an existing Statement,
 * and offers delete and XML export for that issuer. createDBRecordsFromCSV reads each labelled row
 * and normalises its fields: missing values become empty, references are padded, credits get a
 * sign and yyyyMMdd strings become Calendars. It then wraps each row with a StatementItem from the
 * inherited getEntityStatementItem, appends it to the statement's list and merges the statement
 * once after the last row. createXMLFile passes the Diners issuer to the parent's overload, and
 * deleteStatement removes a statement by id.
 */
package session.statement.service;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Issuer;
import com.dortanex.suppliers.Supplier;

import entity.statement.OriginalDinersLineItem;
import entity.statement.Statement;
import entity.statement.StatementItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.xml.sax.SAXException;

/**
 * The Diners cards reconciliation service bean part of the JEE6 by
 * implementing Facade design pattern.
 */
@Stateless
@Supplier(value = "http://www.dinersclub.com")
@Local(StatementServiceLocal.class)
public class DinersStatementServiceBean extends ReconciliationStatementServiceBean {

    /**
     * Container-injected; createDBRecordsFromCSV merges through it and deleteStatement finds and
     * removes through it.
     */
    @PersistenceContext
    EntityManager em;

    /**
     * Reads the labelled CSV and builds one OriginalDinersLineItem per row, each with a
     * StatementItem. The rows are added to the statement's list and the statement is merged. Any
     * exception is printed and rethrown as an EJBException, so the caller sees the failure.
     */
    @Override
    public void createDBRecordsFromCSV(File csvFile, Statement statement) {
        // Declared outside the try so the finally block can close them; they are still null if
        // opening the file throws.
        FileReader file = null;
        LabeledCSVParser lcsv = null;
        BufferedReader reader = null;
        try {

            Calendar startDate = null;
            Calendar endDate = null;
            try {
                file = new FileReader(csvFile);
                reader = new BufferedReader(file);
                // LabeledCSVParser takes the file's first line as column labels, so each getLine
                // call returns one data row and getValueByLabel looks fields up by header name.
                lcsv = new LabeledCSVParser(new CSVParser(reader));

                // New rows are appended after any line items the statement already holds; rows
                // loaded by an earlier call are not checked for.
                List<OriginalDinersLineItem> originalDinersLineItemsList = (statement.getDinersStatementLineItems() == null) ? new ArrayList<OriginalDinersLineItem>() : statement.getDinersStatementLineItems();

                while (lcsv.getLine() != null) {
                    OriginalDinersLineItem dinersStatement = new OriginalDinersLineItem();
                    // A null from getValueByLabel becomes an empty string, so the trim, length and
                    // equals calls below never see null and a missing column just leaves the field
                    // empty.
                    String transType = lcsv.getValueByLabel("Trans Type") == null ? "" : lcsv.getValueByLabel("Trans Type");
                    String cardNumber = lcsv.getValueByLabel("Card Number") == null ? "" : lcsv.getValueByLabel("Card Number");
                    String supplier = lcsv.getValueByLabel("Supplier") == null ? "" : lcsv.getValueByLabel("Supplier");
                    String processDate = lcsv.getValueByLabel("Process Date") == null ? "" : lcsv.getValueByLabel("Process Date");
                    String transDate = lcsv.getValueByLabel("Trans Date") == null ? "" : lcsv.getValueByLabel("Trans Date");
                    String referenceNumber = lcsv.getValueByLabel("Reference Number") == null ? "" : lcsv.getValueByLabel("Reference Number");
                    String customerName = lcsv.getValueByLabel("Customer Name") == null ? "" : lcsv.getValueByLabel("Customer Name");
                    String orderNumber = lcsv.getValueByLabel("Order Number") == null ? "" : lcsv.getValueByLabel("Order Number");
                    String transAmount = lcsv.getValueByLabel("Amount") == null ? "" : lcsv.getValueByLabel("Amount");
                    String debitOrCredit = lcsv.getValueByLabel("Debit Or Credit") == null ? "" : lcsv.getValueByLabel("Debit Or Credit");
                    // No column supplies this value, so every StatementItem built below gets an
                    // empty reservation number.
                    String reservationNumber = "";
                    // The type is trimmed before comparing, so both 0 and 00 count, and the
                    // supplier text matches in any letter case.
                    if (transType.trim().equals("0") || transType.trim().equals("00")) {
                        if (supplier.trim().equalsIgnoreCase("BALANCE BROUGHT FORWARD")) {
                            startDate = Calendar.getInstance();
                            if (processDate.length() == 8) {
                                // Read as yyyyMMdd: characters 0 to 3 give the year, 4 and 5 the
                                // month, the rest the day; the month is lowered by one because
                                // Calendar months start at zero, so 04 becomes 3. Non-digit text
                                // throws NumberFormatException, ending the import as an
                                // EJBException.
                                int processMonth = new Integer(processDate.substring(4, 6));
                                int processDay = new Integer(processDate.substring(6));
                                int processYear = new Integer(processDate.substring(0, 4));
                                startDate.set(processYear, processMonth - 1, processDay);
                            }
                        }
                    }
                    if (transType.trim().equals("70")) {
                        if (supplier.trim().equalsIgnoreCase("CLOSING BALANCE")) {
                            endDate = Calendar.getInstance();
                            if (processDate.length() == 8) {
                                int processMonth = new Integer(processDate.substring(4, 6));
                                int processDay = new Integer(processDate.substring(6));
                                int processYear = new Integer(processDate.substring(0, 4));
                                endDate.set(processYear, processMonth - 1, processDay);
                            }
                        }
                    }
                    // Numeric 12-digit references are padded to 13 digits
                    if (referenceNumber.length() == 12) {
                        // A 12-character reference containing any non-digit is stored as read.
                        if (referenceNumber.matches("\\d+")) {
                            referenceNumber = "0" + referenceNumber;
                        }
                    }

                    dinersStatement.setTransType(transType);
                    dinersStatement.setCardNumber(cardNumber);
                    dinersStatement.setSupplier(supplier);
                    dinersStatement.setProcessDate(processDate);
                    dinersStatement.setTransDate(transDate);
                    dinersStatement.setReferenceNumber(referenceNumber);
                    dinersStatement.setCustomerName(customerName);
                    dinersStatement.setOrderNumber(orderNumber);
                    dinersStatement.setTransAmount(transAmount);
                    dinersStatement.setDebitOrCredit(debitOrCredit);
                    // Calendar.set changes only year, month and day, so the time of day stays at
                    // the current clock time; a transaction date that is not eight characters
                    // leaves the item dated now.
                    Calendar transactionDate = Calendar.getInstance();
                    if (transDate.length() == 8) {
                        int transMonth = new Integer(transDate.substring(4, 6));
                        int transDay = new Integer(transDate.substring(6));
                        int transYear = new Integer(transDate.substring(0, 4));
                        transactionDate.set(transYear, transMonth - 1, transDay);
                    }
                    // Same yyyyMMdd parsing and the same fallback to the current moment, this time
                    // for the process date.
                    Calendar procDate = Calendar.getInstance();
                    if (processDate.length() == 8) {
                        int month = new Integer(processDate.substring(4, 6));
                        int day = new Integer(processDate.substring(6));
                        int year = new Integer(processDate.substring(0, 4));
                        procDate.set(year, month - 1, day);
                    }

                    StatementItem statementItem = null;

                    // Credit entries are stored as negative amounts
                    if (debitOrCredit.trim().equals("C")) {
                        // For example an amount of 12.50 with flag C is passed on as -12.50; a
                        // flag of D or blank leaves it unsigned.
                        transAmount = "-" + transAmount;
                    }
                    statementItem = getEntityStatementItem(orderNumber, transAmount, referenceNumber, reservationNumber, customerName, transactionDate, procDate, supplier);
                    dinersStatement.setStatementItem(statementItem);

                    dinersStatement.setStatement(statement);

                    originalDinersLineItemsList.add(dinersStatement);
                }

                // Set back even when the list came from the statement, so a statement that had no
                // list receives the new one.
                statement.setDinersStatementLineItems(originalDinersLineItemsList);
                // merge copies the statement into the persistence context; the managed copy it
                // returns is not kept, so later edits to the passed object are not tracked.
                em.merge(statement);
            } catch (Exception ex) {
                System.err.println(ex.getMessage());
                ex.printStackTrace();
                // Checked failures, such as a missing file, reach the EJB caller wrapped in an
                // EJBException.
                throw new EJBException(ex);
            }
        } catch (RuntimeException ex) {
            // This outer catch also receives the EJBException thrown just above, printing it again
            // before rethrowing it unchanged.
            System.err.println(ex.getMessage());
            ex.printStackTrace();
            throw ex;
        } finally {
            // If opening the file failed, lcsv is still null and its close throws a
            // NullPointerException, which the second catch only logs.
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
        // Its items, line items and period cascade with it; an unknown id is refused by remove.
        em.remove(em.find(Statement.class, statementId));
    }

    /**
     * The parent overload is chosen by the extra Issuer argument; a SAXException from it passes
     * straight through.
     */
    @Override
    public File createXMLFile(File csvFile, Long ownerId) throws SAXException {
        /**
         * Delegate this method to parent class.
         */
        return createXMLFile(Issuer.DINERS_CLUB_CARD, csvFile, ownerId);
    }

}
