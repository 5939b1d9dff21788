/*
 * Loads a Zalvedor car-rental CSV into a new Statement and then matches its rows to car rentals.
 * loadStatement turns each labelled row into a ZalvedorStatement, parses its check-out and
 * check-in dates, derives the statement period from the check-out dates and persists the
 * statement. reconcile walks the statement's items and persists a ZalveDorRentalMap linking an
 * item to a Carrental whose reservation number equals the item's rental agreement number.
 * reconcile reads the items from getEuropStatementItems, so it works on a statement that
 * loadStatement has filled; both methods share the injected entity manager.
 */
package session.statement.service;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Issuer;

import entity.Merchants;
import entity.carRental.Carrental;
import entity.statement.ZalveDorRentalMap;
import entity.statement.ZalvedorStatement;
import entity.statement.Statement;
import entity.statement.StatementPeriod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * The Zalvedor car rental reconciliation service bean. This is part of the JEE6
 * by implementing Facade design pattern.
 */
@Stateless
public class ZalvedorStatementServiceBean implements CarStatementServiceLocal {

    /**
     * Container-injected; loadStatement persists through it and reconcile queries and persists
     * maps through it.
     */
    @PersistenceContext
    EntityManager em;

    public ZalvedorStatementServiceBean() {
    }

    /**
     * Builds a new Statement from the CSV with issuer ZALVEDOR_RENTAL, brand ZALVEDOR and the
     * merchant with the given id as owner, then persists it. Errors are printed and rethrown as an
     * EJBException.
     */
    @Override
    public Statement loadStatement(File csvFile, Long companyId) {

        // A fresh Statement on every call, so each load creates a separate statement rather than
        // adding to an existing one.
        Statement statement = new Statement();
        FileReader file = null;
        LabeledCSVParser lcsv = null;
        BufferedReader reader = null;
        // Collects only check-out dates that parsed; check-in dates never enter the period
        // calculation.
        List<GregorianCalendar> rentalDatesList = new ArrayList<>();        
        // Both default to the moment of the call and are replaced only when at least one check-out
        // date parsed.
        GregorianCalendar startDate = new GregorianCalendar();
        GregorianCalendar endDate = new GregorianCalendar();
        try {
            try {

                file = new FileReader(csvFile);
                reader = new BufferedReader(file);
                lcsv = new LabeledCSVParser(new CSVParser(reader));

                statement.setIssuer(Issuer.ZALVEDOR_RENTAL);

                // em.find returns null for an unknown id, so the statement is then saved without
                // an owner; a null companyId throws and ends the load as an EJBException.
                Merchants merchant = em.find(Merchants.class, companyId);
                statement.setOwner(merchant);
                statement.setBrand("ZALVEDOR");
                
                // Items are gathered in this local list and attached to the statement only after
                // the last row.
                List<ZalvedorStatement> europStatementItems = (statement.getEuropStatementItems() == null) ? new ArrayList<ZalvedorStatement>() : statement.getEuropStatementItems();

                while (lcsv.getLine() != null) {
                    // Each value is trimmed without a null check, so a label the parser cannot
                    // find stops the whole load with an EJBException.
                    String recordType = lcsv.getValueByLabel("RECORD TYPE").trim();
                    String currency = lcsv.getValueByLabel("CURRENCY").trim();
                    String businessUnitNo = lcsv.getValueByLabel("BUSINESS UNIT NO").trim();
                    String key = lcsv.getValueByLabel("KEY").trim();
                    String transactionType = lcsv.getValueByLabel("TRANSACTION TYPE").trim();
                    String rentalAgreementNo = lcsv.getValueByLabel("RA NO").trim();
                    String sCheckOutDate = lcsv.getValueByLabel("CHECK OUT DATE").trim();
                    String checkOutBranch = lcsv.getValueByLabel("CHECK OUT BRANCH").trim();
                    String sCheckInDate = lcsv.getValueByLabel("CHECK IN DATE").trim();
                    String renter = lcsv.getValueByLabel("RENTER").trim();
                    String exceptionType = lcsv.getValueByLabel("EXCEPTION TYPE").trim();
                    String chargedVehicleGrp = lcsv.getValueByLabel("CHARGED VEHICLE GRP").trim();
                    Integer daysCharged = AvisStatementServiceBean.getIntegerValue(lcsv.getValueByLabel("DAYS CHARGED").trim());
                    Integer kilometresDriven = AvisStatementServiceBean.getIntegerValue(lcsv.getValueByLabel("KMS DRIVEN").trim());
                    BigDecimal rentalCost = AvisStatementServiceBean.getBigDecimalValue(lcsv.getValueByLabel("RENTAL COST").trim());
                    BigDecimal discount = AvisStatementServiceBean.getBigDecimalValue(lcsv.getValueByLabel("DISCOUNT AMOUNT").trim());
                    BigDecimal fuelCost = AvisStatementServiceBean.getBigDecimalValue(lcsv.getValueByLabel("FUEL COST").trim());
                    BigDecimal cdwCharged = AvisStatementServiceBean.getBigDecimalValue(lcsv.getValueByLabel("CDW CHARGED").trim());
                    BigDecimal twCharged = AvisStatementServiceBean.getBigDecimalValue(lcsv.getValueByLabel("TW CHARGED").trim());
                    BigDecimal paiCharged = AvisStatementServiceBean.getBigDecimalValue(lcsv.getValueByLabel("PAI CHARGED").trim());
                    BigDecimal taxAmount = AvisStatementServiceBean.getBigDecimalValue(lcsv.getValueByLabel("TAX AMOUNT").trim());
                    BigDecimal sundries = AvisStatementServiceBean.getBigDecimalValue(lcsv.getValueByLabel("SUNDRIES").trim());
                    BigDecimal totalCost = AvisStatementServiceBean.getBigDecimalValue(lcsv.getValueByLabel("TOTAL COST").trim());

                    ZalvedorStatement zalveDorStatement = new ZalvedorStatement();

                    zalveDorStatement.setRecordType(recordType);
                    zalveDorStatement.setCurrency(currency);
                    zalveDorStatement.setBusinessUnitNo(businessUnitNo);
                    zalveDorStatement.setKey(key);
                    zalveDorStatement.setTransactionType(transactionType);
                    zalveDorStatement.setRentalAgreementNo(rentalAgreementNo);
                    zalveDorStatement.setCheckOutBranch(checkOutBranch);
                    zalveDorStatement.setRenter(renter);
                    zalveDorStatement.setExceptionType(exceptionType);
                    zalveDorStatement.setChargedVehicleGrp(chargedVehicleGrp);
                    zalveDorStatement.setDaysCharged(daysCharged);
                    zalveDorStatement.setKilometresDriven(kilometresDriven);
                    zalveDorStatement.setRentalCost(rentalCost);
                    zalveDorStatement.setDiscount(discount);
                    zalveDorStatement.setFuelCost(fuelCost);
                    zalveDorStatement.setCdwCharged(cdwCharged);
                    zalveDorStatement.setTwCharged(twCharged);
                    zalveDorStatement.setPaiCharged(paiCharged);
                    zalveDorStatement.setTaxAmount(taxAmount);
                    zalveDorStatement.setSundries(sundries);
                    zalveDorStatement.setTotalCost(totalCost);

                    // Dates are expected as dd/MM/yy
                    GregorianCalendar checkOutDate = new GregorianCalendar();
                    // Only an eight-character value with slashes is parsed, read as
                    // day/month/year; otherwise the setter is not called and the item keeps no
                    // check-out date.
                    if (sCheckOutDate != null && sCheckOutDate.trim().length() == 8 && sCheckOutDate.contains("/")) {
                        String[] splitDate = sCheckOutDate.split("/");
                        // A two-digit year gets 20 prefixed, so 31 becomes 2031; d/M/yyyy with
                        // one-digit day and month is also eight characters long, and then the
                        // four-digit year is used as read. The month is lowered by one because
                        // Calendar months start at zero.
                        int sYr = (splitDate[2].length() == 2) ? new Integer("20" + splitDate[2]) : new Integer(splitDate[2]);
                        int sMon = new Integer(splitDate[1]);
                        int sDate = new Integer(splitDate[0]);
                        checkOutDate.set(sYr, sMon - 1, sDate);
                        rentalDatesList.add(checkOutDate);
                        zalveDorStatement.setCheckOutDate(checkOutDate);
                    } 

                    // Parsed by the same rules as the check-out date, but the result is only
                    // stored on the item.
                    GregorianCalendar checkInDate = new GregorianCalendar();
                    if (sCheckInDate != null && sCheckInDate.trim().length() == 8 && sCheckInDate.contains("/")) {
                        String[] splitDate = sCheckInDate.split("/");
                        int sYr = (splitDate[2].trim().length() == 2) ? new Integer("20" + splitDate[2]) : new Integer(splitDate[2]);
                        int sMon = new Integer(splitDate[1]);
                        int sDate = new Integer(splitDate[0]);
                        checkInDate.set(sYr, sMon - 1, sDate);
                        zalveDorStatement.setCheckInDate(checkInDate);
                    }

                    // Each item points back to the new statement it belongs to.
                    zalveDorStatement.setStatement(statement);

                    europStatementItems.add(zalveDorStatement); 
                }
                // The statement period spans the earliest to the latest check out date
                Collections.sort(rentalDatesList);
                // Sorted oldest first, so the first entry is the period start and the last is the
                // period end. If no row had a parsable check-out date, the placeholders stay; a
                // file without rows is not persisted.
                if (europStatementItems.isEmpty()) {
                    // The return still runs the finally block, so the file is closed before the
                    // unsaved statement reaches the caller.
                    return statement;
                }
                if (rentalDatesList.size() > 0) {
                    startDate = rentalDatesList.get(0);
                    endDate = rentalDatesList.get(rentalDatesList.size() - 1);
                }
                StatementPeriod statementPeriod = new StatementPeriod();
                // getTime gives java.util.Date values, so the period carries the parsed day
                // together with the clock time the calendars were created at.
                statementPeriod.setStartDate(startDate.getTime());
                statementPeriod.setEndDate(endDate.getTime());
                statement.setStatementPeriod(statementPeriod);
                statement.setEuropStatementItems(europStatementItems);
                // persist makes this same instance managed, so the statement returned at the end
                // is the managed one.
                em.persist(statement);

            } catch (Exception ex) {
                System.err.println(ex.getMessage());
                ex.printStackTrace();
                throw new EJBException(ex);
            }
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
                System.err.println("Error occurred in ImperialStatementServiceBean.createFromCSVFile: " + ex.getMessage());
                ex.printStackTrace();
            }
        }
        return statement;
    }

    /**
     * Links each unmatched statement item to a Carrental with the same rental agreement number by
     * persisting an ZalveDorRentalMap. Items that already have a map are skipped, so running it
     * again adds only new matches.
     */
    @Override
    public void reconcile(Statement statement) {
        List<ZalvedorStatement> zalveDorStatementItems = statement.getEuropStatementItems();
        for (ZalvedorStatement statementItem : zalveDorStatementItems) {
            // One query per item; the map is looked up by the item entity, not by the agreement
            // number.
            List<ZalveDorRentalMap> matchedList = em.createQuery("SELECT o FROM ZalveDorRentalMap o WHERE o.zalveDorStatement = :statementItem")
                    .setParameter("statementItem", statementItem)
                    .getResultList();

            if (matchedList != null && matchedList.size() > 0) {
                continue;
            }
            //Variable declarations
            Carrental carRental = null;

            //find match
            String reservationNumber = statementItem.getRentalAgreementNo();
            // An item with a null or blank agreement number gets no map and is left for a later
            // run.
            if (reservationNumber != null) {
                if (reservationNumber == null || reservationNumber.trim().equals("")) {
                    continue;
                }
                // The named query is bound to the trimmed agreement number, so surrounding spaces
                // in the CSV do not prevent a match.
                Query findByReservationNumberQry = em.createNamedQuery("Carrental.findByReservationNumber");
                findByReservationNumberQry.setParameter("reservationNumber", reservationNumber.trim());
                try {
                    // With a single match that rental is taken even if another item already maps
                    // to it; the already-mapped check runs only when several rentals share the
                    // number.
                    carRental = (Carrental) findByReservationNumberQry.getSingleResult();
                } catch (NoResultException e) {
                } catch (NonUniqueResultException ex3) {
                    // Take the first rental that is not yet mapped
                    List<Carrental> carRentalList = findByReservationNumberQry.getResultList();
                    // Runs the same query again as a list and walks it in the order returned; if
                    // every candidate already has a map, carRental stays null and no map is made.
                    for (Carrental carRental1 : carRentalList) {
                        String strSQL = "SELECT o FROM ZalveDorRentalMap o WHERE o.carRental = :carRental";
                        List<ZalveDorRentalMap> carRentalMatched = em.createQuery(strSQL)
                                .setParameter("carRental", carRental1)
                                .getResultList();
                        // An empty result means no ZalveDorRentalMap yet refers to this rental.
                        if (carRentalMatched.size() <= 0) {
                            carRental = carRental1;
                            break;
                        }
                    }
                }

                // A null rental, from no match or only mapped candidates, creates nothing;
                // otherwise exactly one map is persisted for the item.
                if (carRental != null) {
                    ZalveDorRentalMap map = new ZalveDorRentalMap();
                    map.setZalveDorStatement(statementItem);
                    map.setCarRental(carRental);
                    em.persist(map);
                }
            }
        }
    }

}
