/*
 * Imports Avis car rental statement CSV files and matches each row to a booked car rental.
 * loadStatement turns every dated CSV row into an AvisStatement under one new Statement owned by
 * the given merchant, using getTimeStamp and getBigDecimalValue to read text cells. It then
 * derives the statement period from the check-out dates and persists the statement. reconcile, or
 * reReconcileAvisItem for a single row, looks for a Carrental by reservation number, falling back
 * to the travel order number in the Cost Control Info column, and records each match as an
 * AvisCarRentalMap. getAvisStatementDAOList reads a statement's rows back, with any matched rental
 * and order number, as flat AvisStatementItemDAO records.
 */
package session.statement.service;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Issuer;

import entity.Merchants;
import entity.carRental.Carrental;
import entity.statement.AvisCarRentalMap;
import entity.statement.AvisStatement;
import entity.statement.CarItemDetail;
import entity.statement.Cost;
import entity.statement.Statement;
import entity.statement.StatementItem;
import entity.statement.StatementPeriod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.EJBException;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.statement.utilities.AvisStatementItemDAO;

/**
 * Serves both local views: CarStatementServiceLocal for loading and reconciling, and
 * AvisStatementServiceLocal for listing rows and re-matching one row.
 */
@Stateless
public class AvisStatementServiceBean implements CarStatementServiceLocal, AvisStatementServiceLocal {

    /**
     * Container-injected persistence context behind every lookup, query and persist in this bean.
     */
    @PersistenceContext
    EntityManager em;

    Logger logger = Logger.getLogger(AvisStatementServiceBean.class);

    /**
     * Columns are read by header label, so column order in the file does not matter. Any exception
     * is printed and rethrown as an EJBException.
     */
    @Override
    public Statement loadStatement(File csvFile, Long companyId)
    {
        Statement statement = new Statement();
        FileReader file = null;
        LabeledCSVParser lcsv = null;
        BufferedReader reader = null;
        List<GregorianCalendar> rentalDates = new ArrayList<GregorianCalendar>();
        GregorianCalendar startDate = new GregorianCalendar();
        GregorianCalendar endDate = new GregorianCalendar();
        
        try {
            file = new FileReader(csvFile);
            reader = new BufferedReader(file);
            lcsv = new LabeledCSVParser(new CSVParser(reader));
                    
            statement.setIssuer(Issuer.AVIS_CAR_RENTAL);
            // em.find returns null for an unknown companyId, so the statement then has no owner;
            // reconciliation later reads the owner's merchant id.
            Merchants merchant = em.find(Merchants.class, companyId);
            statement.setOwner(merchant);
            statement.setBrand("AVIS");

            // Reuses the statement's item list if it already has one, otherwise starts a new one;
            // rows are appended here and the list is set back on the statement after the loop.
            List<AvisStatement> avisStatementsList = 
                statement.getAvisStatementItems() == null ? new ArrayList<AvisStatement>() : statement.getAvisStatementItems();
            
            // LabeledCSVParser takes the first line as the header labels, and getLine returns null
            // at end of file. getValueByLabel gives null for a label the file lacks, so every
            // column read below must be present, or the trim fails and the whole load aborts.
            while (lcsv.getLine() != null) {
                String checkInDate = lcsv.getValueByLabel("Rental Check In Date & Time").trim();
                String checkOutDate = lcsv.getValueByLabel("Rental Check Out Date & Time").trim();
                String stationName = lcsv.getValueByLabel("Rental Check Out Station Name").trim();
                String rentalAgreementNo = lcsv.getValueByLabel("Rental Agreement Number").trim();
                String accountNo = lcsv.getValueByLabel("Account Number / Credit Card Number").trim();
                String voucherNo = lcsv.getValueByLabel("Voucher Number").trim();
                String nameAV = lcsv.getValueByLabel("AV Name").trim();
                String customerName = lcsv.getValueByLabel("Customer Name").trim();
                String carChargeCode = lcsv.getValueByLabel("Car Group Charged Code").trim();
                String carDrivenCode = lcsv.getValueByLabel("Car Group Driven Code").trim();
                String rateCode = lcsv.getValueByLabel("Rate Code").trim();
                String costControlInfo = lcsv.getValueByLabel("Cost Control Info").trim();
                String frequentFlyerNo = lcsv.getValueByLabel("Frequent Flyer Number").trim();
                String distance = lcsv.getValueByLabel("Driven Distance").trim();
                String daysToBill = lcsv.getValueByLabel("Billed Days").trim();
                String tmw = lcsv.getValueByLabel("TMW Amount").trim();
                String cdw = lcsv.getValueByLabel("CDW Amount").trim();
                String tlw = lcsv.getValueByLabel("TLW Amount").trim();
                String pai = lcsv.getValueByLabel("PAI Amount").trim();
                String ntm = lcsv.getValueByLabel("NTM Amount").trim();
                String collection = lcsv.getValueByLabel("Delivery Collection").trim();
                String airport = lcsv.getValueByLabel("Airport Surcharge").trim();
                String levy = lcsv.getValueByLabel("Tourism Levy").trim();
                String petrol = lcsv.getValueByLabel("Rental Agreement Petrol Fee").trim();
                String oneWay = lcsv.getValueByLabel("One-Way Fee").trim();
                String chargeCode = lcsv.getValueByLabel("Miscellaneous Charge Code").trim();
                String chargeDescription = lcsv.getValueByLabel("Charge Description").trim();
                String charge = lcsv.getValueByLabel("Miscellaneous Charge").trim();
                String tax = lcsv.getValueByLabel("Tax Amount").trim();
                String contract = lcsv.getValueByLabel("Contract Fee").trim();
                String rental = lcsv.getValueByLabel("Rental Amount").trim();
                String reservationNo = lcsv.getValueByLabel("Reservation Number").trim();
                String govtBusiness = lcsv.getValueByLabel("Government Business Flag").trim();
                String IATANumber = lcsv.getValueByLabel("IATA Number").trim();
                String IATAName = lcsv.getValueByLabel("IATA Name").trim();
                String carReservedCode = lcsv.getValueByLabel("Car Group Reserved Code").trim();
                
                
                // A row missing either date is dropped entirely and plays no part in the statement
                // period.
                if (checkInDate.equals("") || checkOutDate.equals("")) // no transaction dates
                    continue;
                
                GregorianCalendar rentalCheckInDate = getTimeStamp(checkInDate);
                GregorianCalendar rentalCheckOutDate = getTimeStamp(checkOutDate);

                // Only check-out dates are collected, so the period runs from the earliest to the
                // latest check-out.
                rentalDates.add(rentalCheckOutDate);
                
                Integer drivenDistance = 0;
                // Non-digits are stripped before parsing, so "1,234 km" becomes 1234; a blank
                // cell, or one with no digits, gives 0.
                drivenDistance =
                    (distance == null || distance.equals("") ? null : distance) == null ? 0 :
                    (distance.replaceAll("[^\\d]", "").equals("") ? 0 :
                     new Integer(distance.replaceAll("[^\\d]", "")));

                Integer billedDays = 0;
                // Billed days are read the same way, so "3 days" becomes 3, and a cell with no
                // digits leaves 0.
                if (billedDays != null && !billedDays.equals(""))
                    if (!daysToBill.replaceAll("[^\\d]", "").equals(""))
                        billedDays = new Integer(daysToBill.replaceAll("[^\\d]", ""));
                
                // A blank or "NA" reservation number is replaced by the rental agreement number,
                // which reconcileItem then uses as the reservation key.
                if ((reservationNo != null && reservationNo.equals("")) || reservationNo.equalsIgnoreCase("NA"))
                    reservationNo = rentalAgreementNo.trim();
                
                //Parse Amounts
                BigDecimal amountTMW = getBigDecimalValue(tmw);
                BigDecimal amountCDW = getBigDecimalValue(cdw);
                BigDecimal amountTLW = getBigDecimalValue(tlw);
                BigDecimal amountPAI = getBigDecimalValue(pai);
                BigDecimal amountNTM = getBigDecimalValue(ntm);
                BigDecimal deliveryCollection = getBigDecimalValue(collection);
                BigDecimal airportSurcharge = getBigDecimalValue(airport);
                BigDecimal tourismLevy = getBigDecimalValue(levy);
                BigDecimal petrolFee = getBigDecimalValue(petrol);
                BigDecimal oneWayFee = getBigDecimalValue(oneWay);
                BigDecimal miscCharge = getBigDecimalValue(charge);
                BigDecimal taxAmount = getBigDecimalValue(tax);
                BigDecimal contractFee = getBigDecimalValue(contract);
                BigDecimal rentalAmount = getBigDecimalValue(rental);
                // Any value other than "false", in any letter case and including a blank cell,
                // sets the flag to true.
                Boolean govtBusinessFlag = govtBusiness != null && !govtBusiness.equalsIgnoreCase("False");
      
                
                AvisStatement avisStatement = new AvisStatement();
                avisStatement.setAccountNo(accountNo.trim());
                avisStatement.setAirportSurcharge(airportSurcharge);
                avisStatement.setAmountCDW(amountCDW);
                avisStatement.setAmountNTM(amountNTM);
                avisStatement.setAmountPAI(amountPAI);
                avisStatement.setAmountTLW(amountTLW);
                avisStatement.setAmountTMW(amountTMW);
                avisStatement.setBilledDays(billedDays);
                avisStatement.setCarChargeCode(carChargeCode.trim());
                avisStatement.setCarDrivenCode(carDrivenCode.trim());
                avisStatement.setCarReservedCode(carReservedCode.trim());
                avisStatement.setChargeCode(chargeCode.trim());
                avisStatement.setChargeDescription(chargeDescription.trim());
                avisStatement.setContractFee(contractFee);
                avisStatement.setCostControlInfo(costControlInfo.trim());
                avisStatement.setCustomerName(customerName.trim());
                avisStatement.setDeliveryCollection(deliveryCollection);
                avisStatement.setDrivenDistance(drivenDistance);
                avisStatement.setFrequentFlyerNo(frequentFlyerNo.trim());
                avisStatement.setGovtBusinessFlag(govtBusinessFlag);
                avisStatement.setIATAName(IATAName.trim());
                avisStatement.setIATANumber(IATANumber.trim());
                avisStatement.setMiscCharge(miscCharge);
                avisStatement.setNameAV(nameAV.trim());
                avisStatement.setOneWayFee(oneWayFee);
                avisStatement.setPetrolFee(petrolFee);
                avisStatement.setRateCode(rateCode.trim());
                avisStatement.setRentalAgreementNo(rentalAgreementNo.trim());
                avisStatement.setRentalAmount(rentalAmount);
                avisStatement.setRentalCheckInDate(rentalCheckInDate.getTime());
                avisStatement.setRentalCheckOutDate(rentalCheckOutDate.getTime());
                avisStatement.setReservationNo(reservationNo.trim());
                avisStatement.setStationName(stationName.trim());
                avisStatement.setTaxAmount(taxAmount);
                avisStatement.setTourismLevy(tourismLevy);
                
                avisStatement.setAccountNo(accountNo.trim());
                avisStatement.setVoucherNo(voucherNo.trim());
                
                // Each row points back to its owning statement before it is added to the list.
                avisStatement.setStatement(statement);
                avisStatementsList.add(avisStatement);
            }

            // If no row had both dates, the list is empty, get(0) throws, and the load fails with
            // an EJBException before anything is persisted.
            Collections.sort(rentalDates);
            startDate = rentalDates.get(0);
            endDate = rentalDates.get(rentalDates.size() - 1);

            StatementPeriod statementPeriod = new StatementPeriod();
            statementPeriod.setStartDate(startDate.getTime());
            statementPeriod.setEndDate(endDate.getTime());
            
            statement.setStatementPeriod(statementPeriod);
            statement.setAvisStatementItems(avisStatementsList);
            // Persisted once, after every row has parsed, so an error on any row stops the load
            // before this call.
            em.persist(statement);
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace();
            throw new EJBException(ex);
        } finally {    
            // Closes the parser, the reader and then the file. A failure while closing is only
            // printed, so an exception from the try block still propagates.
            try {
                lcsv.close();
                reader.close();
                file.close();
            } catch (IOException ex) {
                System.err.println("Problem closing file: " + ex.getMessage());
            } catch (Exception ex) {
                System.err.println("Error occurred in AmexStatementServiceBean." +
                                   "createFromCSVFile: " + ex.getMessage());
                ex.printStackTrace();
            }
        }

        // The returned statement is the same instance that was just persisted.
        return statement;
    }
    
    /**
     * Reads "yyyy/mm/dd hh:mm", with either "/" or "-" as the separator. A two-digit year has 2000
     * added, so "09/03/15 14:30" gives 15 March 2009 at 14:30. Returns null for null or blank
     * input. A parse error is printed and null is returned.
     */
    public static GregorianCalendar getTimeStamp(String date) {
        GregorianCalendar timeStamp = new GregorianCalendar();
        
        try {
            if (date == null || date.equals(""))
                return null;
            
            int yr = 0;
            int mon = 0;
            int day = 0;
            int hr = 0;
            int min = 0;
            String[] splitDate = date.trim().split(" ");
            
            // Accepts two or three space-separated parts, or a bare date of 8 characters ("09/03/15") or
            // 10 characters ("2009/03/15") that contains "/" or "-".
            if (splitDate.length == 2 || splitDate.length == 3 || ((date.length() == 10 || date.length() == 8) && (date.contains("/") || date.contains("-")))) { // yy/mm/dd 
                // The separator is taken from the date part alone: "2009-03-15 14:30" uses "-",
                // anything else uses "/".
                String dateSeparator = "/";
                if (splitDate[0].contains("-"))
                    dateSeparator = "-";
                
                String[] datePart = splitDate[0].trim().split(dateSeparator);
                
                // When the date part does not split into exactly three fields, year, month and day
                // stay 0.
                if (datePart.length == 3) {
                    // A four-digit year is used as written; only a two-character year gets 2000
                    // added.
                    yr = datePart[0].length() == 2 ? 2000 + new Integer(datePart[0]) : 
                         new Integer(datePart[0]);
                    mon = new Integer(datePart[1]);
                    day = new Integer(datePart[2]);
                }
                
                // The time is optional and must be exactly hh:mm. "2009/03/15" gives midnight, and
                // "14:30:05" splits into three parts, so the time is left at 00:00.
                if (splitDate.length > 1) {
                    String[] timePart = splitDate[1].trim().split(":");
                    if (timePart.length == 2) {
                        hr = new Integer(timePart[0]);
                        min = new Integer(timePart[1]);
                    }
                }
            }

            // Calendar months are zero-based, so "03" becomes 2, which is March.
            timeStamp.set(yr, mon - 1, day, hr, min);

        } catch (Exception e) {
            System.err.println("Error: " + e);
            return null;
        }
        
        return timeStamp;
    }
    
    /**
     * Keeps only digits, dots and minus signs and parses what remains: "$1,250.50" becomes
     * 1250.50, "-40" stays -40, and null, blank or a cell with no digits gives ZERO. A remainder
     * such as "-" alone makes the BigDecimal constructor throw NumberFormatException.
     */
    public static BigDecimal getBigDecimalValue(String val) {
        BigDecimal bigDecimalVal = BigDecimal.ZERO;
        
        if (val != null && !val.equals("")) {
            val = val.replaceAll("[^\\d.-]", "");
            if (!val.equals(""))
                bigDecimalVal = new BigDecimal(val.replaceAll("[^\\d.-]", ""));
        }
        
        return bigDecimalVal;
    }

    /**
     * Keeps only digits before parsing, so "3 days" gives 3; null, blank or digit-free input gives
     * 0. A minus sign is dropped, so the result is never negative.
     */
    public static Integer getIntegerValue(String val) {
        Integer integerVal = 0;
        
        if (val != null && !val.equals("")) {
            val = val.replaceAll("[^\\d]", "");
            if (!val.equals(""))
                integerVal = new Integer(val.replaceAll("[^\\d]", ""));
        }
        
        return integerVal;
    }

    @Override
    public void reconcile(Statement statement) {
        List<AvisStatement> avisStatementItems = statement.getAvisStatementItems();
        for (AvisStatement statementItem : avisStatementItems) {
            reconcileItem(statementItem);
        }
    }

    /**
     * Finds at most one Carrental for a row and stores it as an AvisCarRentalMap. The existing-map
     * check comes first, so calling this again for a matched row adds no second mapping.
     */
    private void reconcileItem(AvisStatement statementItem) {
        List<AvisCarRentalMap> matchedList = 
            em.createQuery("SELECT o FROM AvisCarRentalMap o WHERE o.avisStatement = :statementItem").
            setParameter("statementItem", statementItem).getResultList();
        
        if (matchedList != null && matchedList.size() > 0)
            return;
        
        // A "%" is appended to the reservation number before it goes to the named query. An empty
        // reservation number yields just "%", and the row is skipped.
        String reservationNumber = statementItem.getReservationNo().concat("%").trim();
        
        if (reservationNumber.equals("%"))
            return;
        
        Carrental carRental = null;
        Query findByReservationNumberQry = em.createNamedQuery("Carrental.findByReservationNumber");
        findByReservationNumberQry.setParameter("reservationNumber", reservationNumber);
        
        try {
            // A single hit is taken as the match without comparing amounts or owners.
            carRental = (Carrental)findByReservationNumberQry.getSingleResult();
        } catch (NonUniqueResultException ex) {
            // Several hits: the same query is re-run as a list, and the candidates are filtered by
            // rental agreement number, amount and owner.
            List<Carrental> carRentalList = findByReservationNumberQry.getResultList();
            carRental = getCarrentalByRentalAgreementNumber(statementItem, carRentalList);
        } catch (NoResultException ex) {
            // No hit: the Cost Control Info column is treated as a travel order number and
            // searched within the statement owner's company. A blank value ends matching for this
            // row.
            String orderNumber = statementItem.getCostControlInfo();
            Long merchantId = statementItem.getStatement().getOwner().getMerchant_id();
            if (orderNumber == null || orderNumber.trim().equals(""))
                return;
            
            // Native SQL from trip through reservation to carrental; the selected rental ids come
            // back as BigInteger.
            String strSQL = "SELECT c.rentalid " +
                "FROM trip t " +
                "JOIN reservation r ON r.trip_id = t.trip_id " +
                "JOIN carrental c ON c.reservationid = r.reservationid " +
                "WHERE t.travel_order_num = :orderNumber AND " +
                "t.company_id = :companyId";
            Query findByOrderNumberQry = em.createNativeQuery(strSQL);
            findByOrderNumberQry.setParameter("orderNumber", orderNumber);
            findByOrderNumberQry.setParameter("companyId", merchantId);
            try {
                List<BigInteger> carRentalIds = findByOrderNumberQry.getResultList();
                List<Carrental> carRentalList = new ArrayList<Carrental>();
                // Ids that no longer resolve to a Carrental are skipped. The loop stops at the
                // first one that resolves, so at most one candidate goes on to the
                // agreement-number check.
                for (BigInteger id : carRentalIds) {
                    Long carRentalId = id.longValue();
                    Carrental duplicateCarRental = em.find(Carrental.class, carRentalId);
                    if (duplicateCarRental != null) {
                        carRentalList.add(duplicateCarRental);
                        break;  //Only the first car rental found is used
                    }
                }
                
                if (carRentalList.size() > 0)
                    carRental = getCarrentalByRentalAgreementNumber(statementItem, carRentalList);
            } catch (NoResultException ex1) {
                System.err.println("Order number not found: " + orderNumber);
            } 
        }
        
        // Only a confirmed match is persisted; otherwise the row stays unmatched and can be
        // retried through reReconcileAvisItem.
        if (carRental != null) {
            AvisCarRentalMap map = new AvisCarRentalMap();
            map.setAvisStatement(statementItem);
            map.setCarRental(carRental);
            em.persist(map);
        }
        
    }
    
    /**
     * Returns the first candidate when some CarItemDetail with this rental agreement number belongs
     * to a statement item of the same owner, and that item's cost equals this row's rental amount.
     * Otherwise it returns null.
     */
    private Carrental getCarrentalByRentalAgreementNumber(AvisStatement statementItem,
                                                          List<Carrental> carRentalList) {
        Carrental carRental = null;
        Statement statement = statementItem.getStatement();
        for (Carrental duplicateCarRental : carRentalList) {
            String rentalAgreementNumber = statementItem.getRentalAgreementNo().trim();
            // A blank rental agreement number skips every candidate, so the method returns null.
            if (rentalAgreementNumber == null || rentalAgreementNumber.trim().equals(""))
                continue;
            
            String strSQL = "SELECT Object(c) FROM CarItemDetail c WHERE " +
            "TRIM(c.rentalAgreementNumber) = TRIM(:rentalAgreementNumber)";
            Query findCarItemByRANumberQry = em.createQuery(strSQL);
            // Every "E" in the agreement number is replaced with "RA" before the search, so
            // "E4711" is looked up as "RA4711".
            findCarItemByRANumberQry.setParameter("rentalAgreementNumber",
                                                  rentalAgreementNumber.replaceAll("E", "RA").trim());
            try {
                List<CarItemDetail> carItemDetailList = 
                    findCarItemByRANumberQry.getResultList();
                
                for (CarItemDetail carItemDetail : carItemDetailList) {
                    StatementItem carStatementItem = 
                        carItemDetail.getStatementItem();
                    
                    // Details whose statement item, statement or cost is missing cannot be checked
                    // and are passed over.
                    if (carStatementItem == null)
                        continue;
                    Statement carStatement = carStatementItem.getStatement();
                    if (carStatement == null)
                        continue;
                    
                    Cost cost = carStatementItem.getCost();
                    if (cost == null)
                        continue;
                    
                    //Verify that the statement rental amount matches the
                    //car item cost and that the owner matches
                    if (statementItem.getRentalAmount().compareTo(cost.getAmount()) != 0 ||
                        statement.getOwner().getMerchant_id().
                        compareTo(carStatement.getOwner().getMerchant_id()) != 0)
                        continue;
                    
                    return duplicateCarRental;  //Only the first match is used
                }
            } catch (NoResultException ex1) {
                System.err.println("Reservation number not unique: " +
                                   statementItem.getReservationNo());
            } 
        }
        
        return carRental;
    }

    @Override
    public List<AvisStatementItemDAO> getAvisStatementDAOList(Long statementId) {
        List<AvisStatementItemDAO> avisList = new ArrayList<AvisStatementItemDAO>();
        
        String strSQL = 
            "SELECT  " +
            "\tavis.id, avis.statementid, avis.rentalcheckoutdate, avis.rentalcheckindate, avis.stationname, " +
            "\tavis.rentalagreementno, avis.reservationno, avis.rentalamount, trip.travel_order_num, carRental.rentalid " +
            "FROM  " +
            "\tAVISSTATEMENT avis " +
            "\tINNER JOIN STATEMENTHEADER statement ON statement.id = avis.statementid " +
            "\tINNER JOIN STATEMENTPERIOD period ON period.id = statement.period_id " +
            "\tLEFT JOIN AVISCARRENTALMAP avisMap ON avisMap.avisstatementid = avis.id " +
            "\tLEFT JOIN CARRENTAL carRental ON carRental.rentalid = avisMap.rentalid " +
            "\tLEFT JOIN RESERVATION reservation ON reservation.reservationid = carRental.reservationid " +
            "\tLEFT JOIN TRIP trip ON trip.trip_id = reservation.trip_id " +
            "WHERE " +
            "\tstatement.id = :statementId";

        Query findAvisStatementDAOsQry = em.createNativeQuery(strSQL);
        findAvisStatementDAOsQry.setParameter("statementId", statementId);
        
        List<Object[]> avisStatementDAOList = findAvisStatementDAOsQry.getResultList();
        for (Object[] avis : avisStatementDAOList) {
            // Native queries return numeric ids as BigInteger here; they are converted to Long,
            // and null is kept.
            BigInteger bigIntId = (BigInteger) avis[0];
            Long id = null;
            if (bigIntId != null)
                id = bigIntId.longValue();
            GregorianCalendar checkOutDate = new GregorianCalendar();
            // Dates arrive as java.sql.Timestamp and are copied into new calendars by their
            // millisecond value.
            checkOutDate.setTimeInMillis(((Timestamp) avis[2]).getTime());
            GregorianCalendar checkInDate = new GregorianCalendar();
            checkInDate.setTimeInMillis(((Timestamp) avis[3]).getTime());
            String stationName = (String) avis[4];
            String rentalAgreementNumber = (String) avis[5];
            String reservationNumber = (String) avis[6];
            BigDecimal rentalAmount = (BigDecimal) avis[7];
            String orderNumber = (String) avis[8];
            BigInteger biRentalId = (BigInteger) avis[9];
            Long rentalId = null;
            if (biRentalId != null)
                rentalId = biRentalId.longValue();

            AvisStatementItemDAO avisStatementItemDAO = new AvisStatementItemDAO();
            
            avisStatementItemDAO.setCheckInDate(checkInDate);
            avisStatementItemDAO.setCheckOutDate(checkOutDate);
            avisStatementItemDAO.setId(id);
            avisStatementItemDAO.setStationName(stationName);
            avisStatementItemDAO.setRentalAgreementNumber(rentalAgreementNumber);
            avisStatementItemDAO.setReservationNumber(reservationNumber);
            avisStatementItemDAO.setOrderNumber(orderNumber);
            avisStatementItemDAO.setRentalAmount(rentalAmount);
            avisStatementItemDAO.setRentalId(rentalId);
            
            avisList.add(avisStatementItemDAO);
        }
        
        return avisList;
    }

    @Override
    public AvisStatement reReconcileAvisItem(Long avisId) {
        AvisStatement avis = getAvisStatement(avisId);
        reconcileItem(avis);
        
        return avis;
    }
    
    /**
     * getReference may return an uninitialised proxy, so a missing row can surface as
     * EntityNotFoundException later, on first field access, rather than here. Any other failure is
     * printed, and null is returned.
     */
    public AvisStatement getAvisStatement(Long id) throws EntityNotFoundException {
        AvisStatement avis = null;
             
        try {
            avis = em.getReference(AvisStatement.class, id);
        } catch (EntityNotFoundException ex) {
            // Rethrown with the id appended to the message so the caller can see which row was
            // missing.
            throw new EntityNotFoundException("Avis Statement not found..." + id);
        } catch (Exception ex) {
            System.err.println("An Exception has occurred in getAvisStatement: " + ex.getMessage());
            ex.printStackTrace();
        }
        
        return avis;
    }

}
