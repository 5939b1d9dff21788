/*
 * Reconciles an American Express statement CSV against the statement items already recorded for a
 * statement, then stores every CSV row as an OriginalAmexLineItem on that statement.
 * createDBRecordsFromCSV loads the statement's items once, then for each row picks a flight,
 * chauffeur/shuttle car, rental car or hotel matching path from the row's description. Each path
 * links the row to the first candidate item that no earlier line item already claims, and
 * isStatementItemMatched enforces that one-to-one link. The collected line items are merged and
 * flushed in one step at the end, so any failure aborts the whole file.
 */
package session.statement.service;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Issuer;
import com.dortanex.suppliers.Supplier;

import entity.statement.CarItemDetail;
import entity.statement.FlightItemDetail;
import entity.statement.HotelItemDetail;
import entity.statement.OriginalAmexLineItem;
import entity.statement.Statement;
import entity.statement.StatementItem;
import entity.statement.StatementItemDetail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

import session.statement.utilities.AbstractCSVToXMLImport;
import session.statement.utilities.CreateAmexXML;
import session.statement.utilities.TicketDetails;

/**
 * Stateless session bean exposed through StatementServiceLocal; createXMLFile delegates to an
 * overload inherited from ReconciliationStatementServiceBean, fixed to the American Express
 * issuer.
 */
@Stateless
@Supplier("http://www.americanexpress.com")
@Local(StatementServiceLocal.class)
public class AmexStatementServiceBean extends ReconciliationStatementServiceBean {

    /**
     * Container-injected persistence context used for the statement-item query, the final merge
     * and flush, and deletion.
     */
    @PersistenceContext
    EntityManager em;
    
    /**
     * Used only on the hotel path, to check whether the description's supplier prefix has any
     * known hotel names for this issuer.
     */
    @Inject
    HotelCardMerchantServiceLocal hcm;
    
    private static Logger logger = Logger.getLogger(AmexStatementServiceBean.class);

    @Override
    public void createDBRecordsFromCSV(File csvFile, Statement statement) {
        // Declared outside the try so the finally block can close them; the two period dates stay
        // null until the first data row sets them.
        FileReader file = null;
        LabeledCSVParser lcsv = null;
        BufferedReader reader = null;
        Calendar endDate = null;
        Calendar startDate = null;
        try {

            file = new FileReader(csvFile);
            reader = new BufferedReader(file);
            lcsv = new LabeledCSVParser(new CSVParser(reader));

            List<StatementItem> statementItems;
            // Loaded once per file; every row is matched against this same list, so items added
            // during this import are not candidates.
            statementItems = em.createQuery("select statementItem FROM StatementItem statementItem WHERE statementItem.statement = :statement")
                    .setParameter("statement", statement).getResultList();

            // Starts from the statement's existing line items, so statement items linked by an
            // earlier import count as already claimed and new rows are appended to the same list.
            List<OriginalAmexLineItem> amexStatementItems = (statement.getAmexstatementLineItems() != null ? statement.getAmexstatementLineItems() : new ArrayList<OriginalAmexLineItem>());

            // LabeledCSVParser takes the first CSV line as the header labels, so this loop sees
            // data rows only; each label read below must exist in that header.
            while (lcsv.getLine() != null) {
                OriginalAmexLineItem amexStatement = new OriginalAmexLineItem();

                String accountName = lcsv.getValueByLabel("Account name").trim();
                String csvStatementPeriod = lcsv.getValueByLabel("Statement Period").trim();
                String accountNumber = lcsv.getValueByLabel("Account Number").trim();
                String controlAccount = lcsv.getValueByLabel("Control Account").trim();
                String plasticNumber = lcsv.getValueByLabel("Plastic Number").trim();
                String transType = lcsv.getValueByLabel("transaction type").trim();
                String transDate = lcsv.getValueByLabel("transaction date").trim();
                String processDate = lcsv.getValueByLabel("Process Date").trim();
                String referenceNumber = lcsv.getValueByLabel("Reference Number").trim();
                String description = lcsv.getValueByLabel("Description").trim();
                String reference = lcsv.getValueByLabel("Reference").trim();
                String transAmount = lcsv.getValueByLabel("Amount").trim();

                // The period is parsed only from the first data row and reused for every later
                // row. It must split on "-" into exactly two parts, otherwise the thrown exception
                // is wrapped into an EJBException and nothing is stored.
                if (startDate == null && endDate == null) {
                    String[] splitPeriod = csvStatementPeriod.split("-");
                    if (splitPeriod.length != 2) {
                        throw new Exception("Cannot extract Statement Period from Statement");
                    } else {
                        String csvStartDate = splitPeriod[0].trim();
                        startDate = CreateAmexXML.getDate(csvStartDate);

                        String csvEndDate = splitPeriod[1].trim();
                        endDate = CreateAmexXML.getDate(csvEndDate);
                    }
                }

                // The reference doubles as the order number that the flight and rental car paths
                // compare with each candidate's cost allocation.
                String orderNumber = reference;
                String reservationNumber = "";
                String pnrNumber = "";
                String ticketNumber = "";
                String customerName = "";
                String rentalAgreementNumber = "";

                // Both row dates are resolved with the statement period bounds taken from the
                // first row, and the car and hotel paths compare them by calendar day.
                Calendar transactionDate = AbstractCSVToXMLImport.getDate(transDate, startDate, endDate);
                Calendar procDate = AbstractCSVToXMLImport.getDate(processDate, startDate, endDate);

                // Rebuilt for every row from the same query result, split by the concrete detail
                // type; items with any other detail type are never candidates.
                List<StatementItemDetail> flightItemDetails = new ArrayList<StatementItemDetail>();
                List<StatementItemDetail> hotelItemDetails = new ArrayList<StatementItemDetail>();
                List<StatementItemDetail> carItemDetails = new ArrayList<StatementItemDetail>();

                List<FlightItemDetail> matchedFlightItemDetails = new ArrayList<FlightItemDetail>();
                List<HotelItemDetail> matchedHotelItemDetails = new ArrayList<HotelItemDetail>();
                LinkedList<CarItemDetail> matchedCarItemDetails = new LinkedList<CarItemDetail>();

                for (StatementItem statementItem : statementItems) {
                    if (statementItem.getStatementItemDetail() instanceof FlightItemDetail) {
                        flightItemDetails.add(statementItem.getStatementItemDetail());
                    } else if (statementItem.getStatementItemDetail() instanceof HotelItemDetail) {
                        hotelItemDetails.add(statementItem.getStatementItemDetail());
                    } else if (statementItem.getStatementItemDetail() instanceof CarItemDetail) {
                        carItemDetails.add(statementItem.getStatementItemDetail());
                    }
                }

                BigDecimal amount = null;
                try {
                    // Everything except digits, dots and minus signs is stripped, so "$1,234.50"
                    // becomes "1234.50" and "-45.00 CR" becomes "-45.00". Text that still fails to
                    // parse, such as an empty string, becomes zero.
                    transAmount = transAmount.replaceAll("[^\\d.-]", "");
                    amount = new BigDecimal(transAmount);
                } catch (NumberFormatException ne) {
                    amount = new BigDecimal(0);
                } catch (NullPointerException ex) {
                    logger.error("Transaction Amount is null...");
                    amount = new BigDecimal(0);
                }

                CreateAmexXML createAmexXML = new CreateAmexXML();
                // A non-null result sends the row to the flight path; a null result leaves only
                // the three description prefixes below to select that path.
                TicketDetails ticketDetails = createAmexXML.getTicketDetailsFromAmex(description);
                
                StatementItem statementItem = null;
                // The flight path is taken when ticket details were parsed, or when the
                // description starts with one of three prefixes and the reference is not empty.
                if (ticketDetails != null || ((description.toLowerCase().startsWith("rendarel".toLowerCase()) ||
                        description.toLowerCase().startsWith("1 time".toLowerCase()) ||
                        description.toLowerCase().startsWith("mango".toLowerCase()))
                        && !reference.equals(""))) {
                    if (ticketDetails == null) {
                        // Only the first six characters of the reference become the ticket number;
                        // a shorter reference is used whole. On this path customerName
                        // stays empty, so only flight details with an empty passenger name can
                        // match.
                        ticketNumber = reference.substring(0, Math.min(6, reference.length()));
                    } else {
                        ticketNumber = ticketDetails.getTicketNumber();
                        customerName = ticketDetails.getPassengerName();
                    }
                    // Amounts are compared with compareTo, so 12.5 and 12.50 are equal. The ticket
                    // number may equal either the detail's ticket number or its reservation
                    // number. The order number and passenger name must also match exactly.
                    for (StatementItemDetail statementItemDetail : flightItemDetails) {
                        FlightItemDetail flightItemDetail = (FlightItemDetail) statementItemDetail;
                        if ((flightItemDetail.getTicketNumber().equals(ticketNumber) || flightItemDetail.getReservationNumber().equals(ticketNumber)) &&
                                flightItemDetail.getStatementItem().getCost().getAmount().compareTo(amount) == 0 &&
                                flightItemDetail.getStatementItem().getCostAllocation().getOrderNumber().equals(orderNumber) &&
                                flightItemDetail.getPassengerName().equals(customerName)) {
                            statementItem = statementItemDetail.getStatementItem();
                            // A candidate already linked to a line item is passed over, and the
                            // search goes on to the next one; the break happens only after a free
                            // item is linked.
                            if (!isStatementItemMatched(amexStatementItems, statementItem)) {
                                amexStatement.setStatementItem(statementItem);
                                matchedFlightItemDetails.add(flightItemDetail);
                                break;
                            }
                        }
                    }
                } else if (description.toLowerCase().startsWith("zalvedor chauffeur") ||
                        description.toLowerCase().startsWith("ez shuttle")) {
                    String rentalAgreementNo = "";

                    if (description.toLowerCase().startsWith("zalvedor chauffeur")) {
                        rentalAgreementNo = reference;
                    } else if (description.toLowerCase().startsWith("ez shuttle")) {
                        // reservationNumber is still empty here, so Ez Shuttle rows compare
                        // against the literal "Ez Shuttle" agreement number.
                        rentalAgreementNo = (reservationNumber != null && !reservationNumber.trim().equals("") ? reservationNumber : "Ez Shuttle");
                    }
                    Calendar cTransDate, cProcDate;
                    for (StatementItemDetail statementItemDetail : carItemDetails) {
                        CarItemDetail carItemDetail = (CarItemDetail) statementItemDetail;
                        cTransDate = Calendar.getInstance();
                        cTransDate.setTime(statementItemDetail.getStatementItem().getTransactionDate());

                        cProcDate = Calendar.getInstance();
                        cProcDate.setTime(statementItemDetail.getStatementItem().getProcessDate());

                        // Year, month and day are compared field by field, so time-of-day
                        // differences between stored and CSV dates do not prevent a match.
                        if (cTransDate.get(Calendar.YEAR) == transactionDate.get(Calendar.YEAR) &&
                                cTransDate.get(Calendar.MONTH) == transactionDate.get(Calendar.MONTH) &&
                                cTransDate.get(Calendar.DAY_OF_MONTH) == transactionDate.get(Calendar.DAY_OF_MONTH) &&
                                cProcDate.get(Calendar.YEAR) == procDate.get(Calendar.YEAR) &&
                                cProcDate.get(Calendar.MONTH) == procDate.get(Calendar.MONTH) &&
                                cProcDate.get(Calendar.DAY_OF_MONTH) == procDate.get(Calendar.DAY_OF_MONTH) &&
                                statementItemDetail.getStatementItem().getCost().getAmount().compareTo(amount) == 0 &&
                                carItemDetail.getRentalAgreementNumber().equals(rentalAgreementNo)) {
                            statementItem = statementItemDetail.getStatementItem();
                            if (!isStatementItemMatched(amexStatementItems, statementItem)) {
                                amexStatement.setStatementItem(statementItem);
                                matchedCarItemDetails.add(carItemDetail);
                                break;
                            }
                        }
                    }
                }
                else if (description.toLowerCase().startsWith("imperial") ||
                        description.toLowerCase().startsWith("avis ra#") ||
                        description.toLowerCase().startsWith("zalvedor")) {
                    // Only digits and whitespace survive, and the first space-separated group gets
                    // an "RA" prefix. For example, "AVIS RA# 12345 JHB" becomes "12345" and then
                    // "RA12345"; a description without digits yields just "RA".
                    rentalAgreementNumber = description.replaceAll("[^\\d\\s]", "").trim();
                    rentalAgreementNumber = "RA" + rentalAgreementNumber.split(" ")[0];
                    for (StatementItemDetail statementItemDetail : carItemDetails) {
                        CarItemDetail carItemDetail = (CarItemDetail) statementItemDetail;
                        Calendar cTransDate = Calendar.getInstance();
                        cTransDate.setTime(statementItemDetail.getStatementItem().getTransactionDate());
                        Calendar cProcDate = Calendar.getInstance();
                        cProcDate.setTime(statementItemDetail.getStatementItem().getProcessDate());
                        // This path matches on amount, order number and agreement number only; the
                        // transaction and process dates are not compared.
                        if (statementItemDetail.getStatementItem().getCost().getAmount().compareTo(amount) == 0 &&
                                statementItemDetail.getStatementItem().getCostAllocation().getOrderNumber().equals(orderNumber) &&
                                carItemDetail.getRentalAgreementNumber().equals(rentalAgreementNumber)) {
                            statementItem = statementItemDetail.getStatementItem();
                            if (!isStatementItemMatched(amexStatementItems, statementItem)) {
                                amexStatement.setStatementItem(statementItem);
                                matchedCarItemDetails.add(carItemDetail);
                                break;
                            }
                        }
                    }
                } else if (description.length() > 23) {
                    String supplierName = description.substring(0, 23).trim();
                    List<String> hotelNameList = new ArrayList<String>();
                    hotelNameList = hcm.getDortanexHotelNamesList(Issuer.AMERICAN_EXPRESS_CARD, supplierName);
                    if (hotelNameList != null && hotelNameList.size() > 0) {
                        for (StatementItemDetail statementItemDetail : hotelItemDetails) {
                            Calendar cTransDate = Calendar.getInstance();
                            cTransDate.setTime(statementItemDetail.getStatementItem().getTransactionDate());
                            Calendar cProcDate = Calendar.getInstance();
                            cProcDate.setTime(statementItemDetail.getStatementItem().getProcessDate());
                            // A hotel candidate needs the same transaction day, process day and
                            // amount; no reference or name is checked.
                            if (cTransDate.get(Calendar.YEAR) == transactionDate.get(Calendar.YEAR) &&
                                    cTransDate.get(Calendar.MONTH) == transactionDate.get(Calendar.MONTH) &&
                                    cTransDate.get(Calendar.DAY_OF_MONTH) == transactionDate.get(Calendar.DAY_OF_MONTH) &&
                                    cProcDate.get(Calendar.YEAR) == procDate.get(Calendar.YEAR) &&
                                    cProcDate.get(Calendar.MONTH) == procDate.get(Calendar.MONTH) &&
                                    cProcDate.get(Calendar.DAY_OF_MONTH) == procDate.get(Calendar.DAY_OF_MONTH) &&
                                    statementItemDetail.getStatementItem().getCost().getAmount().compareTo(amount) == 0) {
                                statementItem = statementItemDetail.getStatementItem();
                                if (!isStatementItemMatched(amexStatementItems, statementItem)) {
                                    amexStatement.setStatementItem(statementItem);
                                    matchedHotelItemDetails.add((HotelItemDetail) statementItemDetail);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Unrecognised rows, and rows with no free candidate, are still stored below
                    // without a linked statement item.
                    logger.info("Not sure what is found here.. " + description);
                }

                // Every row is recorded whether or not it matched; the stored amount is the
                // cleaned string, not the raw CSV text.
                amexStatement.setAccountName(accountName);
                amexStatement.setStatementPeriod(csvStatementPeriod);
                amexStatement.setAccountNumber(accountNumber);
                amexStatement.setControlAccount(controlAccount);
                amexStatement.setPlasticNumber(plasticNumber.trim());
                amexStatement.setTransType(transType);
                amexStatement.setTransDate(transDate);
                amexStatement.setProcessDate(processDate);
                amexStatement.setReference(reference);
                amexStatement.setDescription(description);
                amexStatement.setRefNumber(referenceNumber);
                amexStatement.setTransAmount(transAmount);
                amexStatement.setStatement(statement);

                // Adding the row here lets isStatementItemMatched see its link, so later rows in
                // the same file cannot claim the same statement item.
                amexStatementItems.add(amexStatement);
            }
            logger.info("Original Amex Items size: " + amexStatementItems.size());
            logger.info("About to persist the line item...");
            // The line items are persisted through the merge of the statement. The flush makes
            // database errors surface inside this try, where they are wrapped like every other
            // failure.
            statement.setAmexstatementLineItems(amexStatementItems);
            em.merge(statement);
            em.flush();
            logger.info("Persisted..." + statement.getId());
        } catch (Exception ex) {
            logger.info(ex.getMessage());
            ex.printStackTrace();
            // EJBException is a system exception, so a container-managed transaction around this
            // call is rolled back.
            throw new EJBException(ex);
        } finally {
            try {
                // The parser, reader and file reader are closed in that order. Any failure while
                // closing is logged rather than rethrown, so it never replaces the outcome of the
                // try block.
                lcsv.close();
                reader.close();
                file.close();
            } catch (IOException ex) {
                logger.error("Problem closing file: " + ex.getMessage());
                ex.printStackTrace();
            } catch (Exception ex) {
                logger.error("Error occurred in AmexStatementServiceBean.createFromCSVFile: " + ex.getMessage());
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
     * Returns true when any line item in the list already links to a statement item with the same
     * id. Line items without a link are skipped, and ids are compared with compareTo, so both ids
     * must be set.
     */
    private boolean isStatementItemMatched(List<OriginalAmexLineItem> amexItems, StatementItem statementItem) {
        boolean matched = false;
        for (OriginalAmexLineItem amexItem : amexItems) {
            if (amexItem.getStatementItem() != null && amexItem.getStatementItem().getId().compareTo(statementItem.getId()) == 0) {
                matched = true;
                break;
            }
        }

        return matched;
    }
    
    @Override
    public File createXMLFile(File csvFile, Long ownerId) throws SAXException {
        // Fixes the issuer to American Express and leaves the conversion to the inherited
        // three-argument overload.
        return createXMLFile(Issuer.AMERICAN_EXPRESS_CARD, csvFile, ownerId);
    }
}
