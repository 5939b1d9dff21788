/*
 * Runs against the deployed application through Arquillian, calling the card statement facades and
 * the reconciliation statement bean as a client would, and checking their effect through its own
 * EntityManager. Each test builds its companies and rentals in short UserTransactions that commit
 * before a facade is called. It writes statements as CSV files into fresh temporary folders, then
 * reads results back with queries that first clear the persistence context. The per-instance
 * suffix and digits fields keep order, agreement and card numbers apart from rows that other tests
 * or earlier runs left in the shared database.
 */
package session.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;
import javax.xml.bind.JAXBContext;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import entity.Merchants;
import entity.carRental.Carrental;
import entity.statement.OriginalAmexLineItem;
import entity.statement.Statement;
import entity.statement.StatementItem;
import session.statement.facade.ReconciliationStatementFacadeLocal;
import session.statement.facade.StatementFacadeLocal;
import session.statement.utilities.CreateAmexXML;
import session.statement.utilities.CreateDinersXML;

/**
 * Card statements deleted with what they hold, a Diners statement reconciled again as a whole and
 * item by item, and a statement CSV turned into its XML by the converter handed in.
 */
@RunWith(Arquillian.class)
public class CardStatementUpkeepTest {

    /**
     * Deploys the packaged web archive from target as it is, so the build must have produced it
     * before these tests run.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    /**
     * Used by the test itself for fixtures and read-back queries; fixtures are committed through
     * tx so the facades can find them.
     */
    @PersistenceContext
    EntityManager em;

    @Resource
    UserTransaction tx;

    /**
     * Both card facades share the StatementFacadeLocal interface, so beanName picks the
     * implementation; without it the injection would be ambiguous.
     */
    @EJB(beanName = "AmexStatementFacadeBean")
    StatementFacadeLocal amexStatement;

    @EJB(beanName = "DinersStatementFacadeBean")
    StatementFacadeLocal dinersStatement;

    @EJB
    ReconciliationStatementFacadeLocal reconciliationStatement;

    /**
     * The first eight characters of a random UUID, hex digits only; JUnit builds a new instance
     * per test method, so each test gets its own value for order numbers.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Up to eight decimal digits from the nanosecond clock, with no zero padding: a reading of
     * 123456789012 gives 56789012. Appended to card and agreement numbers so each test's rows
     * differ from others in the database.
     */
    private final String digits = String.valueOf(System.nanoTime() % 100_000_000L);

    /**
     * Persists a merchant with a random name and commits before returning, so the facades called
     * next find it by its id.
     */
    private Merchants company() throws Exception {
        tx.begin();
        Merchants merchant = new Merchants();
        merchant.setCompany_name("Upkept Co " + UUID.randomUUID());
        em.persist(merchant);
        tx.commit();
        return merchant;
    }

    /**
     * Each call makes a new temporary folder, so two files of the same name never overwrite each
     * other and any XML written beside a CSV belongs to that CSV alone.
     */
    private File csv(String name, String... lines) throws Exception {
        File file = new File(Files.createTempDirectory("statement").toFile(), name);
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            for (String line : lines) {
                out.println(line);
            }
        }
        return file;
    }

    /** A Diners statement of the card 3600 and the test's digits, with a car rental row per agreement. */
    private File diners(String... agreements) throws Exception {
        // Header, opening balance and closing balance plus one row per agreement: two agreements
        // give five lines, four of them data rows.
        String[] lines = new String[agreements.length + 3];
        lines[0] = "Trans Type,Trans Date,Process Date,Order Number,Amount,Card Number,Supplier,Reference Number,"
                + "Customer Name,Debit Or Credit";
        // Opening balance row, type 00, with a zero amount and no reference.
        lines[1] = "00,20140301,20140301,,0,3600 " + digits + ",BALANCE BROUGHT FORWARD,,,D";
        for (int i = 0; i < agreements.length; i++) {
            // Car row, type 05, with a quoted amount holding a thousands comma; the agreement goes
            // into the Reference Number column.
            lines[i + 2] = "05,20140305,20140306,ORD" + suffix + ",\"1,200.00\",3600 " + digits + ",CARS,"
                    + agreements[i] + ",J Smith,D";
        }
        // Closing balance row, type 70, fills the last slot.
        lines[lines.length - 1] = "70,20140331,20140331,,0,3600 " + digits + ",CLOSING BALANCE,,,D";
        return csv("diners.csv", lines);
    }

    private List<Statement> statementsOf(Merchants owner) {
        // Clearing drops entities cached before the facade ran, so the query sees the committed
        // state rather than stale copies.
        em.clear();
        return em.createQuery("select s from Statement s where s.owner.merchant_id = :id", Statement.class)
                .setParameter("id", owner.getMerchant_id()).getResultList();
    }

    private long count(String entity, Statement statement) {
        em.clear();
        // The entity name is spliced into the JPQL, so it must name a mapped entity with a
        // statement association; the detached statement still carries its id after deletion, so
        // zero counts can be taken afterwards.
        return em.createQuery("select count(o) from " + entity + " o where o.statement.id = :s", Long.class)
                .setParameter("s", statement.getId()).getSingleResult();
    }

    /**
     * Creates a rental with the given reservation number, a from date of now and a price of ten,
     * committed so later reconciliations can match it.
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

    private List<?> rentalsOf(String agreement) {
        em.clear();
        // Returns the ids of rentals joined to car item details that carry this agreement number;
        // an empty list means no line was linked.
        return em.createQuery("select c.rentalid from CarItemDetail d join d.carRental c where d.rentalAgreementNumber = :n")
                .setParameter("n", agreement).getResultList();
    }

    /**
     * A Diners statement goes with its items and lines while another on the same card stays; an
     * Amex statement goes with its lines; the car rental both were reconciled to stays; an unknown
     * statement is refused.
     */
    @Test
    public void cardStatementsAreDeletedWithTheirItemsAndLines() throws Exception {
        // Three separate owners keep the deleted statement, the kept one and the Amex one apart in
        // statementsOf.
        Merchants deleted = company(), kept = company(), amexOwner = company();
        // Booked before loading, so the first car row can be linked during the load itself.
        Carrental matched = rental("RA1" + digits);
        dinersStatement.runReconciliation(diners("RA1" + digits, "RA2" + digits), deleted.getMerchant_id());
        dinersStatement.runReconciliation(diners("RA3" + digits), kept.getMerchant_id());
        Statement statement = statementsOf(deleted).get(0), other = statementsOf(kept).get(0);
        // Two car rows give two items; the test expects no item for the balance rows.
        assertEquals(2, count("StatementItem", statement));
        // Four raw lines: opening, two car rows, closing.
        assertEquals(4, count("OriginalDinersLineItem", statement));
        assertEquals(Collections.singletonList(matched.getRentalid()), rentalsOf("RA1" + digits));

        dinersStatement.deleteStatement(statement.getId());
        assertEquals(Collections.emptyList(), statementsOf(deleted));
        assertEquals(0, count("StatementItem", statement));
        assertEquals(0, count("OriginalDinersLineItem", statement));
        // The statement on the same card number under another owner must keep its single item.
        assertEquals(1, count("StatementItem", other));

        // Two Amex purchase rows whose descriptions carry agreement numbers formed from 1 or 2
        // followed by the test's digits.
        amexStatement.runReconciliation(csv("amex.csv",
                "Account name,Statement Period,Account Number,Control Account,Plastic Number,transaction type,"
                        + "transaction date,Process Date,Reference Number,Description,Reference,Amount",
                "ACME,13 July 2011 - 12 August 2011,AC" + digits + ",CA1,3782 0000,Purchase,07/20/2011,07/21/2011,R1,"
                        + "AVIS RA# 1" + digits + " JHB,ORD" + suffix + ",\"R 1,234.50\"",
                "ACME,13 July 2011 - 12 August 2011,AC" + digits + ",CA1,3782 0000,Purchase,07/22/2011,07/23/2011,R2,"
                        + "AVIS RA# 2" + digits + " JHB,ORD" + suffix + ",\"R 99.00\""), amexOwner.getMerchant_id());
        Statement amex = statementsOf(amexOwner).get(0);
        // Both CSV rows are kept as raw lines.
        assertEquals(2, count("OriginalAmexLineItem", amex));
        amexStatement.deleteStatement(amex.getId());
        assertEquals(Collections.emptyList(), statementsOf(amexOwner));
        assertEquals(0, count("OriginalAmexLineItem", amex));
        assertEquals(0, count("StatementItem", amex));
        // Deleting the statements reconciled to it must leave the rental itself in place.
        assertTrue(em.find(Carrental.class, matched.getRentalid()) != null);
        try {
            // No statement has id -1; the facade is expected to throw, which the container
            // delivers as an EJBException.
            dinersStatement.deleteStatement(-1L);
            fail("an unknown statement is refused");
        } catch (EJBException expected) {
        }
    }

    /**
     * Car lines that found no rental at loading are linked to the rentals booked since when the
     * statement is run again, and an item re-reconciled alone adds the rental booked after that.
     * An unknown statement is passed over.
     */
    @Test
    public void dinersStatementIsReconciledAgainWholeAndItemByItem() throws Exception {
        Merchants owner = company();
        String first = "RA4" + digits, second = "RA5" + digits;
        // No rentals exist yet for either agreement, so the load links nothing.
        dinersStatement.runReconciliation(diners(first, second), owner.getMerchant_id());
        Statement statement = statementsOf(owner).get(0);
        assertEquals(Collections.emptyList(), rentalsOf(first));

        // Rentals whose reservation numbers equal the agreements exactly, booked after the load.
        Carrental firstRental = rental(first), secondRental = rental(second);
        // Re-running by id links both car lines; the run for id -1 that follows must return
        // without throwing.
        dinersStatement.reRunReconciliation(statement.getId());
        dinersStatement.reRunReconciliation(-1L);
        assertEquals(Collections.singletonList(firstRental.getRentalid()), rentalsOf(first));
        assertEquals(Collections.singletonList(secondRental.getRentalid()), rentalsOf(second));

        // Drops the two-character prefix, so RA4 followed by the digits becomes 4 followed by the
        // digits: a second rental the item can match.
        Carrental unprefixed = rental(first.substring(2));
        // A new, unsaved Amex line, used only to carry the Diners statement item into
        // reReconcileStatementItem.
        OriginalAmexLineItem line = new OriginalAmexLineItem();
        // Finds the one statement item whose car detail has the first agreement number.
        line.setStatementItem(em.createQuery("select i from StatementItem i, CarItemDetail d where d.statementItem = i"
                + " and d.rentalAgreementNumber = :n", StatementItem.class).setParameter("n", first).getSingleResult());
        dinersStatement.reReconcileStatementItem(line);
        // The item now reaches two rentals, the earlier one and the unprefixed one, while the
        // second agreement keeps its one.
        assertEquals(2, rentalsOf(first).size());
        assertTrue(rentalsOf(first).contains(unprefixed.getRentalid()));
        assertEquals(1, rentalsOf(second).size());
    }

    /**
     * The converter handed in writes the XML beside the CSV, one item a row; a missing CSV, an Amex
     * CSV with an unreadable period and a Diners CSV with only its header give none.
     */
    @Test
    public void statementCsvIsTurnedIntoXmlByTheConverterHandedIn() throws Exception {
        File csv = diners("RA6" + digits, "RA7" + digits);
        // Expected to write diners.xml next to diners.csv and to answer true.
        assertTrue(reconciliationStatement.generateXML(new CreateDinersXML(), csv));
        // Reads the written XML back with JAXB into the generated Statement class.
        com.dortanex.reconcilliation.Statement xml = (com.dortanex.reconcilliation.Statement) JAXBContext
                .newInstance(com.dortanex.reconcilliation.Statement.class).createUnmarshaller()
                .unmarshal(new File(csv.getParentFile(), "diners.xml"));
        // Each detail is cast to the car detail type, so the check also requires every item to be
        // a car item; the order follows the CSV rows.
        assertEquals(Arrays.asList("RA6" + digits, "RA7" + digits), Arrays.asList(
                ((com.dortanex.reconcilliation.CarItemDetail) xml.getStatementItem().get(0).getStatementItemDetail()).getRentalAgreementNumber(),
                ((com.dortanex.reconcilliation.CarItemDetail) xml.getStatementItem().get(1).getStatementItemDetail()).getRentalAgreementNumber()));
        // A path in the same folder that was never written.
        assertFalse(reconciliationStatement.generateXML(new CreateDinersXML(), new File(csv.getParentFile(), "missing.csv")));
        // The Statement Period column cannot be read as a date range, so no XML is expected.
        assertFalse(reconciliationStatement.generateXML(new CreateAmexXML(), csv("amex.csv",
                "Account name,Statement Period,Account Number,Control Account,Plastic Number,transaction type,"
                        + "transaction date,Process Date,Reference Number,Description,Reference,Amount",
                "ACME,sometime in July,AC" + digits + ",CA1,3782 0000,Purchase,07/20/2011,07/21/2011,R1,AVIS RA# 1 JHB,R,1.00")));
        // Header only, so there are no rows to convert.
        assertFalse(reconciliationStatement.generateXML(new CreateDinersXML(), csv("diners.csv", "Trans Type,Trans Date,"
                + "Process Date,Order Number,Amount,Card Number,Supplier,Reference Number,Customer Name,Debit Or Credit")));
    }

    /** A CSV that can no longer be read gives no XML, though an earlier conversion left one beside it. */
    @Test
    public void aFailedConversionAnswersNoXmlWhereAnEarlierOneLeftIt() throws Exception {
        File diners = diners("RA8" + digits);
        // The first conversion leaves diners.xml in the CSV's folder.
        assertTrue(reconciliationStatement.generateXML(new CreateDinersXML(), diners));
        assertTrue(diners.delete());
        // With the CSV gone the answer must be false, even though the earlier XML still lies
        // beside it.
        assertFalse(reconciliationStatement.generateXML(new CreateDinersXML(), diners));
        File amex = csv("amex.csv", "Account name,Statement Period,Account Number,Control Account,Plastic Number,transaction type,"
                + "transaction date,Process Date,Reference Number,Description,Reference,Amount",
                "ACME,13 July 2011 - 12 August 2011,AC" + digits + ",CA1,3782 0000,Purchase,07/20/2011,07/21/2011,R1,"
                        + "AVIS RA# 1" + digits + " JHB,ORD" + suffix + ",\"R 1,234.50\"");
        // The same sequence with the Amex converter: convert, delete the CSV, convert again.
        assertTrue(reconciliationStatement.generateXML(new CreateAmexXML(), amex));
        assertTrue(amex.delete());
        assertFalse(reconciliationStatement.generateXML(new CreateAmexXML(), amex));
    }
}
