/*
 * Imports a Bidvest car rental CSV file as a Statement holding one BidvestStatement per data row,
 * then links those rows to Carrental bookings and reports them back with their booking data.
 * loadStatement reads each labelled row, skips rows whose agreement number is already stored,
 * derives the statement period from the kept start dates and persists the statement through the
 * shared entity manager. reconcile runs on a loaded statement: for each unmatched row it looks up
 * a Carrental by reservation number, falls back to the travel order number within the owner's
 * company, and persists a BidvestCarRentalMap for each match. getBidvestStatementDAOList reads
 * those rows and maps back with one native query, so it only shows links once reconcile has run.
 */
package session.statement.service;

import com.Ostermiller.util.CSVParser;
import com.Ostermiller.util.LabeledCSVParser;
import com.dortanex.reconcilliation.Issuer;

import entity.Merchants;
import entity.carRental.Carrental;
import entity.statement.BidvestCarRentalMap;
import entity.statement.BidvestStatement;
import entity.statement.CarItemDetail;
import entity.statement.Cost;
import entity.statement.ImperialCarRentalMap;
import entity.statement.Statement;
import entity.statement.StatementItem;
import entity.statement.StatementPeriod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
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

import org.apache.log4j.Logger;

import session.statement.utilities.BidvestStatementItemDAO;

/**
 * Stateless session bean whose only field besides the logger is the injected entity manager, so
 * calls share no state of their own and work solely through em.
 */
@Stateless
public class BidvestStatementServiceBean implements CarStatementServiceLocal, BidvestStatementServiceLocal {

  private static final Logger logger = Logger
      .getLogger(BidvestStatementServiceBean.class.getName());

  /**
   * Container-injected persistence context used by every method: loadStatement persists the
   * statement, reconcile queries bookings and persists maps, and the report query reads through
   * it.
   */
  @PersistenceContext
  EntityManager em;


  /**
   * Returns the built statement; when every row was skipped as already stored, it comes back
   * unpersisted, with issuer, owner and brand set but no period and no items list set on it.
   */
  @Override
  public Statement loadStatement(File csvFile, Long companyId) {

    Statement statement = new Statement();

    // Declared outside the try so the finally block can close them; if opening the file fails,
    // lcsv is still null, the resulting NullPointerException in the finally is caught and printed,
    // and the original failure is still rethrown as an EJBException.
    FileReader file = null;
    LabeledCSVParser lcsv = null;
    BufferedReader reader = null;

    // Holds only the dates of rows that are kept and whose START DATE is exactly eight characters
    // long.
    List<GregorianCalendar> rentalDatesList = new ArrayList<GregorianCalendar>();
    // Placeholders; both are replaced by the earliest and latest parsed rental dates when any
    // were parsed.
    GregorianCalendar startDate = new GregorianCalendar();
    GregorianCalendar endDate = new GregorianCalendar();

    // Any exception in here is logged and rethrown as an EJBException, so the caller never gets
    // a partly filled statement as if loading had succeeded.
    try {

      file = new FileReader(csvFile);
      reader = new BufferedReader(file);
      // LabeledCSVParser takes the first CSV line as column labels, so every later getValueByLabel
      // call looks a value up by header name; each lookup below turns a null result into an empty
      // string before trimming.
      lcsv = new LabeledCSVParser(new CSVParser(reader));
      statement.setIssuer(Issuer.BIDVEST_CAR_RENTAL);

      // em.find returns null for an unknown companyId, which leaves the owner null; reconcile
      // later reads the owner's merchant id when it falls back to the order-number lookup.
      Merchants merchant = em.find(Merchants.class, companyId);
      statement.setOwner(merchant);
      statement.setBrand("BIDVEST");

      // Kept rows are added to this list during the loop and set back on the statement only after
      // the loop ends.
      List<BidvestStatement> bidvestStatementsList = (statement.getBidvestStatementItems() == null) ? new ArrayList<BidvestStatement>()
          : statement.getBidvestStatementItems();

      int lineNr = 0;

      // Each getLine call advances to the next data row; it returns null at the end of the input,
      // which ends the loop.
      while (lcsv.getLine() != null) {

        lineNr++;

        String renterCustomerNumber = (lcsv.getValueByLabel("RENTER CUSTOMER NO") == null) ? ""
            : lcsv.getValueByLabel("RENTER CUSTOMER NO").trim();

        String resSourceName = (lcsv.getValueByLabel("RES SOURCE NAME") == null) ? ""
            : lcsv.getValueByLabel("RES SOURCE NAME").trim();

        String inBranch = (lcsv.getValueByLabel("IN BRANCH") == null) ? ""
            : lcsv.getValueByLabel("IN BRANCH").trim();

        String outRegistrationNumber = (lcsv.getValueByLabel("OUT REG NO") == null) ? ""
            : lcsv.getValueByLabel("OUT REG NO").trim();

        // Amount columns all go through AvisStatementServiceBean.getBigDecimalValue, and an absent
        // column reaches it as an empty string.
        BigDecimal bagaggeInsurance = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("BAGGAGE INSURANCE") == null) ? ""
                : lcsv.getValueByLabel("BAGGAGE INSURANCE").trim());

        String tariffPeriodCode = (lcsv.getValueByLabel("TARIFF PERIOD CODE") == null) ? ""
            : lcsv.getValueByLabel("TARIFF PERIOD CODE").trim();

        BigDecimal co2EmissionRate = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("CO2 EMISSION RATE (GRAMS/KM)") == null) ? ""
                : lcsv.getValueByLabel("CO2 EMISSION RATE (GRAMS/KM)").trim());

        // The CO2 total is converted through BigDecimal and then narrowed to a float for storage.
        Float totalRACO2 = AvisStatementServiceBean.getBigDecimalValue(
            (lcsv.getValueByLabel("TOTAL RA CO2 (GRAMS)") == null) ? ""
                : lcsv.getValueByLabel("TOTAL RA CO2 (GRAMS)").trim()).floatValue();

        String currency = (lcsv.getValueByLabel("CUR") == null) ? ""
            : lcsv.getValueByLabel("CUR").trim();

        String clientNo = (lcsv.getValueByLabel("PAY CUSTOMER NO") == null) ? ""
            : lcsv.getValueByLabel("PAY CUSTOMER NO").trim();

        String clientName1 = (lcsv.getValueByLabel("PAY CUSTOMER NAME 1") == null) ? ""
            : lcsv.getValueByLabel("PAY CUSTOMER NAME 1").trim();

        String clientName2 = (lcsv.getValueByLabel("PAY CUSTOMER NAME 2") == null) ? ""
            : lcsv.getValueByLabel("PAY CUSTOMER NAME 2").trim();

        String costCentre = (lcsv.getValueByLabel("COST CENTRE") == null) ? ""
            : lcsv.getValueByLabel("COST CENTRE").trim();
        // extRef is taken from the RA NO column and rentalAgreementNo from EXT REFERENCE CODE;
        // reconcile uses extRef as the travel order number and rentalAgreementNo as the
        // reservation number, and the duplicate check below keys on rentalAgreementNo.
        String extRef = (lcsv.getValueByLabel("RA NO") == null) ? "" : lcsv.getValueByLabel(
            "RA NO")
            .trim();

        String rentalAgreementNo = (lcsv.getValueByLabel("EXT REFERENCE CODE") == null) ? ""
            : lcsv.getValueByLabel("EXT REFERENCE CODE").trim();

        String sStartDate = (lcsv.getValueByLabel("START DATE") == null) ? "" : lcsv
            .getValueByLabel(
                "START DATE").trim();

        String startTime = (lcsv.getValueByLabel("START TIME") == null) ? "" : lcsv.getValueByLabel(
            "START TIME")
            .trim();

        String sEndDate = (lcsv.getValueByLabel("END DATE") == null) ? "" : lcsv.getValueByLabel(
            "END DATE")
            .trim();

        String endTime = (lcsv.getValueByLabel("END TIME") == null) ? "" : lcsv.getValueByLabel(
            "END TIME")
            .trim();

        String outBranch = (lcsv.getValueByLabel("OUT BRANCH") == null) ? "" : lcsv
            .getValueByLabel("OUT BRANCH").trim();

        String travellerName = (lcsv.getValueByLabel("RENTER NAME") == null) ? ""
            : lcsv.getValueByLabel("RENTER NAME").trim();

        String chargedVehicleGrp = (lcsv.getValueByLabel("CHARGED VGRP") == null) ? ""
            : lcsv.getValueByLabel("CHARGED VGRP").trim();

        String actualVehicleGrp = (lcsv.getValueByLabel("ACTUAL VGRP") == null) ? ""
            : lcsv.getValueByLabel("ACTUAL VGRP").trim();

        String model = (lcsv.getValueByLabel("ACTUAL MODEL") == null) ? ""
            : lcsv.getValueByLabel("ACTUAL MODEL").trim();

        String days = (lcsv.getValueByLabel("DAYS") == null) ? "" : lcsv.getValueByLabel("DAYS")
            .trim();

        String kilometres = (lcsv.getValueByLabel("KMS") == null) ? "" : lcsv.getValueByLabel(
            "KMS").trim();

        BigDecimal rentalCost = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("RENTAL COST") == null) ? ""
                : lcsv.getValueByLabel("RENTAL COST").trim());

        BigDecimal distanceCost = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("DISTANCE COST") == null) ? ""
                : lcsv.getValueByLabel("DISTANCE COST").trim());

        BigDecimal discount = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("DISCOUNT") == null) ? ""
                : lcsv.getValueByLabel("DISCOUNT").trim());

        BigDecimal damagerWaiverCost = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("DAMAGE WAIVER COST") == null) ? ""
                : lcsv.getValueByLabel("DAMAGE WAIVER COST").trim());

        BigDecimal theftWaiverCost = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("THEFT WAIVER COST") == null) ? ""
                : lcsv.getValueByLabel("THEFT WAIVER COST").trim());

        BigDecimal paiCost = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("PAI COST") == null) ? ""
                : lcsv.getValueByLabel("PAI COST").trim());

        BigDecimal tax = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("TAX")));

        BigDecimal fuelCost = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("FUEL COST") == null) ? ""
                : lcsv.getValueByLabel("FUEL COST").trim());

        BigDecimal sundryCost = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("SUNDRY COST") == null) ? ""
                : lcsv.getValueByLabel("SUNDRY COST").trim());

        BigDecimal totalCost = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("TOTAL COST(AS PER CURRENCY)") == null) ? ""
                : lcsv.getValueByLabel("TOTAL COST(AS PER CURRENCY)").trim());

        String transNumber = (lcsv.getValueByLabel("TRANS NO") == null) ? "" : lcsv
            .getValueByLabel("TRANS NO").trim();

        String payNumber = (lcsv.getValueByLabel("PAY NO") == null) ? "" : lcsv.getValueByLabel(
            "PAY NO").trim();

        String invoiceDate = (lcsv.getValueByLabel("INV DATE") == null) ? "" : lcsv
            .getValueByLabel("INV DATE").trim();

        BigDecimal nettTrans = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("NETT TRANS") == null) ? ""
                : lcsv.getValueByLabel("NETT TRANS").trim());

        BigDecimal airportSurcharge = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("AIRPORT SURCHARGE") == null) ? ""
                : lcsv.getValueByLabel("AIRPORT SURCHARGE").trim());

        BigDecimal tourismLevy = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("TOURISM LEVY") == null) ? ""
                : lcsv.getValueByLabel("TOURISM LEVY").trim());

        BigDecimal contractFee = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("CONTRACT FEE") == null) ? ""
                : lcsv.getValueByLabel("CONTRACT FEE").trim());

        BigDecimal deliveryCharge = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("DELIVERY COLLECTION CHARGE") == null) ? ""
                : lcsv.getValueByLabel("DELIVERY COLLECTION CHARGE").trim());

        BigDecimal additionalDriverCharge = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("ADDITIONAL DRIVER CHARGE") == null) ? ""
                : lcsv.getValueByLabel("ADDITIONAL DRIVER CHARGE").trim());

        BigDecimal oneWayDropOffCharge = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("ONE WAY DROP OFF CHARGE") == null) ? ""
                : lcsv.getValueByLabel("ONE WAY DROP OFF CHARGE").trim());

        BigDecimal otherCharges = AvisStatementServiceBean
            .getBigDecimalValue((lcsv.getValueByLabel("OTHER CHARGES") == null) ? ""
                : lcsv.getValueByLabel("OTHER CHARGES").trim());

        List<BidvestStatement> bidvestStatements = null;

        // Looks up stored rows with the same rentalAgreementNo. Nothing is persisted until after
        // the loop, so two rows with the same number in one file are both kept, while a number
        // already in the database causes that row and its date to be skipped.
        String strSQL = "SELECT o FROM BidvestStatement o WHERE o.rentalAgreementNo = :rentalAgreementNo";
        Query findRANoQry = em
            .createQuery(strSQL)
            .setParameter("rentalAgreementNo",
                rentalAgreementNo);

        try {

          bidvestStatements = findRANoQry.getResultList();

        } catch (NoResultException ex) {
        }

        // Only a row with no stored counterpart becomes a new BidvestStatement; the values parsed
        // above for other rows are discarded.
        if (bidvestStatements == null || bidvestStatements.size() == 0) {

          BidvestStatement bidvestStatement = new BidvestStatement();

          bidvestStatement.setActualVehicleGrp(actualVehicleGrp);
          bidvestStatement.setAdditionalDriverCharge(additionalDriverCharge);
          bidvestStatement.setAirportSurcharge(airportSurcharge);
          bidvestStatement.setChargedVehicleGrp(chargedVehicleGrp);
          bidvestStatement.setClientName1(clientName1);
          bidvestStatement.setClientName2(clientName2);
          bidvestStatement.setClientName2(clientName2);
          bidvestStatement.setClientNo(clientNo);
          bidvestStatement.setContractFee(contractFee);
          bidvestStatement.setCostCentre(costCentre);
          bidvestStatement.setCurrency(currency);
          bidvestStatement.setDamagerWaiverCost(damagerWaiverCost);
          bidvestStatement.setDays(days);
          bidvestStatement.setDeliveryCharge(deliveryCharge);
          bidvestStatement.setDiscount(discount);
          bidvestStatement.setDistanceCost(distanceCost);
          bidvestStatement.setEndDate(sEndDate);
          bidvestStatement.setEndTime(endTime);
          bidvestStatement.setExtRef(extRef);
          bidvestStatement.setFuelCost(fuelCost);
          bidvestStatement.setInvoiceDate(invoiceDate);
          bidvestStatement.setKilometres(kilometres);
          bidvestStatement.setModel(model);
          bidvestStatement.setNettTrans(nettTrans);
          bidvestStatement.setOneWayDropOffCharge(oneWayDropOffCharge);
          bidvestStatement.setOtherCharges(otherCharges);
          bidvestStatement.setOutBranch(outBranch);
          bidvestStatement.setPaiCost(paiCost);
          bidvestStatement.setPayNumber(payNumber);
          bidvestStatement.setStartDate(sStartDate);
          bidvestStatement.setStartTime(startTime);
          bidvestStatement.setSundryCost(sundryCost);
          bidvestStatement.setRentalAgreementNo(rentalAgreementNo);
          bidvestStatement.setRentalCost(rentalCost);
          bidvestStatement.setTax(tax);
          bidvestStatement.setTheftWaiverCost(theftWaiverCost);
          bidvestStatement.setTotalCost(totalCost);
          bidvestStatement.setTourismLevy(tourismLevy);
          bidvestStatement.setTransNumber(transNumber);
          bidvestStatement.setTravellerName(travellerName);

          bidvestStatement.setRenterCustomerNumber(renterCustomerNumber);
          bidvestStatement.setResSourceName(resSourceName);
          bidvestStatement.setInBranch(inBranch);
          bidvestStatement.setOutRegistrationNumber(outRegistrationNumber);

          // CROSS BORDER CHARGE
          String crossBorderChargeString = lcsv.getValueByLabel("CROSS BORDER CHARGE");
          // Stamp duty, navigation unit and baggage insurance are set only when the file has a
          // CROSS BORDER CHARGE column; otherwise those fields keep whatever defaults the new
          // entity has.
          if (crossBorderChargeString != null) {

            String crossBorderChargeTrim = crossBorderChargeString.trim();
            BigDecimal crossBorderCharge = AvisStatementServiceBean
                .getBigDecimalValue(crossBorderChargeTrim);

            BigDecimal stampDutyCharge = AvisStatementServiceBean
                .getBigDecimalValue(lcsv.getValueByLabel("STAMP DUTY CHARGE"));

            BigDecimal navigationUnitCharge = AvisStatementServiceBean
                .getBigDecimalValue(lcsv.getValueByLabel("NAVIGATION UNIT CHARGE"));

            bidvestStatement.setCrossBorderCharge(crossBorderCharge);
            bidvestStatement.setStampDutyCharge(stampDutyCharge);
            bidvestStatement.setNavigationUnitCharge(navigationUnitCharge);

            bidvestStatement.setBagaggeInsurance(bagaggeInsurance);
          }
          bidvestStatement.setTariffPeriodCode(tariffPeriodCode);
          bidvestStatement.setCo2EmissionRate(co2EmissionRate);
          bidvestStatement.setTotalRACO2(totalRACO2);
          // Setting the owning statement here, and the list on the statement after the loop, fills
          // both sides of the association before persist.
          bidvestStatement.setStatement(statement);
          bidvestStatementsList.add(bidvestStatement);


          // START DATE is yyyyMMdd; Calendar months are zero-based
          if (sStartDate != null && sStartDate.length() == 8) {

            // The digits are parsed with new Integer, so a non-numeric eight-character date throws
            // NumberFormatException and aborts the whole load as an EJBException. For example,
            // characters 4 to 5 reading "03" give month 3, which is stored as Calendar index 2.
            int sYr = new Integer(sStartDate.substring(0, 4));
            int sMon = new Integer(sStartDate.substring(4, 6));
            int sDate = new Integer(sStartDate.substring(6));

            // Only year, month and day are set, so each rental date keeps the current time of day
            // taken when the calendar was created.
            GregorianCalendar rentalDate = new GregorianCalendar();
            rentalDate.set(sYr, sMon - 1, sDate);

            rentalDatesList.add(rentalDate);
          }
        }
      }

      // Nothing is persisted unless at least one row was kept, so a file made entirely of known
      // rows leaves the database unchanged.
      if (bidvestStatementsList.size() > 0) {

        // GregorianCalendar compares by instant, so after sorting the first element is the
        // earliest start date and the last is the latest. If no kept row had a usable date, both
        // period ends stay at the placeholder times.
        Collections.sort(rentalDatesList);

        if (rentalDatesList.size() > 0) {
          startDate = rentalDatesList.get(0);
          endDate = rentalDatesList.get(rentalDatesList.size() - 1);
        }

        StatementPeriod statementPeriod = new StatementPeriod();
        statementPeriod.setStartDate(startDate.getTime());
        statementPeriod.setEndDate(endDate.getTime());
        statement.setStatementPeriod(statementPeriod);
        statement.setBidvestStatementItems(bidvestStatementsList);
        // Persisting the statement is the step that stores the kept rows; any cascade to the items
        // is decided by the entity mappings.
        em.persist(statement);
      }
    } catch (Exception ex) {

      // The message and stack trace go to standard error only; wrapping in EJBException hands the
      // failure to the container.
      System.err.println(ex.getMessage());
      ex.printStackTrace();
      throw new EJBException(ex);

    } finally {

      // The three closes run in this order inside one try, so if one throws, the ones after it are
      // skipped and the error is only printed.
      try {
        lcsv.close();
        reader.close();
        file.close();
      } catch (IOException ex) {
        System.err.println("Problem closing file: " + ex.getMessage());
      } catch (Exception ex) {
        System.err.println("Error occurred in BidvestStatementServiceBean.createFromCSVFile: "
            + ex.getMessage());
        ex.printStackTrace();
      }
    }

    return statement;
  }


  /**
   * Works through the statement's items one at a time. Items that already have a
   * BidvestCarRentalMap, and items with neither an order number nor a reservation number, are
   * skipped, so running it again only retries unmatched items. Each match found is persisted as a
   * new map.
   */
  @Override
  public void reconcile(Statement statement) {

    List<BidvestStatement> bidvestStatementItems = statement.getBidvestStatementItems();

    if (bidvestStatementItems != null
        && bidvestStatementItems.size() > 0) {

      for (BidvestStatement statementItem : bidvestStatementItems) {

        Carrental carRental = null;

        String orderNumber = statementItem.getExtRef();
        String reservationNumber = null;

        if (statementItem.getRentalAgreementNo() != null) {

          reservationNumber = statementItem.getRentalAgreementNo();
          // Spaces anywhere in the number are removed, not only at the ends, so "AB 12" is looked
          // up as "AB12"; the trim afterwards only removes other whitespace left at the ends.
          reservationNumber = reservationNumber.replace(" ", "");
          reservationNumber = reservationNumber.trim();
        }

        // Only the size of this result is used: any existing map for the item means it was
        // reconciled on an earlier run.
        List<ImperialCarRentalMap> matchedList = em
            .createQuery("SELECT o FROM BidvestCarRentalMap o WHERE o.bidvestStatement = :statementItem")
            .setParameter("statementItem", statementItem).getResultList();

        if (matchedList != null && matchedList.size() > 0) {

          continue;
        }

        // The order number is tested after trimming and the reservation number was trimmed above,
        // so a value of only spaces counts as empty.
        if ((orderNumber == null || (orderNumber != null && orderNumber.trim().equals("")))
            && (reservationNumber == null || (reservationNumber != null && reservationNumber
            .equals("")))) {

          continue;
        }

        Query findByReservationNumberQry = em
            .createNamedQuery("Carrental.findByReservationNumber");

        findByReservationNumberQry.setParameter("reservationNumber", reservationNumber);

        try {

          // getSingleResult throws NoResultException when no booking has this reservation number,
          // which moves on to the order-number search, and NonUniqueResultException when several
          // do, which leaves the item unmatched with a printed message.
          carRental = (Carrental) findByReservationNumberQry.getSingleResult();

        } catch (NoResultException ex) {

          // Finds the rental ids of every car booking on trips with this travel order number
          // inside the statement owner's company, so statement.getOwner() must be set by this
          // point.
          String strSQL = " SELECT c.rentalid "
              + " FROM trip t "
              + " JOIN reservation r ON r.trip_id = t.trip_id "
              + " JOIN carrental c ON c.reservationid = r.reservationid "
              + " WHERE t.travel_order_num = :orderNumber "
              + " AND t.company_id = :companyId";

          Query findByOrderNumberQry = em.createNativeQuery(strSQL);

          findByOrderNumberQry.setParameter("orderNumber", orderNumber);
          findByOrderNumberQry.setParameter("companyId", statement.getOwner().getMerchant_id());

          try {


            List<BigInteger> carRentalIds = findByOrderNumberQry.getResultList();
            List<Carrental> carRentalList = new ArrayList<>();

            // The loop collects every id that still resolves to a Carrental entity.
            for (BigInteger id : carRentalIds) {

              Long carRentalId = id.longValue();
              Carrental duplicateCarRental = em.find(Carrental.class, carRentalId);

              if (duplicateCarRental != null) {

                carRentalList.add(duplicateCarRental);
              }
            }

            // One live booking is taken directly. Several, for example three rentals on one trip,
            // are narrowed by getCarrentalByRentalAgreementNumber, which may return null. None
            // leaves carRental null and the item unmatched.
            if (carRentalList.size() == 1) {

              carRental = carRentalList.get(0);

            } else if (carRentalList.size() > 0) {

              System.err.println("Order found: " + carRentalList.size());

              carRental = getCarrentalByRentalAgreementNumber(statementItem, carRentalList);
            }

          } catch (NoResultException ex2) {

            System.err.println("BIDVEST Order number not unique: " + orderNumber);

          }

        } catch (NonUniqueResultException ex3) {
          System.err.println("Bidvest Reservation Number not unique...");
        }

        if (carRental != null) {

          // The map links this statement item to the chosen booking, and on later runs its
          // presence makes reconcile skip the item.
          BidvestCarRentalMap map = new BidvestCarRentalMap();
          map.setBidvestStatement(statementItem);
          map.setCarRental(carRental);

          em.persist(map);
        }
      }
    }
  }

  /**
   * Picks one booking from several that share an order number. It searches CarItemDetail records
   * whose agreement number equals "RA" plus the item's rentalAgreementNo, ignoring case, and
   * accepts the first detail that belongs to an item on a statement, has a cost, and whose amount
   * and merchant match this Bidvest item. Returns null if the number is blank or no detail
   * qualifies.
   */
  private Carrental getCarrentalByRentalAgreementNumber(BidvestStatement statementItem,
      List<Carrental> carRentalList) {

    Carrental carRental = null;
    Statement statement = statementItem.getStatement();

    // Compare Car rental RA number to statement item
    for (Carrental duplicateCarRental : carRentalList) {

      // The number is read again on each pass, so the "RA" prefix added below is applied only once
      // per query.
      String rentalAgreementNumber = statementItem.getRentalAgreementNo();

      if (rentalAgreementNumber == null
          || rentalAgreementNumber.trim().equals("")) {

        continue;
      }

      String strSQL = "SELECT Object(c) FROM CarItemDetail c WHERE UPPER(c.rentalAgreementNumber) = UPPER(:rentalAgreementNumber)";

      Query findCarItemByRANumberQry = em.createQuery(strSQL);
      // For example, an item number of "12345" is searched as "RA12345", and with UPPER on both
      // sides a stored "ra12345" also matches.
      rentalAgreementNumber = "RA" + rentalAgreementNumber;
      findCarItemByRANumberQry.setParameter("rentalAgreementNumber", rentalAgreementNumber);

      try {

        List<CarItemDetail> carItemDetailList = findCarItemByRANumberQry.getResultList();

        for (CarItemDetail carItemDetail : carItemDetailList) {

          StatementItem carStatementItem = carItemDetail.getStatementItem();

          if (carStatementItem == null) {
            continue;
          }

          Statement carStatement = carStatementItem.getStatement();

          if (carStatement == null) {
            continue;
          }

          Cost cost = carStatementItem.getCost();

          if (cost == null) {
            continue;
          }

          // BigDecimal.compareTo ignores scale, so a total of 100.0 matches a cost of 100.00. Both
          // the amount and the owning merchant must agree, and this reads totalCost and both
          // statements' owners without null checks.
          if (statementItem.getTotalCost().compareTo(cost.getAmount()) != 0
              || statement.getOwner().getMerchant_id().compareTo(
              carStatement.getOwner().getMerchant_id()) != 0) {

            continue;
          }

          // The detail check does not depend on the current candidate, so the first candidate is
          // returned once any detail qualifies.
          return duplicateCarRental;
        }

      } catch (NoResultException ex1) {

        System.err.println("Car Rental Details not found: " + rentalAgreementNumber);
      }
    }

    // Reached only when no candidate was returned from inside the loop, so the result is null.
    return carRental;
  }

  @Override
  public BidvestStatement reReconcileImperialItem(Long bidvestId) {

    return null;
  }

  /**
   * Builds flat report rows for one statement with one native query. LEFT JOINs through the map,
   * rental, reservation and trip keep unmatched Bidvest rows, which come back with null order
   * number and rental id, while an item mapped to more than one booking appears once per map. The
   * INNER JOIN on STATEMENTPERIOD returns nothing for a statement that has no period row.
   */
  @Override
  public List<BidvestStatementItemDAO> getBidvestStatementDAOList(Long statementId) {

    List<BidvestStatementItemDAO> bidvestList = new ArrayList<BidvestStatementItemDAO>();

    String strSQL = " SELECT "
        + " 	bidvest.id, "
        + " bidvest.statementid, "
        + " bidvest.startdate, "
        + " bidvest.enddate, "
        + " bidvest.outbranch, "
        + " 	bidvest.rentalagreementno, "
        + " bidvest.travellername, "
        + " bidvest.totalcost, "
        + " trip.travel_order_num, "
        + " carRental.rentalid "
        + " FROM "
        + " 	bidvestSTATEMENT bidvest "
        + " 	INNER JOIN STATEMENTHEADER statement ON statement.id = bidvest.statementid "
        + " 	INNER JOIN STATEMENTPERIOD period ON period.id = statement.period_id "
        + " 	LEFT JOIN bidvestCARRENTALMAP bidvestMap ON bidvestMap.bidveststatementid = bidvest.id "
        + " 	LEFT JOIN CARRENTAL carRental ON carRental.rentalid = bidvestMap.rentalid "
        + " 	LEFT JOIN RESERVATION reservation ON reservation.reservationid = carRental.reservationid "
        + " 	LEFT JOIN TRIP trip ON trip.trip_id = reservation.trip_id "
        + " WHERE "
        + " 	statement.id = :statementId";

    Query findImperialStatementDAOsQry = em.createNativeQuery(strSQL);
    findImperialStatementDAOsQry.setParameter("statementId", statementId);

    List<Object[]> imperialStatementDAOList = findImperialStatementDAOsQry.getResultList();

    for (Object[] imperial : imperialStatementDAOList) {

      // Positions follow the SELECT list: 0 is the id, 2 and 3 are the stored start and end date
      // strings, 4 is the out branch, 5 the agreement number, 7 the total cost, 8 the trip order
      // number and 9 the rental id. The casts expect the driver to return these Java types.
      BigInteger bigIntId = (BigInteger) imperial[0];
      Long id = bigIntId.longValue();

      String checkOutDate = (String) imperial[2];
      String checkInDate = (String) imperial[3];
      String stationName = (String) imperial[4];
      String rentalAgreementNumber = (String) imperial[5];
      BigDecimal rentalAmount = (BigDecimal) imperial[7];
      String orderNumber = (String) imperial[8];

      BigInteger biRentalId = (BigInteger) imperial[9];
      Long rentalId = null;

      // rentalId stays null when the LEFT JOIN found no map for this row.
      if (biRentalId != null) {

        rentalId = biRentalId.longValue();
      }

      BidvestStatementItemDAO bidvestStatementItemDAO = new BidvestStatementItemDAO();
      // The start date becomes the check-out date and the end date the check-in date, the out
      // branch is used as the station name, and the total cost as the rental amount.
      bidvestStatementItemDAO.setCheckInDate(checkInDate);
      bidvestStatementItemDAO.setCheckOutDate(checkOutDate);
      bidvestStatementItemDAO.setId(id);
      bidvestStatementItemDAO.setStationName(stationName);
      bidvestStatementItemDAO.setRentalAgreementNumber(rentalAgreementNumber);
      bidvestStatementItemDAO.setOrderNumber(orderNumber);
      bidvestStatementItemDAO.setRentalAmount(rentalAmount);
      bidvestStatementItemDAO.setRentalId(rentalId);

      bidvestList.add(bidvestStatementItemDAO);
    }

    return bidvestList;
  }
}
