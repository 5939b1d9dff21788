/*
 * Drives each statement loader end to end. It writes a CSV in the issuer's column layout into a
 * temporary folder, hands it with an owning merchant's id to a facade or service bean, and reads
 * back what was stored. Merchants, rentals and trips are committed through the test's
 * UserTransaction first, so the beans can find them. Read-backs mostly run after statementsOf has
 * cleared the EntityManager, inside a transaction rolled back at the end. Other tests cover
 * matching lines to rentals, the screens' listing and filtering, the upload folder timer and
 * turning XML items into entities.
 */
package session.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.reconcilliation.Issuer;

import entity.Merchants;
import entity.Reservation;
import entity.Trip;
import entity.carRental.Carrental;
import entity.statement.AvisCarRentalMap;
import entity.statement.AvisStatement;
import entity.statement.BidvestCarRentalMap;
import entity.statement.ImperialCarRentalMap;
import entity.statement.OriginalAmexLineItem;
import entity.statement.ReconciliationStatementUploadProperties;
import entity.statement.Statement;
import entity.statement.Supplier;
import entity.statement.ZalveDorRentalMap;
import entity.statement.ZalvedorStatement;
import session.statement.facade.CarStatementFacadeLocal;
import session.statement.facade.StatementFacadeLocal;
import session.statement.reconciliation.CardStatementItemDetail;
import session.statement.reconciliation.StatementReconciliationService;
import session.statement.reconciliation.StatementSummary;
import session.statement.service.HotelCardMerchantServiceLocal;
import session.statement.service.OriginalAmexLineItemServiceLocal;
import session.statement.service.StatementHeaderServiceLocal;
import session.statement.service.SupplierServiceLocal;
import session.statement.utilities.AmexStatementItemDAO;
import session.statement.utilities.ReconciliationStatementPropertiesServiceLocal;

/**
 * Card and car-supplier statements: each facade loads a CSV as the scheduler hands it over and
 * stores the statement with its lines for the owning company.
 */
@RunWith(Arquillian.class)
public class StatementReconciliationTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    EntityManager em;

    @Resource
    UserTransaction tx;

    /**
     * Card facades share StatementFacadeLocal and car facades share CarStatementFacadeLocal, so
     * each injection names its bean.
     */
    @EJB(beanName = "AmexStatementFacadeBean")
    StatementFacadeLocal amexStatement;

    @EJB(beanName = "AvisStatementFacadeBean")
    CarStatementFacadeLocal avisStatement;

    /**
     * The Avis service bean itself, injected so one test can call loadStatement directly.
     */
    @EJB(beanName = "AvisStatementServiceBean")
    session.statement.service.CarStatementServiceLocal avisStatements;

    @EJB
    HotelCardMerchantServiceLocal hotelCardMerchants;

    @EJB(beanName = "ZalvedorStatementFacadeBean")
    CarStatementFacadeLocal zalvedorStatement;

    /**
     * The Zalvedor service bean, injected so one test can call loadStatement directly.
     */
    @EJB(beanName = "ZalvedorStatementServiceBean")
    session.statement.service.CarStatementServiceLocal zalvedorStatements;

    @EJB(beanName = "BidvestStatementFacadeBean")
    CarStatementFacadeLocal bidvestStatement;

    @EJB(beanName = "ImperialStatementFacadeBean")
    CarStatementFacadeLocal imperialStatement;

    @EJB(beanName = "DinersStatementFacadeBean")
    StatementFacadeLocal dinersStatement;

    @EJB
    SupplierServiceLocal suppliers;

    @EJB
    StatementHeaderServiceLocal statementHeaders;

    @EJB
    OriginalAmexLineItemServiceLocal amexLineItems;

    @EJB
    StatementReconciliationService cardReconciliation;

    @EJB
    ReconciliationStatementPropertiesServiceLocal statementProperties;

    /**
     * Eight hex characters from a random UUID, new for each test instance; every order, agreement
     * and reservation number in the rows carries it.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Commits before returning so the facade called next can load the merchant by id.
     */
    private Merchants company() throws Exception {
        tx.begin();
        Merchants merchant = new Merchants();
        merchant.setCompany_name("Statement Co " + suffix);
        em.persist(merchant);
        tx.commit();
        return merchant;
    }

    private File csv(String name, String... lines) throws Exception {
        // Each call gets a fresh temporary folder, so same-named files from different calls never
        // clash.
        return csv(Files.createTempDirectory("statement").toFile(), name, lines);
    }

    /**
     * Writes each line with println into the given folder; the upload timer test uses this to
     * stage files elsewhere before moving them into the watched folder.
     */
    private File csv(File dir, String name, String... lines) throws Exception {
        File file = new File(dir, name);
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            for (String line : lines) {
                out.println(line);
            }
        }
        return file;
    }

    private List<Statement> statementsOf(Merchants owner) {
        // Clearing drops entities cached before a bean call, so the query and any navigation from
        // its results see committed state.
        em.clear();
        return em.createQuery("select s from Statement s where s.owner.merchant_id = :id", Statement.class)
                .setParameter("id", owner.getMerchant_id()).getResultList();
    }

    /**
     * The full Avis layout of 36 columns, package-private so StatementReReconciliationTest builds
     * its rows against it.
     */
    static final String AVIS_HEADER = "Rental Check In Date & Time,Rental Check Out Date & Time,"
            + "Rental Check Out Station Name,Rental Agreement Number,Account Number / Credit Card Number,"
            + "Voucher Number,AV Name,Customer Name,Car Group Charged Code,Car Group Driven Code,Rate Code,"
            + "Cost Control Info,Frequent Flyer Number,Driven Distance,Billed Days,TMW Amount,CDW Amount,"
            + "TLW Amount,PAI Amount,NTM Amount,Delivery Collection,Airport Surcharge,Tourism Levy,"
            + "Rental Agreement Petrol Fee,One-Way Fee,Miscellaneous Charge Code,Charge Description,"
            + "Miscellaneous Charge,Tax Amount,Contract Fee,Rental Amount,Reservation Number,"
            + "Government Business Flag,IATA Number,IATA Name,Car Group Reserved Code";

    private String[] avisLines() {
        // Row V1 quotes distance "1,234 km" and amount "R 1,500.50", writes days as "3 days" and
        // leaves Reservation Number blank. nCopies(36, "") joined by commas makes a row of 36
        // empty fields, the one without dates. Row V2 has plain numbers and RES plus suffix as its
        // reservation number.
        return new String[] {AVIS_HEADER,
                "2021/03/05 10:00 AM,2021/03/02 08:30 AM,OR Tambo,E123" + suffix + ",4111,V1,AV,J Smith,B,B,RC,"
                        + "ORD" + suffix + ",FF1,\"1,234 km\",3 days,0,10,0,0,0,0,0,0,0,0,,,0,14,0,\"R 1,500.50\",,False,,,B",
                String.join(",", java.util.Collections.nCopies(36, "")),
                "2021/03/20 10:00 AM,2021/03/18 08:30 AM,Cape Town,E999" + suffix + ",4111,V2,AV,A Jones,C,C,RC,"
                        + ",,10,1,0,0,0,0,0,0,0,0,0,0,,,0,0,0,200,RES" + suffix + ",True,,,C" };
    }

    private String[] amexLines() {
        // Header and two Amex purchase rows: one whose description names a car rental agreement,
        // with a quoted amount of R 1,234.50, and one with an unrelated description and an amount
        // of 10.00.
        return new String[] {
                "Account name,Statement Period,Account Number,Control Account,Plastic Number,transaction type,"
                        + "transaction date,Process Date,Reference Number,Description,Reference,Amount",
                "ACME,13 July 2011 - 12 August 2011,AC1,CA1,3782 0000,Purchase,07/20/2011,07/21/2011,R1,"
                        + "AVIS RA# 12345 JHB,ORD" + suffix + ",\"R 1,234.50\"",
                "ACME,13 July 2011 - 12 August 2011,AC1,CA1,3782 0000,Purchase,07/25/2011,07/26/2011,R2,"
                        + "Something else,X" + suffix + ",10.00" };
    }

    @Test
    public void avisStatementIsStoredWithItsRentalsAndPeriod() throws Exception {
        Merchants owner = company();
        File file = csv("avis.csv", avisLines());

        // Booked before the load, so row V2's reservation number can find it at loading.
        tx.begin();
        Carrental rental = new Carrental();
        rental.setReservationnumber("RES" + suffix);
        rental.setFromDate(new java.util.Date());
        rental.setRentalPrice(new java.math.BigDecimal("200"));
        em.persist(rental);
        tx.commit();

        avisStatement.runReconciliation(file, owner.getMerchant_id());

        // Reads run inside a transaction rolled back at the end, so the statement's collections
        // are navigated within one open transaction and the facade's committed data stay as they
        // are.
        tx.begin();
        try {
        List<Statement> statements = statementsOf(owner);
        assertEquals(1, statements.size());
        Statement statement = statements.get(0);
        assertEquals(Issuer.AVIS_CAR_RENTAL, statement.getIssuer());
        List<AvisStatement> items = statement.getAvisStatementItems();
        assertEquals("the row without dates is skipped", 2, items.size());
        // Looked up by voucher so the check does not depend on the order of the items.
        AvisStatement first = items.stream().filter(i -> i.getVoucherNo().equals("V1")).findFirst().get();
        // The parser is expected to take 1234 from "1,234 km" and 3 from "3 days".
        assertEquals(1234, first.getDrivenDistance().intValue());
        assertEquals(3, first.getBilledDays().intValue());
        // compareTo ignores scale, where equals would tell 1500.50 from 1500.5; the R and the
        // thousands comma must have been stripped.
        assertEquals(0, new java.math.BigDecimal("1500.50").compareTo(first.getRentalAmount()));
        assertEquals("a blank reservation number falls back to the agreement", "E123" + suffix, first.getReservationNo());
        assertEquals(Boolean.FALSE, first.getGovtBusinessFlag());
        // the period spans the earliest to the latest check-out
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTime(statement.getStatementPeriod().getStartDate());
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.setTime(statement.getStatementPeriod().getEndDate());
        // The check-outs of V1 and V2 fall on 2021/03/02 and 2021/03/18, hence days 2 and 18; the
        // empty row adds no date.
        assertEquals(2, start.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(18, end.get(java.util.Calendar.DAY_OF_MONTH));
        // the second line is reconciled to the rental with its reservation number, the first to none
        List<AvisCarRentalMap> maps = em.createQuery("select m from AvisCarRentalMap m where m.avisStatement.statement = :s",
                AvisCarRentalMap.class).setParameter("s", statement).getResultList();
        // Only V2 has a rental; V1's fallback reservation number, E123 plus suffix, matches none.
        assertEquals(1, maps.size());
        assertEquals("V2", maps.get(0).getAvisStatement().getVoucherNo());
        assertEquals(rental.getRentalid(), maps.get(0).getCarRental().getRentalid());
        } finally {
            tx.rollback();
        }
    }

    /** A check-out written as a date and a time alone is read as that day. */
    @Test
    public void avisDateWithATimeAloneIsReadAsThatDay() throws Exception {
        Merchants owner = company();
        // Dates carry a time with no AM or PM; the test expects them read all the same, giving
        // check-out day 2 of 2021.
        avisStatement.runReconciliation(csv("avis.csv", AVIS_HEADER, "2021/03/05 10:00,2021/03/02 08:30,JHB,E5" + suffix
                + ",4111,V1,AV,J Smith,B,B,RC,,,10,3,0,10,0,0,0,0,0,0,0,0,,,0,14,0,1500,,False,,,B"), owner.getMerchant_id());
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTime(statementsOf(owner).get(0).getStatementPeriod().getStartDate());
        assertEquals(2021, start.get(java.util.Calendar.YEAR));
        assertEquals(2, start.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** An Avis amount that is not a number fails the load instead of handing back a statement never stored. */
    @Test
    public void avisLoadFailsOnAnAmountThatIsNotANumber() throws Exception {
        Merchants owner = company();
        try {
            // Rental amount 1.500.50 has two dots and cannot be parsed; loadStatement is expected
            // to throw rather than return.
            avisStatements.loadStatement(csv("avis.csv", AVIS_HEADER, "2021/03/05 10:00,2021/03/02 08:30,JHB,E6" + suffix
                    + ",4111,V1,AV,J Smith,B,B,RC,,,10,3,0,10,0,0,0,0,0,0,0,0,,,0,14,0,1.500.50,,False,,,B"), owner.getMerchant_id());
            fail("statement with an unreadable amount loaded");
        } catch (javax.ejb.EJBException expected) {
        }
    }

    /**
     * An Avis line whose reservation number several rentals share, and whose card line matches its
     * agreement number and amount, is matched to the first of them.
     */
    @Test
    public void avisLineSharedBySeveralRentalsIsMatchedToTheFirst() throws Exception {
        Merchants owner = company();
        // Two rentals; the second's reservation number is the first's with a trailing 0.
        Carrental first = rental("55" + suffix);
        rental("55" + suffix + "0");
        // Loads a Diners card line of 1200.00 referenced RA55 plus suffix for the same owner,
        // before the Avis file.
        dinersCardLine(owner, "RA55" + suffix);

        // Row with agreement E55 plus suffix, reservation 55 plus suffix and a rental amount of
        // 1200.
        avisStatement.runReconciliation(csv("avis.csv", AVIS_HEADER, "2021/03/20 10:00 AM,2021/03/18 08:30 AM,CPT,E55" + suffix
                + ",4111,V2,AV,A Jones,C,C,RC,,,10,1,0,0,0,0,0,0,0,0,0,0,,,0,0,0,1200,55" + suffix + ",True,,,C"), owner.getMerchant_id());

        // getSingleResult also requires exactly one map for the line.
        assertEquals(first.getRentalid(), em.createQuery("select m.carRental.rentalid from AvisCarRentalMap m"
                + " where m.avisStatement.rentalAgreementNo = :n").setParameter("n", "E55" + suffix).getSingleResult());
    }

    @Test
    public void amexMerchantFileMapsCardNamesToHotels() throws Exception {
        String cardName = "AMEX HOTEL " + suffix;
        // One card name with a blank Hotel ID column, under this fixed file name.
        File file = csv("AmexHotelCarMerchants2.csv", "Card Name,Hotel ID", cardName + ",");

        // Owner id 1 is passed, and no merchant is created for it here.
        amexStatement.runReconciliation(file, 1L);

        // Looked up by issuer and card name; one null entry is expected for the blank hotel id.
        List<String> names = hotelCardMerchants.getDortanexHotelNamesList(Issuer.AMERICAN_EXPRESS_CARD, cardName);
        assertEquals("a blank hotel id maps the card name to no hotel", 1, names.size());
        assertEquals(null, names.get(0));
    }

    @Test
    public void amexStatementIsStoredWithEveryLine() throws Exception {
        Merchants owner = company();
        File file = csv("amex.csv", amexLines());

        amexStatement.runReconciliation(file, owner.getMerchant_id());

        tx.begin();
        try {
            List<Statement> statements = statementsOf(owner);
            assertEquals(1, statements.size());
            Statement statement = statements.get(0);
            assertEquals(Issuer.AMERICAN_EXPRESS_CARD, statement.getIssuer());
            assertEquals("only the car line has a detail", 1, statement.getStatementItem().size());
            List<OriginalAmexLineItem> lines = statement.getAmexstatementLineItems();
            assertEquals("every CSV row is kept as a line", 2, lines.size());
            // The quoted amount "R 1,234.50" is expected to be kept as the text 1234.50.
            assertTrue(lines.stream().anyMatch(l -> "1234.50".equals(l.getTransAmount())));
        } finally {
            tx.rollback();
        }
    }

    /**
     * A statement over the year end, in a folder named for its CSVs, is stored with the dates of
     * its lines, an airline line whose reference is shorter than six characters among them.
     */
    @Test
    public void amexStatementOverTheYearEndKeepsItsDatesAndShortReferences() throws Exception {
        Merchants owner = company();
        String period = "ACME,13 December 2011 - 12 January 2012,AC1,CA1,3782 0000,Purchase,";
        // The car row's transaction date is in 2011 and its process date in 2012; the second row's
        // reference, AB1, has three characters.
        File file = csv(Files.createTempDirectory("csv").toFile(), "amex.csv", amexLines()[0],
                period + "12/20/2011,01/03/2012,R1,AVIS RA# 12345 JHB,ORD" + suffix + ",10.00",
                period + "12/22/2011,12/23/2011,R2,MANGO AIRLINES,AB1,20.00");

        amexStatement.runReconciliation(file, owner.getMerchant_id());

        tx.begin();
        try {
            Statement statement = statementsOf(owner).get(0);
            assertEquals(2, statement.getAmexstatementLineItems().size());
            entity.statement.StatementItem car = statement.getStatementItem().get(0);
            // Dates in the file are month first, so 01/03/2012 is the third of January, whose
            // string form here is year-month-day.
            assertEquals("2011-12-20", car.getTransactionDate().toString());
            assertEquals("2012-01-03", car.getProcessDate().toString());
        } finally {
            tx.rollback();
        }
    }

    /**
     * The scheduler's minute timer picks up the company's upload folder: a .csv in the avis
     * subfolder goes to the Avis facade, a top-level .csv of an American Express row to the Amex
     * facade, and both files are moved to the dump folder.
     */
    @Test
    public void uploadTimerReconcilesAndMovesTheFolderStatements() throws Exception {
        Merchants owner = company();
        // source is the folder the timer watches, dump where it moves processed files, and avis a
        // subfolder for Avis statements.
        File source = Files.createTempDirectory("upload").toFile();
        File dump = Files.createTempDirectory("dump").toFile();
        File avisDir = new File(source, "avis");
        avisDir.mkdir();
        // Files are written in a separate staging folder and then moved in, so the watched folder
        // never holds a half-written CSV.
        File staging = Files.createTempDirectory("staging").toFile();
        Files.move(csv(staging, "a.csv", avisLines()).toPath(), new File(avisDir, "a.csv").toPath());
        Files.move(csv(staging, "amex.csv", amexLines()).toPath(), new File(source, "amex.csv").toPath());

        tx.begin();
        // The settings tie the owner to both folders; the issuer set here is Amex, while the file
        // in the avis subfolder is still expected to reach the Avis facade.
        ReconciliationStatementUploadProperties properties = new ReconciliationStatementUploadProperties();
        properties.setMerchant(em.merge(owner));
        properties.setIssuer(Issuer.AMERICAN_EXPRESS_CARD);
        properties.setFilePath(source.getAbsolutePath());
        properties.setDumpPath(dump.getAbsolutePath());
        em.persist(properties);
        tx.commit();
        try {
            // Allows the minute timer up to 100 seconds, polling once a second, to move both
            // files.
            long deadline = System.currentTimeMillis() + 100_000;
            while ((!new File(dump, "a.csv").exists() || !new File(dump, "amex.csv").exists())
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(1000);
            }
            assertTrue(new File(dump, "a.csv").exists());
            assertTrue(new File(dump, "amex.csv").exists());
            // No .csv may remain at the top of source, and the avis subfolder must be empty.
            assertEquals(0, source.listFiles(f -> f.getName().endsWith(".csv")).length);
            assertEquals(0, avisDir.listFiles().length);
            // the timer's transaction commits after the files are moved
            while (statementsOf(owner).size() < 2 && System.currentTimeMillis() < deadline + 10_000) {
                Thread.sleep(500);
            }
            tx.begin();
            try {
                List<Issuer> issuers = new java.util.ArrayList<>();
                for (Statement statement : statementsOf(owner)) {
                    issuers.add(statement.getIssuer());
                }
                // Enums sort in declaration order, so the check does not depend on which file the
                // timer loaded first.
                java.util.Collections.sort(issuers);
                assertEquals(java.util.Arrays.asList(Issuer.AMERICAN_EXPRESS_CARD, Issuer.AVIS_CAR_RENTAL), issuers);
            } finally {
                tx.rollback();
            }
        } finally {
            // Removes the settings in a new transaction so later timer runs stop scanning these
            // folders.
            tx.begin();
            em.remove(em.find(ReconciliationStatementUploadProperties.class, properties.getId()));
            tx.commit();
        }
    }

    /**
     * Commits a rental under the given reservation number with a price of ten, so a load that
     * follows can match it.
     */
    private Carrental rental(String reservationNumber) throws Exception {
        tx.begin();
        Carrental rental = new Carrental();
        rental.setReservationnumber(reservationNumber);
        rental.setFromDate(new java.util.Date());
        rental.setRentalPrice(java.math.BigDecimal.TEN);
        em.persist(rental);
        tx.commit();
        return rental;
    }

    /** Loads a Diners card line of 1200.00 for a car with the given reference, the rental agreement number. */
    private void dinersCardLine(Merchants owner, String reference) throws Exception {
        // A single car row with no balance rows, an unquoted amount of 1200.00 and card number
        // 3600 1234.
        dinersStatement.runReconciliation(csv("diners.csv", "Trans Type,Trans Date,Process Date,Order Number,Amount,"
                + "Card Number,Supplier,Reference Number,Customer Name,Debit Or Credit",
                "05,20210318,20210319,ORD" + suffix + ",1200.00,3600 1234,CARS," + reference + ",A Jones,D"), owner.getMerchant_id());
    }

    /** Books two rentals on one trip of the company under this travel order number and returns the first. */
    private Carrental twoRentalsOnOrder(Merchants owner, String orderNumber) throws Exception {
        // The trip carries the company and the order number; each reservation is given the trip's
        // id, so both rentals sit on one trip of the company.
        tx.begin();
        Trip trip = new Trip();
        trip.setCompany(em.merge(owner));
        trip.setTravel_order_num(orderNumber);
        em.persist(trip);
        Carrental[] rentals = new Carrental[2];
        for (int i = 0; i < 2; i++) {
            Reservation reservation = new Reservation();
            reservation.setTrip_id(trip.getTrip_id());
            rentals[i] = new Carrental();
            rentals[i].setReservation(reservation);
            rentals[i].setReservationnumber("R" + i + suffix);
            rentals[i].setFromDate(new java.util.Date());
            rentals[i].setRentalPrice(java.math.BigDecimal.TEN);
            em.persist(rentals[i]);
        }
        tx.commit();
        return rentals[0];
    }

    /**
     * 23 columns; the dates in its rows are written day/month/two-digit year.
     */
    static final String ZALVEDOR_HEADER = "RECORD TYPE,CURRENCY,BUSINESS UNIT NO,KEY,TRANSACTION TYPE,RA NO,CHECK OUT DATE,"
            + "CHECK OUT BRANCH,CHECK IN DATE,RENTER,EXCEPTION TYPE,CHARGED VEHICLE GRP,DAYS CHARGED,KMS DRIVEN,RENTAL COST,"
            + "DISCOUNT AMOUNT,FUEL COST,CDW CHARGED,TW CHARGED,PAI CHARGED,TAX AMOUNT,SUNDRIES,TOTAL COST";

    /** A Zalvedor date that is not a number fails the load instead of handing back a statement never stored. */
    @Test
    public void zalvedorLoadFailsOnADateThatIsNotANumber() throws Exception {
        Merchants owner = company();
        try {
            // aa/03/14 has letters in the day field; loadStatement is expected to throw.
            zalvedorStatements.loadStatement(csv("zalvedor.csv", ZALVEDOR_HEADER, "D,ZAR,1,K1,R,ZA" + suffix
                    + ",aa/03/14,JHB,20/03/14,J Smith,,B,2,100,500,0,0,0,0,0,70,0,570"), owner.getMerchant_id());
            fail("statement with an unreadable date loaded");
        } catch (javax.ejb.EJBException expected) {
        }
    }

    /**
     * Zalvedor items are matched on their agreement number; a number shared by two rentals maps
     * each line to a rental not yet mapped, and a blank one to none.
     */
    @Test
    public void zalvedorStatementMatchesAgreementNumbersToDistinctRentals() throws Exception {
        Merchants owner = company();
        // Columns 8 to 23, shared by every row: branch, check-in date, charges and a total of 570.
        String tail = ",JHB,20/03/14,J Smith,,B,2,100,500,0,0,0,0,0,70,0,570";
        // Rows K1 and K2 share agreement ZA plus suffix; K3 has a single space as its agreement,
        // which counts as blank.
        File file = csv("zalvedor.csv", ZALVEDOR_HEADER, "D,ZAR,1,K1,R,ZA" + suffix + ",15/03/14" + tail,
                "D,ZAR,1,K2,R,ZA" + suffix + ",18/03/14" + tail, "D,ZAR,1,K3,R, ,09/03/14" + tail);
        // Two rentals booked under the same number before the load.
        Carrental first = rental("ZA" + suffix);
        Carrental second = rental("ZA" + suffix);

        zalvedorStatement.runReconciliation(file, owner.getMerchant_id());

        tx.begin();
        try {
            Statement statement = statementsOf(owner).get(0);
            assertEquals(Issuer.ZALVEDOR_RENTAL, statement.getIssuer());
            assertEquals(3, statement.getEuropStatementItems().size());
            java.util.Calendar start = java.util.Calendar.getInstance();
            start.setTime(statement.getStatementPeriod().getStartDate());
            // Check-outs are 15/03/14, 18/03/14 and 09/03/14. The earliest, on the blank-agreement
            // row, gives day 9 of 2014, so that row counts towards the period too.
            assertEquals(9, start.get(java.util.Calendar.DAY_OF_MONTH));
            assertEquals(2014, start.get(java.util.Calendar.YEAR));
            List<ZalveDorRentalMap> maps = em.createQuery("select m from ZalveDorRentalMap m where m.zalveDorStatement.statement = :s",
                    ZalveDorRentalMap.class).setParameter("s", statement).getResultList();
            // Two maps, one per ZA row, and the set of their rentals must hold both rentals, not
            // one of them twice.
            assertEquals(2, maps.size());
            java.util.Set<Long> rentals = new java.util.HashSet<>();
            for (ZalveDorRentalMap map : maps) {
                rentals.add(map.getCarRental().getRentalid());
            }
            assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(first.getRentalid(), second.getRentalid())), rentals);
        } finally {
            tx.rollback();
        }
    }

    @Test
    public void supplierIsFoundByNameOrCreatedOnce() throws Exception {
        tx.begin();
        try {
            // The first call creates the supplier and the second finds it; both calls and the
            // count run before the rollback, which then removes the supplier.
            Supplier created = suppliers.getSupplier("Supplier " + suffix);
            Supplier found = suppliers.getSupplier("Supplier " + suffix);
            assertEquals(created.getId(), found.getId());
            assertEquals(1, em.createQuery("select s from Supplier s where s.name = :n")
                    .setParameter("n", "Supplier " + suffix).getResultList().size());
        } finally {
            tx.rollback();
        }
    }

    @Test
    public void statementPropertiesAreThoseOfTheStatementOwner() throws Exception {
        Merchants owner = company();
        tx.begin();
        try {
            ReconciliationStatementUploadProperties properties = new ReconciliationStatementUploadProperties();
            properties.setMerchant(em.merge(owner));
            properties.setIssuer(Issuer.AMERICAN_EXPRESS_CARD);
            // Points at an empty temporary folder and is rolled back, never committed, so the
            // upload timer has nothing to pick up.
            properties.setFilePath(Files.createTempDirectory("none").toString());
            em.persist(properties);
            Statement statement = new Statement();
            statement.setOwner(properties.getMerchant());
            em.persist(statement);
            // Writes the inserts before the lookup so the statement and the settings exist to be
            // found; the rollback discards them afterwards.
            em.flush();

            assertEquals(properties.getId(),
                    statementProperties.findReconciliationStatementPropertiesByStatementId(statement.getId()).getId());
        } finally {
            tx.rollback();
        }
    }

    /**
     * Bidvest items are matched on their external reference without its spaces, and an agreement
     * already on a stored statement is not loaded again.
     */
    @Test
    public void bidvestStatementMatchesExternalReferenceAndSkipsKnownAgreements() throws Exception {
        Merchants owner = company();
        // Row BV 12 has a start date on the 5th and a quoted cost of R 1,200.00; row BX starts on
        // the 1st and costs 10.
        File file = csv("bidvest.csv", "RA NO,EXT REFERENCE CODE,START DATE,RENTER NAME,TOTAL COST(AS PER CURRENCY)",
                "ORD" + suffix + ",BV 12" + suffix + ",20210305,J Smith,\"R 1,200.00\"",
                "ORD" + suffix + ",BX" + suffix + ",20210301,A Jones,10");
        // Booked under the external reference with its space removed, BV12 plus suffix.
        Carrental rental = rental("BV12" + suffix);

        bidvestStatement.runReconciliation(file, owner.getMerchant_id());
        // The same file twice; every agreement is then known, so the second load is expected to
        // store no statement.
        bidvestStatement.runReconciliation(file, owner.getMerchant_id());

        tx.begin();
        try {
            List<Statement> statements = statementsOf(owner);
            assertEquals("the second load finds every agreement known", 1, statements.size());
            Statement statement = statements.get(0);
            assertEquals(Issuer.BIDVEST_CAR_RENTAL, statement.getIssuer());
            assertEquals(2, statement.getBidvestStatementItems().size());
            java.util.Calendar start = java.util.Calendar.getInstance();
            start.setTime(statement.getStatementPeriod().getStartDate());
            // The earlier start date, the 1st, opens the period.
            assertEquals(1, start.get(java.util.Calendar.DAY_OF_MONTH));
            List<BidvestCarRentalMap> maps = em.createQuery("select m from BidvestCarRentalMap m where m.bidvestStatement.statement = :s",
                    BidvestCarRentalMap.class).setParameter("s", statement).getResultList();
            assertEquals(1, maps.size());
            assertEquals(rental.getRentalid(), maps.get(0).getCarRental().getRentalid());
            assertEquals(0, new java.math.BigDecimal("1200.00").compareTo(maps.get(0).getBidvestStatement().getTotalCost()));
        } finally {
            tx.rollback();
        }
    }

    /** A Bidvest statement whose rows carry no start date is stored all the same. */
    @Test
    public void bidvestStatementWithoutStartDatesIsStored() throws Exception {
        Merchants owner = company();
        // START DATE is left empty in the only row.
        bidvestStatement.runReconciliation(csv("bidvest.csv", "RA NO,EXT REFERENCE CODE,START DATE,RENTER NAME,"
                + "TOTAL COST(AS PER CURRENCY)", "ORD" + suffix + ",BV 56" + suffix + ",,J Smith,120"), owner.getMerchant_id());
        assertEquals(1, statementsOf(owner).size());
    }

    /** Cross border, stamp duty and navigation unit charges are each stored from their own column. */
    @Test
    public void bidvestChargesAreStoredFromTheirOwnColumns() throws Exception {
        Merchants owner = company();
        // Only six columns, the three charges among them, so the values 1, 2 and 3 can each be
        // read only from its own header.
        bidvestStatement.runReconciliation(csv("bidvest.csv", "RA NO,EXT REFERENCE CODE,START DATE,CROSS BORDER CHARGE,"
                + "STAMP DUTY CHARGE,NAVIGATION UNIT CHARGE", "ORD" + suffix + ",BV 78" + suffix + ",20210305,1,2,3"), owner.getMerchant_id());

        tx.begin();
        try {
            entity.statement.BidvestStatement item = statementsOf(owner).get(0).getBidvestStatementItems().get(0);
            assertEquals(java.util.Arrays.asList(1, 2, 3), java.util.Arrays.asList(item.getCrossBorderCharge().intValue(),
                    item.getStampDutyCharge().intValue(), item.getNavigationUnitCharge().intValue()));
        } finally {
            tx.rollback();
        }
    }

    /**
     * A Bidvest line whose travel order number several rentals of the company share, and whose card
     * line matches its agreement number and amount, is matched to the first of them.
     */
    @Test
    public void bidvestLineSharedBySeveralRentalsIsMatchedToTheFirst() throws Exception {
        Merchants owner = company();
        // Rentals R0 and R1 plus suffix on one trip with this order number; the first is returned.
        Carrental first = twoRentalsOnOrder(owner, "ORD" + suffix);
        dinersCardLine(owner, "RABV9" + suffix);

        // Here RA NO carries the order number and EXT REFERENCE CODE the agreement BV9 plus
        // suffix, with a total of 1200.00 to meet the card line.
        bidvestStatement.runReconciliation(csv("bidvest.csv", "RA NO,EXT REFERENCE CODE,TOTAL COST(AS PER CURRENCY)",
                "ORD" + suffix + ",BV9" + suffix + ",1200.00"), owner.getMerchant_id());

        // The map's rentalAgreementNo is expected to hold the external reference value.
        assertEquals(first.getRentalid(), em.createQuery("select m.carRental.rentalid from BidvestCarRentalMap m"
                + " where m.bidvestStatement.rentalAgreementNo = :n").setParameter("n", "BV9" + suffix).getSingleResult());
    }

    /** The reconciliation screens list the company's card statements and their unmatched lines. */
    @Test
    public void cardStatementIsListedWithItsLinesAndTheirReferenceCanBeChanged() throws Exception {
        Merchants owner = company();
        amexStatement.runReconciliation(csv("amex.csv", amexLines()), owner.getMerchant_id());
        Long statementId = statementsOf(owner).get(0).getId();

        // Copied into a list so the elements can be indexed whatever collection type the service
        // returns.
        List<StatementSummary> summaries = new java.util.ArrayList<>(cardReconciliation.retrieveStatements(owner.getMerchant_id()));
        assertEquals(1, summaries.size());
        assertEquals("AMERICAN_EXPRESS_CARD", summaries.get(0).getIssuer());
        // Compared as ints so the check does not depend on the id types returned.
        assertEquals(statementId.intValue(), summaries.get(0).getStatementId().intValue());

        List<CardStatementItemDetail> items = new java.util.ArrayList<>(
                cardReconciliation.retrieveStatementItems(statementId).getStatementItemDetails());
        assertEquals(2, items.size());
        // No rental is booked for either line, so both stay unmatched.
        assertTrue(items.stream().allMatch(i -> "Not Matched".equals(i.getMatchedStatus())));

        CardStatementItemDetail changed = items.get(0);
        changed.setReference("NEW" + suffix);
        // The detail's id is the raw Amex line's id, which the find below relies on.
        cardReconciliation.updateStatementItem(changed);
        // Clearing makes the find read the committed row, not a cached line.
        em.clear();
        assertEquals("NEW" + suffix, em.find(OriginalAmexLineItem.class, changed.getId()).getReference());
    }

    private static final String IMPERIAL_HEADER = "RENTER CUSTOMER NO,RES SOURCE NAME,IN BRANCH,OUT REG NO,CROSS BORDER CHARGE,"
            + "BAGGAGE INSURANCE,WINDSCREEN & TYRE WAIVER,ADMIN FEE,PRICE LIST NO,TARIFF PERIOD CODE,"
            + "CO2 EMISSION RATE (GRAMS/KM),TOTAL RA CO2 (GRAMS),CURRENCY,PAY CUSTOMER NO,PAY CUSTOMER NAME 1,"
            + "PAY CUSTOMER NAME 2,COST CENTRE,EXT REFERENCE CODE,LODGE CARD NO,START DATE,START TIME,END DATE,END TIME,"
            + "OUT BRANCH,RENTER NAME,FREQ FLYER NO,AIRLINE,CHARGED VGRP,ACTUAL VGRP,ACTUAL MODEL,DAYS,KMS,RENTAL COST,"
            + "DISTANCE COST,DISCOUNT,DAMAGE WAIVER COST,THEFT WAIVER COST,PAI COST,TAX,FUEL COST,SUNDRY COST,"
            + "TOTAL COST(AS PER CURRENCY),TRANS NO,PAY NO,PAYMENT TYPE,TRANS TYPE,IATA NO,INV DATE,NETT TRANS,"
            + "AIRPORT SURCHARGE,TOURISM LEVY,CONTRACT FEE,DELIVERY/COLLECTION CHARGE,ADDITIONAL DRIVER CHARGE,"
            + "ONE WAY DROP OFF CHARGE,RENTAL(NOT SUNDRY) THEFT/DAMAGE CHARGES,OTHER CHARGES,PROFILE GROUP CODE,"
            + "PROMOTION CODE";

    /**
     * Imperial needs every column, and a file without one fails; its items are matched on the
     * agreement number, and the facade's reconcile matches a statement again once the rental is
     * booked.
     */
    @Test
    public void imperialStatementNeedsEveryColumnAndIsReconciledAgainById() throws Exception {
        Merchants owner = company();
        // IMPERIAL_HEADER has 59 columns; three of them move to the front beside RA NO, so 56
        // blank fields follow the four filled ones.
        String blanks = String.join(",", java.util.Collections.nCopies(IMPERIAL_HEADER.split(",").length - 3, ""));
        String row = "IM 7" + suffix + ",20210402,ORD" + suffix + ",950.00," + blanks;
        // RA NO plus the three moved columns, then the other 56: 60 columns, matching the row's 4
        // plus 56 fields.
        String header = "RA NO,START DATE,EXT REFERENCE CODE,TOTAL COST(AS PER CURRENCY)," + IMPERIAL_HEADER
                .replace("EXT REFERENCE CODE,", "").replace("START DATE,", "").replace("TOTAL COST(AS PER CURRENCY),", "");

        try {
            // Dropping PROMOTION CODE leaves 59 header columns for a 60-field row; the load is
            // expected to throw.
            imperialStatement.runReconciliation(csv("partial.csv", header.replace(",PROMOTION CODE", ""), row), owner.getMerchant_id());
            fail("a file without every column loaded");
        } catch (javax.ejb.EJBException expected) {
        }
        // The failed load must leave no statement behind.
        assertEquals("a file without every column stores nothing", 0, statementsOf(owner).size());

        imperialStatement.runReconciliation(csv("imperial.csv", header, row), owner.getMerchant_id());
        Statement statement = statementsOf(owner).get(0);
        assertEquals(Issuer.IMPERIAL_CAR_RENTAL, statement.getIssuer());
        String maps = "select m from ImperialCarRentalMap m where m.imperialStatement.statement.id = :s";
        assertEquals(0, em.createQuery(maps).setParameter("s", statement.getId()).getResultList().size());

        // IM 7 with its space removed.
        Carrental rental = rental("IM7" + suffix);
        // Reconcile by id now finds the rental booked after the load.
        imperialStatement.reconcile(statement.getId());

        List<ImperialCarRentalMap> matched = em.createQuery(maps, ImperialCarRentalMap.class)
                .setParameter("s", statement.getId()).getResultList();
        assertEquals(1, matched.size());
        assertEquals(rental.getRentalid(), matched.get(0).getCarRental().getRentalid());
    }

    /** Cross border, stamp duty and navigation unit charges are each stored from their own column. */
    @Test
    public void imperialChargesAreStoredFromTheirOwnColumns() throws Exception {
        Merchants owner = company();
        // Cross border moves to the front with stamp duty, navigation unit and RA NO, giving 4
        // plus 58 columns; the row holds 1, 2, 3, the agreement and 58 blank fields.
        String header = "CROSS BORDER CHARGE,STAMP DUTY CHARGE,NAVIGATION UNIT CHARGE,RA NO,"
                + IMPERIAL_HEADER.replace("CROSS BORDER CHARGE,", "");
        String blanks = String.join(",", java.util.Collections.nCopies(IMPERIAL_HEADER.split(",").length - 1, ""));

        imperialStatement.runReconciliation(csv("imperial.csv", header, "1,2,3,IM 8" + suffix + "," + blanks), owner.getMerchant_id());

        tx.begin();
        try {
            entity.statement.ImperialStatement item = statementsOf(owner).get(0).getImperialStatementItems().get(0);
            assertEquals(java.util.Arrays.asList(1, 2, 3), java.util.Arrays.asList(item.getCrossBorderCharge().intValue(),
                    item.getStampDutyCharge().intValue(), item.getNavigationUnitCharge().intValue()));
        } finally {
            tx.rollback();
        }
    }

    /**
     * An Imperial line whose travel order number several rentals of the company share, and whose
     * card line matches its agreement number and amount, is matched to the first of them.
     */
    @Test
    public void imperialLineSharedBySeveralRentalsIsMatchedToTheFirst() throws Exception {
        Merchants owner = company();
        Carrental first = twoRentalsOnOrder(owner, "ORD" + suffix);
        dinersCardLine(owner, "RAIM9" + suffix);
        // RA NO, EXT REFERENCE CODE and TOTAL COST move to the front with the 57 others after
        // them; the row fills the first three with IM9 plus suffix, the order number and 1200.00.
        String header = "RA NO,EXT REFERENCE CODE,TOTAL COST(AS PER CURRENCY)," + IMPERIAL_HEADER
                .replace("EXT REFERENCE CODE,", "").replace("TOTAL COST(AS PER CURRENCY),", "");
        String blanks = String.join(",", java.util.Collections.nCopies(IMPERIAL_HEADER.split(",").length - 2, ""));

        imperialStatement.runReconciliation(csv("imperial.csv", header, "IM9" + suffix + ",ORD" + suffix + ",1200.00," + blanks),
                owner.getMerchant_id());

        assertEquals(first.getRentalid(), em.createQuery("select m.carRental.rentalid from ImperialCarRentalMap m"
                + " where m.imperialStatement.rentalAgreementNo = :n").setParameter("n", "IM9" + suffix).getSingleResult());
    }

    @Test
    public void amexLinesAreListedWithTheirStatementAndMatchState() throws Exception {
        Merchants owner = company();
        amexStatement.runReconciliation(csv("amex.csv", amexLines()), owner.getMerchant_id());
        Long statementId = statementsOf(owner).get(0).getId();

        // Lines as the Amex line service lists them for this statement.
        List<AmexStatementItemDAO> lines = amexLineItems.getAmexStatementItemDAOs(statementId);

        assertEquals(2, lines.size());
        assertTrue(lines.stream().allMatch(l -> statementId.equals(l.getStatementId()) && "Not Matched".equals(l.getMatchedStatus())));
        // A non-null statement item id marks the car line, the only one turned into a statement
        // item.
        assertEquals("only the car line has a statement item", 1,
                lines.stream().filter(l -> l.getStatementItemId() != null).count());
    }

    /** The screens' gt and lt filters keep the lines whose value sorts after, or before, the search text. */
    @Test
    public void orderingFiltersKeepLinesOnTheirSideOfTheSearchText() throws Exception {
        Merchants owner = company();
        amexStatement.runReconciliation(csv("amex.csv", amexLines()), owner.getMerchant_id());
        Long statementId = statementsOf(owner).get(0).getId();

        // Compared as text, S sorts after B and A before it, so gt B keeps Something else and lt B
        // keeps the AVIS line; the card detail and the Amex line DAO are both expected to filter
        // alike.
        assertEquals(java.util.Collections.singletonList("Something else"), cardReconciliation.retrieveStatementItems(statementId)
                .getStatementItemDetails().stream().filter(i -> i.matches("description", "gt", "B"))
                .map(CardStatementItemDetail::getDescription).collect(java.util.stream.Collectors.toList()));
        assertEquals(java.util.Collections.singletonList("AVIS RA# 12345 JHB"), amexLineItems.getAmexStatementItemDAOs(statementId)
                .stream().filter(l -> l.matches("description", "lt", "B"))
                .map(AmexStatementItemDAO::getDescription).collect(java.util.stream.Collectors.toList()));
    }

    /**
     * A Diners statement runs from its opening to its closing balance row; every row is kept as a
     * line, and a credited rental is stored as a negative cost.
     */
    @Test
    public void dinersStatementRunsBetweenBalanceRowsWithCreditsNegative() throws Exception {
        Merchants owner = company();
        // An opening balance row 00 on 1 March and a closing balance row 70 on 31 March frame a
        // car row credited, C, for "1,200.00".
        File file = csv("diners.csv", "Trans Type,Trans Date,Process Date,Order Number,Amount,Card Number,Supplier,"
                + "Reference Number,Customer Name,Debit Or Credit",
                "00,20140301,20140301,,0,3600 1234,BALANCE BROUGHT FORWARD,,,D",
                "05,20140305,20140306,ORD" + suffix + ",\"1,200.00\",3600 1234,CARS,RA55" + suffix + ",J Smith,C",
                "70,20140331,20140331,,0,3600 1234,CLOSING BALANCE,,,D");

        dinersStatement.runReconciliation(file, owner.getMerchant_id());

        tx.begin();
        try {
            List<Statement> statements = statementsOf(owner);
            assertEquals(1, statements.size());
            Statement statement = statements.get(0);
            assertEquals(Issuer.DINERS_CLUB_CARD, statement.getIssuer());
            // The balance rows are kept as lines too, three in all.
            assertEquals(3, statement.getDinersStatementLineItems().size());
            java.util.Calendar start = java.util.Calendar.getInstance();
            start.setTime(statement.getStatementPeriod().getStartDate());
            java.util.Calendar end = java.util.Calendar.getInstance();
            end.setTime(statement.getStatementPeriod().getEndDate());
            assertEquals(1, start.get(java.util.Calendar.DAY_OF_MONTH));
            assertEquals(31, end.get(java.util.Calendar.DAY_OF_MONTH));
            // The credit turns the amount into -1200.
            assertTrue(statement.getStatementItem().stream()
                    .anyMatch(i -> new java.math.BigDecimal("-1200").compareTo(i.getCost().getAmount()) == 0));
        } finally {
            tx.rollback();
        }
    }

    /** An XML item's account is known by its digits alone; an unknown supplier is added. */
    @Test
    public void xmlStatementItemReusesTheListedAccountAndAddsItsSupplier() throws Exception {
        com.dortanex.reconcilliation.StatementItem xmlItem = new com.dortanex.reconcilliation.StatementItem();
        com.dortanex.reconcilliation.Cost cost = new com.dortanex.reconcilliation.Cost();
        cost.setAmount(1200.5);
        xmlItem.setCost(cost);
        xmlItem.setCostAllocation(new com.dortanex.reconcilliation.CostAllocation());
        com.dortanex.reconcilliation.Account account = new com.dortanex.reconcilliation.Account();
        // An account number with a dash and a space; its digits, 360012345678, equal the listed
        // account's.
        account.setAccountNumber("3600-1234 5678");
        xmlItem.setAccount(account);
        com.dortanex.reconcilliation.CarItemDetail detail = new com.dortanex.reconcilliation.CarItemDetail();
        detail.setRentalAgreementNumber("RA77" + suffix);
        com.dortanex.reconcilliation.Supplier supplier = new com.dortanex.reconcilliation.Supplier();
        supplier.setName("Cars " + suffix);
        detail.setSupplier(supplier);
        xmlItem.setStatementItemDetail(detail);
        // A listed account that is never persisted.
        entity.statement.BankAccount listed = new entity.statement.BankAccount();
        listed.setAccountNumber("360012345678");

        tx.begin();
        try {
            entity.statement.StatementItem item = statementHeaders.setStatementItemFromXML(xmlItem,
                    java.util.Collections.singletonList(listed), new java.util.ArrayList<>());

            assertEquals(0, new java.math.BigDecimal("1200.5").compareTo(item.getCost().getAmount()));
            // The item gets the listed account, found by its digits; the null id means no stored
            // account row stands behind it.
            assertEquals("360012345678", item.getBankAccount().getAccountNumber());
            assertEquals(null, item.getBankAccount().getId());
            entity.statement.CarItemDetail car = (entity.statement.CarItemDetail) item.getStatementItemDetail();
            assertEquals("RA77" + suffix, car.getRentalAgreementNumber());
            // The unknown supplier name is added once.
            assertEquals(1, em.createQuery("select s from Supplier s where s.name = :n")
                    .setParameter("n", "Cars " + suffix).getResultList().size());
        } finally {
            tx.rollback();
        }
    }
}
