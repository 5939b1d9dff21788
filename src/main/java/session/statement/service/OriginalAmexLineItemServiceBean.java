/*
 * Links imported card-statement line items (OriginalAmexLineItem) to reconciliation records and
 * reports how well each one has been matched. updateReferenceAndDescription stores a new reference
 * and copies it onto the linked flight, car or hotel detail. When no statement item is linked, it
 * parses the description and reference into order, reservation and ticket numbers, finds or
 * creates the bank account, looks up the supplier and asks AmexStatementServiceBean for the
 * statement item to attach. getAmexStatementItemDAOs grades every line item of one statement
 * header from a single native SQL query, while amexItemMatchedStatus grades one item by walking
 * its entity graph. Entities come from the injected EntityManager and stay managed, so setter
 * calls on them need no explicit merge.
 */
package session.statement.service;

import entity.OtherItems;
import entity.Reservation;
import entity.Trip;
import entity.accommodation.Accommodation;
import entity.carRental.Carrental;
import entity.flight.FlightFare;
import entity.statement.AvisCarRentalMap;
import entity.statement.AvisStatement;
import entity.statement.BankAccount;
import entity.statement.CarItemDetail;
import entity.statement.Cost;
import entity.statement.CostAllocation;
import entity.statement.ZalveDorRentalMap;
import entity.statement.ZalvedorStatement;
import entity.statement.FlightItemDetail;
import entity.statement.HotelItemDetail;
import entity.statement.ImperialCarRentalMap;
import entity.statement.ImperialStatement;
import entity.statement.OriginalAmexLineItem;
import entity.statement.StatementItem;
import entity.statement.Supplier;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

import session.statement.utilities.AbstractCSVToXMLImport;
import session.statement.utilities.AmexStatementItemDAO;
import session.statement.utilities.CreateAmexXML;
import session.statement.utilities.ReconciliationMatchedStatus;
import session.statement.utilities.TicketDetails;

@Stateless
public class OriginalAmexLineItemServiceBean implements OriginalAmexLineItemServiceLocal {

    Logger logger = Logger.getLogger(OriginalAmexLineItemServiceBean.class);
    /**
     * Container-managed persistence context behind every JPQL, named and native query and every
     * em.find here. Entities it returns are managed, so changes made through their setters are
     * written back without a merge call.
     */
    @PersistenceContext
    EntityManager em;
    /**
     * Supplier service; updateReferenceAndDescription uses it to turn the supplier name derived
     * from the description prefix into a Supplier entity.
     */
    @EJB
    SupplierServiceLocal supplierServiceLocal;

    /**
     * Loads a line item by primary key. If no row exists, getSingleResult throws
     * NoResultException, which reaches the caller unchanged. If the id matches more than one row,
     * a new NonUniqueResultException carrying the id is thrown.
     */
    @Override
    public OriginalAmexLineItem getAmexLineItem(Long id) throws EntityNotFoundException {
        OriginalAmexLineItem amex = null;
        try {
            amex = (OriginalAmexLineItem) em.createQuery("select o FROM OriginalAmexLineItem o WHERE o.id = :id").setParameter("id", id).getSingleResult();
            if (amex == null) {
                throw new EntityNotFoundException("Amex Statement Item not found: " + id);
            }
            return amex;
        } catch (NonUniqueResultException ex) {
            throw new NonUniqueResultException("More than one Amex Statement Item found: " + id);
        }
    }

    /**
     * Finds the line item that points at the given statement item. If none exists,
     * NoResultException reaches the caller. If several exist, the error message reads
     * statementItem.getId(), so the argument must be non-null on that path.
     */
    @Override
    public OriginalAmexLineItem getAmexLineItemByStatementItem(StatementItem statementItem) {
        try {
            return (OriginalAmexLineItem) em.createQuery("select o FROM OriginalAmexLineItem o WHERE o.statementItem = :statementItem").setParameter("statementItem", statementItem).getSingleResult();
        } catch (NonUniqueResultException ex) {
            throw new NonUniqueResultException("More than one Amex Statement Item found with statementItemId: " + statementItem.getId());
        }
    }

    /**
     * The stored reference is replaced only when the argument has non-whitespace content. The
     * branches below still read the raw argument, so a blank reference can still reach the car or
     * hotel detail, or drive the parsing of an unlinked item.
     */
    @Override
    public void updateReferenceAndDescription(Long id, String reference, String description) {
        OriginalAmexLineItem amex = getAmexLineItem(id);
        if (reference != null && !reference.trim().equals("")) {
             amex.setReference(reference);
        }

        // For an already linked item, the reference goes to the detail by its type. A flight takes
        // a trimmed six-character reference as its reservation number, for example " ABC123 "
        // gives "ABC123". It takes one whose untrimmed length is 13 as its ticket number. Any
        // other length leaves the flight unchanged. Car and hotel details take the reference
        // exactly as passed.
        if (amex.getStatementItem() != null) {
            StatementItem statementItem = amex.getStatementItem();
            if (statementItem.getStatementItemDetail() instanceof FlightItemDetail) {
                FlightItemDetail flightItemDetail = (FlightItemDetail) statementItem.getStatementItemDetail();
                if (reference != null && reference.trim().length() == 6) {
                    flightItemDetail.setReservationNumber(reference.trim()); 
                } else if (reference != null && reference.length() == 13) {
                    flightItemDetail.setTicketNumber(reference.trim());
                }
            } else if (statementItem.getStatementItemDetail() instanceof CarItemDetail) {
                CarItemDetail carItem = (CarItemDetail) statementItem.getStatementItemDetail();
                carItem.setRentalAgreementNumber(reference);
            } else if (statementItem.getStatementItemDetail() instanceof HotelItemDetail) {
               HotelItemDetail hotelItemDetail = (HotelItemDetail) statementItem.getStatementItemDetail();
                hotelItemDetail.setReservationNumber(reference);
            }
        } else if (amex.getStatementItem() == null) {
            //Create an entity statement item first
            String transDate = amex.getTransDate();
            String processDate = amex.getProcessDate();
            String transAmount = amex.getTransAmount();

            // The order number starts as the full reference, and the reservation and ticket
            // numbers start empty. These stay non-null for the guard before the cost record unless
            // the parsed ticket details supply a null.
            String reservationNumber = "";
            String orderNumber = reference;
            String ticketNumber = "";
            String customerName = "";
            // Filled below with cost, allocation, bank account and detail, but only when the guard
            // before the cost record passes.
            StatementItem statementItem = new StatementItem();
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(amex.getStatement().getStatementPeriod().getStartDate());

            // The end date is also taken from the period start date
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(amex.getStatement().getStatementPeriod().getStartDate());
            // Both raw date strings are converted by the shared import helper within the period
            // bounds. If either conversion returns null, the guard below skips all record
            // creation.
            Calendar transactionDate = AbstractCSVToXMLImport.getDate(transDate, startDate, endDate);
            Calendar procDate = AbstractCSVToXMLImport.getDate(processDate, startDate, endDate);
            CreateAmexXML createAmexXML = new CreateAmexXML();
            // A non-null result marks the description as an airline ticket. The ticket number and
            // passenger name come from it, and the reservation number stays empty.
            TicketDetails ticketDetails = createAmexXML.getTicketDetailsFromAmex(description);

            if (ticketDetails != null) {
                ticketNumber = ticketDetails.getTicketNumber();
                customerName = ticketDetails.getPassengerName();

                reservationNumber = "";

            } else if ((!description.toLowerCase().startsWith("rendarel".toLowerCase()) && !description.toLowerCase().startsWith("1 time".toLowerCase()) && !description.toLowerCase().startsWith("mango".toLowerCase())) || reference.equals("")) {
                // This branch runs when the description starts with none of rendarel, 1 time or
                // mango, or when the reference is empty. Description and reference must therefore
                // be non-null here. A "zalvedor chauffeur" description keeps the whole reference
                // as its reservation number.
                if (description.toLowerCase().startsWith("zalvedor chauffeur")) {
                    reservationNumber = reference;
                } else if (description.toLowerCase().startsWith("imperial") || description.toLowerCase().startsWith("avis ra#") || description.toLowerCase().startsWith("zalvedor")) {
                    // Every character that is not a digit or whitespace is removed, and the first
                    // digit group gets an "RA" prefix. For example, "Avis RA# 12345 JHB" becomes
                    // "12345", giving ticket number "RA12345".
                    String rentalAgreementNumber = description.replaceAll("[^\\d\\s]", "").trim();
                    ticketNumber = "RA" + rentalAgreementNumber.split(" ")[0];
                } else {
                    // Any other description splits the reference at its hyphens. The order number
                    // is the text before the first hyphen, and the reservation number is the next
                    // segment with asterisks removed. For example, "ORD42-XY7Z9Q*" gives order
                    // "ORD42" and reservation "XY7Z9Q". Without a hyphen, the order number stays
                    // the whole reference and the reservation number stays empty.
                    orderNumber = reference.contains("-") ? reference.split("-")[0] : reference;
                    if (reference.contains("-") && reservationNumber.trim().equals("")) {
                        reservationNumber = reference.split("-")[1].replace("*", "");
                    } 
                }
            } else {
                // A rendarel, 1 time or mango description with a non-empty reference takes at most
                // the first six characters as the reservation number, so "ABCDEF99" gives
                // "ABCDEF". Shorter references are kept whole.
                reservationNumber = reference.substring(0, Math.min(6, reference.length()));
                ticketNumber = "";
            }

            // When any of the five values is null, nothing is created for the item. The empty
            // StatementItem built above is then what gets attached to the line item.
            if (transactionDate != null && procDate != null && reservationNumber != null && ticketNumber != null && transAmount != null) {
                // Create cost record
                Cost cost = new Cost();
                // Everything except digits, dots and minus signs is stripped, so "R 1,234.50"
                // becomes "1234.50" and an amount with no digits becomes "0". A leftover such as
                // "1.2.3" still reaches the BigDecimal constructor, which throws
                // NumberFormatException.
                BigDecimal amount = new BigDecimal(transAmount.replaceAll("[^\\d.-]", "").isEmpty() ? "0" : transAmount.replaceAll("[^\\d.-]", ""));
                cost.setAmount(amount);
                cost.setCurrency("");
                // Cost and allocation are linked in both directions, so each side can navigate to
                // the other.
                cost.setStatementItem(statementItem);
                statementItem.setCost(cost);

                CostAllocation costAllocation = new CostAllocation();
                costAllocation.setOrderNumber(orderNumber);
                costAllocation.setStatementItem(statementItem);
                statementItem.setCostAllocation(costAllocation);

                if (procDate != null) {
                    statementItem.setProcessDate(procDate.getTime());
                }
                if (transactionDate != null) {
                    statementItem.setTransactionDate(transactionDate.getTime());
                }

                //Find account details
                BankAccount bankAccount = null;
                String accountNumber = amex.getAccountNumber();
                // The account number is reduced to digits before the named query, so "3782-822463"
                // is looked up as "3782822463". A null account number fails at this call.
                accountNumber = accountNumber.replaceAll("[^\\d]", "");
                Query findBankAccountQry = em.createNamedQuery("BankAccount.findByAccountNumber");
                findBankAccountQry.setParameter("accountNumber", accountNumber.trim());
                try {
                    // If no account matches, a new one is persisted with the digit-only number. If
                    // several match, the query is re-run as a list and the first row is kept.
                    // Either way, the account is then merged and attached.
                    bankAccount = (BankAccount) findBankAccountQry.getSingleResult();
                } catch (NoResultException ex) {
                    bankAccount = new BankAccount();
                    bankAccount.setAccountNumber(accountNumber.trim());
                    em.persist(bankAccount);
                } catch (NonUniqueResultException ex) {
                    List<BankAccount> bankAccountList = (List<BankAccount>) findBankAccountQry.getResultList();
                    if (bankAccountList != null && bankAccountList.size() > 1) {
                        bankAccount = bankAccountList.get(0);
                    }
                }
                statementItem.setBankAccount(bankAccount);
                em.merge(bankAccount);

                // Create supplier and details records.
                Supplier supplier = new Supplier();
                // The supplier name comes from the first matching prefix, compared
                // case-insensitively. Order matters because "zalvedor chauffeur" and "zalvedor#"
                // also start with "zalvedor": "Zalvedor# 881" gives "Imperial" and "Zalvedor 881"
                // gives "Zalvedor". A description matching no prefix leaves the name empty.
                String supplierName = "";

                if (description.toLowerCase().startsWith("zalvedor chauffeur")) {
                    supplierName = "Imperial Chauffeur";
                } else if (description.toLowerCase().startsWith("zalvedor#")) {
                    supplierName = "Imperial";
                } else if (description.toLowerCase().startsWith("avis ra#")) {
                    supplierName = "Avis";
                } else if (description.toLowerCase().startsWith("zalvedor")) {
                    supplierName = "Zalvedor";
                } else if (description.toLowerCase().startsWith("1 time")) {
                    supplierName = "1 Time";
                } else if (description.toLowerCase().startsWith("rendarel")) {
                    supplierName = "Rendarel";
                } else if (description.toLowerCase().startsWith("mango")) {
                    supplierName = "Mango";
                } else if (description.toLowerCase().startsWith("ez shuttle")) {
                    supplierName = "Ez Shuttle";
                }
                // The supplier service result replaces the Supplier instance created above, and
                // that result is what the detail records below reference.
                supplier = supplierServiceLocal.getSupplier(supplierName);
                    // The car path rebuilds the rental agreement number from the description. A
                    // chauffeur supplier takes the reservation number, which is the reference.
                    // Zalvedor#, avis ra# and zalvedor descriptions get "RA" plus the first digit
                    // group. Other imperial descriptions keep the full digit-and-space string, so
                    // "Imperial 55 12" gives "55 12".
                    if (description.toLowerCase().startsWith("imperial") || description.toLowerCase().startsWith("avis ra#") || description.toLowerCase().startsWith("zalvedor")) {
                        String rentalAgreementNumber = description.replaceAll("[^\\d\\s]", "").trim();
                        if (supplierName.equals("Imperial Chauffeur")) {
                            rentalAgreementNumber = reservationNumber;
                        } else if (description.toLowerCase().startsWith("zalvedor#") || description.toLowerCase().startsWith("avis ra#") || description.toLowerCase().startsWith("zalvedor")) {
                            rentalAgreementNumber = "RA" + rentalAgreementNumber.split(" ")[0];
                        }
                        CarItemDetail carItemDetail = new CarItemDetail();
                        carItemDetail.setDescription(amex.getDescription());
                        carItemDetail.setRentalAgreementNumber(rentalAgreementNumber);

                        carItemDetail.setSupplier(supplier);
                        carItemDetail.setStatementItem(statementItem);
                        statementItem.setStatementItemDetail(carItemDetail);
                    } else if (((description.toLowerCase().startsWith("1 time") || description.toLowerCase().startsWith("rendarel") || description.toLowerCase().startsWith("mango")) && reservationNumber != null && reservationNumber.trim().length() == 6) || (ticketNumber != null && ticketNumber.trim().length() == 13)) {
                        FlightItemDetail flightItemDetail = new FlightItemDetail();
                        flightItemDetail.setDescription(amex.getDescription());
                        if (ticketDetails != null) {
                            flightItemDetail.setTicketCode(ticketDetails.getTicketCode());
                            flightItemDetail.setTicketNumber(ticketDetails.getTicketNumber());
                            flightItemDetail.setPassengerName(ticketDetails.getPassengerName());
                        }
                        flightItemDetail.setReservationNumber(reservationNumber);

                        flightItemDetail.setSupplier(supplier);
                        flightItemDetail.setStatementItem(statementItem);
                        statementItem.setStatementItemDetail(flightItemDetail);
                    }

                // Start the reconciliation process from this step after getting the statement item
                AmexStatementServiceBean reconServiceBean = new AmexStatementServiceBean();
                statementItem = reconServiceBean.getEntityStatementItem(orderNumber, transAmount,ticketNumber, reservationNumber, customerName, transactionDate, procDate, description);
            }
            amex.setStatementItem(statementItem);
        }
    }

    /**
     * Returns one DAO per result row for the given statement header. Matched totals are computed
     * in SQL rather than by loading the entity graph.
     */
    @Override
    public List<AmexStatementItemDAO> getAmexStatementItemDAOs(Long id) {

        List<AmexStatementItemDAO> amexStatementItemDAOs = new ArrayList<>();

        // The rental amount comes from the first non-null value in this order: Avis rental amount,
        // Imperial total cost, the EUROPCARSTATEMENT row aliased zalvedor, other-item amount plus
        // VAT, then car rental price. The car-statement joins strip leading characters before
        // comparing agreement numbers. SUBSTRING(x, 3) drops two characters, so "RA12345" matches
        // Imperial "12345" and, through SUBSTRING(x, 2), Avis "X12345".
        String strSQL = "SELECT DISTINCT d.id, d.transdate, d.processdate, d.description, d.reference, d.transamount, trip.travel_order_num as orderNumber, cost.amount as statementAmount, "
                + "(SELECT SUM(flightFare.totalFare) "
                + "\tFROM flightFare  "
                + "\tINNER JOIN FLIGHTITEMDETAIL_FLIGHTFARE flightItemDetail_flightFare  "
                + "\t\tON flightItemDetail_flightFare.flightitemdetail_id = ff.flightitemdetail_id "
                + "\t\t\tAND flightItemDetail_flightFare.flightfare_flightgrpid = flightfare.flightgrpid) As TotalMatchedFare, "
                + "(SELECT SUM(accommodation.totalaftertax) "
                + "\tFROM ACCOMMODATION accommodation \tINNER JOIN HOTELITEMDETAIL_ACCOMMODATION hotelItemDetail "
                + "\t\tON hotelItemDetail.accommodations_bookingid = accommodation.bookingid "
                + "\t\t\tAND hotelItemDetail.hotelitemdetail_id = hid.id)as totalaftertax, "
                + "CASE "
                + "\tWHEN avis.rentalamount IS NOT NULL THEN avis.rentalamount \tWHEN imperial.totalcost IS NOT NULL THEN imperial.totalcost "
                + "\tWHEN zalvedor.totalcost IS NOT NULL THEN zalvedor.totalcost \tWHEN oi.amount IS NOT NULL THEN (oi.amount + oi.vat) "
                + "   ELSE cr.rental_price END as rentalamount, si.id as statementitemid , sh.id as statementid "
                + "FROM ORIGINALAMEXLINEITEM d "
                + "\t\tLEFT JOIN STATEMENTHEADER sh ON sh.id = d.statementid \t\tLEFT JOIN STATEMENTPERIOD sp ON sp.id = sh.period_id  "
                + "\t\tLEFT JOIN STATEMENTITEM si ON si.id = d.statementitemid \t\tLEFT JOIN STATEMENTITEMDETAIL sid on sid.statementitemid = si.id "
                + "\t\tLEFT JOIN COST cost ON cost.statementitemid = si.id \t\tLEFT JOIN FLIGHTITEMDETAIL fid ON fid.id = sid.id "
                + "\t\tLEFT JOIN (SELECT c.flightitemdetail_id, MAX(c.flightfare_flightgrpid) AS flightfare_flightgrpid "
                + "FROM FLIGHTITEMDETAIL_FLIGHTFARE AS c "
                + "\t\t\t\tWHERE c.flightitemdetail_id = flightitemdetail_id GROUP BY c.flightitemdetail_id) AS ff ON ff.flightitemdetail_id = fid.id "
                + "\t\tLEFT JOIN FLIGHTFARE fg ON fg.flightgrpid = ff.flightfare_flightgrpid \t\tLEFT JOIN HOTELITEMDETAIL hid ON hid.id = sid.id "
                + "\t\tLEFT JOIN (SELECT b.hotelitemdetail_id, MAX(b.accommodations_bookingid) as accommodations_bookingid FROM HOTELITEMDETAIL_ACCOMMODATION AS b "
                + "\t\t\t\tWHERE b.hotelitemdetail_id = hotelitemdetail_id GROUP BY b.hotelitemdetail_id) AS ha1 ON ha1.hotelitemdetail_id = hid.id \t\tLEFT JOIN "
                + "ACCOMMODATION ac ON ac.bookingid = ha1.accommodations_bookingid \t\tLEFT JOIN "
                + "CARITEMDETAIL cid ON cid.id = sid.id \t\tLEFT JOIN "
                + "(SELECT b1.caritemdetail_id, MAX(b1.carrental_rentalid) as carrental_rentalid FROM CARITEMDETAIL_CARRENTAL AS b1 "
                + " \t\t\t\tWHERE b1.caritemdetail_id = caritemdetail_id GROUP BY b1.caritemdetail_id) AS ha2 ON ha2.caritemdetail_id = cid.id "
                + " \t\tLEFT JOIN (SELECT c1.caritemdetail_id, MAX(c1.otheritems_otheritemid) as carrental_rentalid "
                + "FROM CARITEMDETAIL_OTHERITEMS AS c1 "
                + "\t\t\t\tWHERE c1.caritemdetail_id = caritemdetail_id GROUP BY c1.caritemdetail_id) AS ha3 ON ha3.caritemdetail_id = cid.id "
                + "\t\tLEFT JOIN CARRENTAL cr ON cr.rentalid = ha2.carrental_rentalid \t\tLEFT JOIN "
                + "OTHERITEMS oi ON oi.otheritemid = ha3.carrental_rentalid \t\tLEFT JOIN "
                + "AVISCARRENTALMAP avismap ON avismap.rentalid = cr.rentalid \t\tLEFT JOIN "
                + "AVISSTATEMENT avis ON SUBSTRING(avis.rentalagreementno, 2) = SUBSTRING(cid.rentalagreementnumber, 3) AND avis.id = avismap.avisstatementid "
                + "\t\tLEFT JOIN IMPERIALCARRENTALMAP imperialmap ON imperialmap.rentalid = cr.rentalid "
                + "\t\tLEFT JOIN IMPERIALSTATEMENT imperial ON imperial.rentalagreementno = substring(cid.rentalagreementnumber, 3) AND imperial.id = imperialmap.imperialstatementid "
                + "\t\tLEFT JOIN EUROPCARRENTALMAP europmap ON europmap.rentalid = cr.rentalid\t "
                + "\t\tLEFT JOIN EUROPCARSTATEMENT zalvedor ON zalvedor.rentalagreementno = substring(cid.rentalagreementnumber, 3) AND zalvedor.id = europmap.europcarstatementid "
                + "\t\tLEFT JOIN RESERVATION reservation ON reservation.reservationid = fg.reservationid OR reservation.reservationid = cr.reservationid OR reservation.reservationid = ac.reservationid "
                + "\t\tLEFT JOIN TRIP trip ON trip.trip_id = reservation.trip_id "
                + "\tWHERE \t \t\tsh.id = :statementId "
                + "\tORDER BY d.id";

        Query findStatementAmexItemsQry = em.createNativeQuery(strSQL);

        findStatementAmexItemsQry.setParameter("statementId", id);

        List<Object[]> statementAmexItems = findStatementAmexItemsQry.getResultList();
        // Array positions follow the SELECT list: 0 line item id, 1 to 5 raw line fields, 6 trip
        // order number, 7 booked cost, 8 fare sum, 9 accommodation after-tax sum, 10 rental
        // amount, 11 statement item id, 12 header id. Any change to the query's columns must shift
        // these indexes to match.
        for (Object[] amexItem : statementAmexItems) {
            // The casts assume the driver returns text columns as String and amounts as
            // BigDecimal; ids come back as BigInteger and are read as numbers.
            String transDate = (String) amexItem[1];
            String processDate = (String) amexItem[2];
            String description = (String) amexItem[3];
            String reference = (String) amexItem[4];
            String transAmount = (String) amexItem[5];
            String orderNumber = (String) amexItem[6];
            BigDecimal statementAmount = (BigDecimal) amexItem[7];
            BigDecimal totalMatchedFare = (BigDecimal) amexItem[8];
            BigDecimal totalAfterTax = (BigDecimal) amexItem[9];
            BigDecimal rentalAmount = (BigDecimal) amexItem[10];
            Integer statementItemId = amexItem[11] == null ? null : ((Number) amexItem[11]).intValue();
            // The header id is unboxed without a null check because the WHERE clause requires
            // sh.id to equal the parameter. The statement item id can be null for an unlinked line
            // item, since that join is a LEFT JOIN.
            Integer statementId = ((Number) amexItem[12]).intValue();
            Integer amexId = ((Number) amexItem[0]).intValue();

            AmexStatementItemDAO amexStatementItemDAO = new AmexStatementItemDAO();
            amexStatementItemDAO.setTransDate(transDate);
            amexStatementItemDAO.setProcessDate(processDate);
            amexStatementItemDAO.setDescription(description);
            amexStatementItemDAO.setReference(reference);
            amexStatementItemDAO.setOrderNumber(orderNumber);
            amexStatementItemDAO.setTransAmount(transAmount);
            amexStatementItemDAO.setStatementId(new Long(statementId.intValue()));
            amexStatementItemDAO.setId(new Long(amexId.intValue()));

            if (statementItemId != null) {
                amexStatementItemDAO.setStatementItemId(new Long(statementItemId.intValue()));
            }

            //set the matched status
            BigDecimal diff = null;
            if (statementAmount == null) {
                amexStatementItemDAO.setMatchedStatus("Not Matched");
            } else if (totalMatchedFare != null) {
                diff = statementAmount.subtract(totalMatchedFare);
            } else if (totalAfterTax != null) {
                diff = statementAmount.subtract(totalAfterTax);
            } else if (rentalAmount != null) {
                diff = statementAmount.subtract(rentalAmount);
            }

            if (diff == null) {
                amexStatementItemDAO.setMatchedStatus("Not Matched");
            } else if (diff.compareTo(BigDecimal.ZERO) == 0) {
                amexStatementItemDAO.setMatchedStatus("Matched");
            } else if (diff.compareTo(BigDecimal.ZERO) != 0) {
                amexStatementItemDAO.setMatchedStatus("Partially Matched");
            }

            amexStatementItemDAOs.add(amexStatementItemDAO);
        }
        return amexStatementItemDAOs;

    }

    /**
     * Grades one line item through its entities: matched amounts are summed by detail type and
     * then compared with the item's cost. A linked item must have a Cost, because its amount is
     * read unconditionally at the end. An unknown id surfaces as NoResultException from
     * getAmexLineItem.
     */
    protected ReconciliationMatchedStatus amexItemMatchedStatus(Long id) {
        OriginalAmexLineItem amex = getAmexLineItem(id);
        StatementItem statementItem = amex.getStatementItem();
        if (statementItem == null) {
            return ReconciliationMatchedStatus.NOT_MATCHED;
        }
        Cost cost = statementItem.getCost();
        BigDecimal matchedAmount = BigDecimal.ZERO;
        if (statementItem.getStatementItemDetail() instanceof FlightItemDetail) {
            FlightItemDetail flightItemDetail = (FlightItemDetail) statementItem.getStatementItemDetail();
            // A flight adds the total fare of every matched fare. A hotel adds the after-tax total
            // of every matched accommodation.
            List<FlightFare> matchedFlightFares = flightItemDetail.getFlightFare();
            for (FlightFare flightFare : matchedFlightFares) {
                matchedAmount = matchedAmount.add(flightFare.getTotalFare());
            }
        } else if (statementItem.getStatementItemDetail() instanceof HotelItemDetail) {
            HotelItemDetail hotelItemDetail = (HotelItemDetail) statementItem.getStatementItemDetail();
            List<Accommodation> matchedAccommodations = hotelItemDetail.getAccommodations();
            for (Accommodation accommodation : matchedAccommodations) {
                matchedAmount = matchedAmount.add(accommodation.getTotalAfterTax());
            }
        } else if (statementItem.getStatementItemDetail() instanceof CarItemDetail) {
            CarItemDetail carItemDetail = (CarItemDetail) statementItem.getStatementItemDetail();
            List<Carrental> matchedCarrentals = carItemDetail.getCarRental();
            // The supplier name is the same on every pass and picks the amount source for each
            // matched rental. Avis adds the rental amounts of the mapped Avis statements. Imperial
            // and Zalvedor add Imperial totals. Zalvedor falls back to its own map only when that
            // rental has no Imperial mapping.
            for (Carrental carRental : matchedCarrentals) {
                String supplier = carItemDetail.getSupplier().getName();
                if (supplier.equalsIgnoreCase("avis")) {
                    List<AvisCarRentalMap> avisMap = em.createQuery("SELECT o FROM AvisCarRentalMap o WHERE o.carRental = :carRental").setParameter("carRental", carRental).getResultList();
                    for (AvisCarRentalMap avis : avisMap) {
                        AvisStatement avisStatement = em.find(AvisStatement.class, avis.getAvisStatement().getId());
                        matchedAmount = matchedAmount.add(avisStatement.getRentalAmount());
                    }
                    continue;
                }
                if (supplier.equalsIgnoreCase("imperial") || supplier.equalsIgnoreCase("Zalvedor")) {
                    List<ImperialCarRentalMap> imperialCarMap = em.createQuery("SELECT o FROM ImperialCarRentalMap o WHERE o.carRental = :carRental").setParameter("carRental", carRental).getResultList();
                    for (ImperialCarRentalMap imperial : imperialCarMap) {
                        ImperialStatement imperialStatement = em.find(ImperialStatement.class, imperial.getImperialStatement().getId());
                        matchedAmount = matchedAmount.add(imperialStatement.getTotalCost());
                    }
                    if (imperialCarMap.isEmpty() && supplier.equalsIgnoreCase("Zalvedor")) {
                        List<ZalveDorRentalMap> zalvedorMap = em.createQuery("SELECT o FROM ZalveDorRentalMap o WHERE o.carRental = :carRental").setParameter("carRental", carRental).getResultList();
                        for (ZalveDorRentalMap zalvedor : zalvedorMap) {
                            ZalvedorStatement zalvedorStatement = em.find(ZalvedorStatement.class, zalvedor.getZalveDorStatement().getId());
                            matchedAmount = matchedAmount.add(zalvedorStatement.getTotalCost());
                        }
                    }
                    continue;
                }
                // These suppliers add the item's own cost once per rental. A cost of 200 with two
                // rentals therefore sums to 400, which grades as PARTIALLY_MATCHED.
                if (supplier.trim().equalsIgnoreCase("ez shuttle") || supplier.equalsIgnoreCase("zalvedor chauffeur")) {
                    matchedAmount = matchedAmount.add(statementItem.getCost().getAmount());
                    continue;
                }
            }
            // With no matched rentals, an ez shuttle item is measured by its other items, each
            // adding base amount plus VAT. For example, base 100 and VAT 15 add 115.
            if (matchedCarrentals.isEmpty() || matchedCarrentals.size() == 0) {
                String supplier = carItemDetail.getSupplier().getName();
                if (supplier.trim().equalsIgnoreCase("ez shuttle")) {
                    List<OtherItems> otherItems = carItemDetail.getOtherItems();
                    for (OtherItems otherItem : otherItems) {
                        matchedAmount = matchedAmount.add(otherItem.getBaseAmount());
                        matchedAmount = matchedAmount.add(otherItem.getVat());
                    }
                }
            }
        }
        // Equal amounts, with scale ignored (100.0 equals 100.00), give FULLY_MATCHED. A
        // difference gives PARTIALLY_MATCHED only when the matched amount is not zero, and NOT_MATCHED
        // otherwise.
        if (matchedAmount.compareTo(cost.getAmount()) == 0) {
            return ReconciliationMatchedStatus.FULLY_MATCHED;
        } else if (matchedAmount.compareTo(cost.getAmount()) != 0 && matchedAmount.compareTo(BigDecimal.ZERO) != 0) {
            return ReconciliationMatchedStatus.PARTIALLY_MATCHED;
        } else {
            return ReconciliationMatchedStatus.NOT_MATCHED;
        }
    }

    /**
     * Joins the travel order numbers of the trips behind each matched booking with commas, for
     * example "T1,T2". The result is empty when there is no statement item or nothing is matched.
     * Each reservation's trip id must resolve through em.find, because the returned Trip is read
     * directly.
     */
    private String getOrderNumber(OriginalAmexLineItem amexItem) {
        String orderNumber = "";
        StatementItem statementItem = amexItem.getStatementItem();
        if (statementItem == null) {
            return orderNumber;
        }
        if (statementItem.getStatementItemDetail() instanceof FlightItemDetail) {
            FlightItemDetail flightItemDetail = (FlightItemDetail) statementItem.getStatementItemDetail();
            List<FlightFare> matchedFlightFares = flightItemDetail.getFlightFare();
            for (FlightFare flightFare : matchedFlightFares) {
                Reservation reservation = flightFare.getReservation();
                Trip trip = em.find(Trip.class, reservation.getTrip_id());
                // The == check compares identity with the literal and is true only while
                // orderNumber still holds its initial value. The first number therefore goes in
                // bare, and each later one is preceded by a comma.
                orderNumber = orderNumber + (orderNumber == "" ? "" : ",") + trip.getTravel_order_num();
            }
        } else if (statementItem.getStatementItemDetail() instanceof HotelItemDetail) {
            HotelItemDetail hotelItemDetail = (HotelItemDetail) statementItem.getStatementItemDetail();
            List<Accommodation> matchedAccommodations = hotelItemDetail.getAccommodations();
            for (Accommodation accommodation : matchedAccommodations) {
                Reservation reservation = accommodation.getReservation();
                Trip trip = em.find(Trip.class, reservation.getTrip_id());
                orderNumber = orderNumber + (orderNumber == "" ? "" : ",") + trip.getTravel_order_num();
            }
        } else if (statementItem.getStatementItemDetail() instanceof CarItemDetail) {
            CarItemDetail carItemDetail = (CarItemDetail) statementItem.getStatementItemDetail();
            List<Carrental> matchedCarrentals = carItemDetail.getCarRental();
            for (Carrental carRental : matchedCarrentals) {
                Reservation reservation = carRental.getReservation();
                Trip trip = em.find(Trip.class, reservation.getTrip_id());
                orderNumber = orderNumber + (orderNumber == "" ? "" : ",") + trip.getTravel_order_num();
            }
            // An ez shuttle item with no matched rentals takes its order numbers from the trips
            // attached to its other items.
            if (matchedCarrentals.isEmpty() || matchedCarrentals.size() == 0) {
                String supplier = carItemDetail.getSupplier().getName();
                if (supplier.trim().equalsIgnoreCase("ez shuttle")) {
                    List<OtherItems> otherItems = carItemDetail.getOtherItems();
                    for (OtherItems otherItem : otherItems) {
                        Trip trip = otherItem.getTrip();
                        orderNumber = orderNumber + (orderNumber == "" ? "" : ",") + trip.getTravel_order_num();
                    }
                }
            }
        }
        return orderNumber;
    }
}
