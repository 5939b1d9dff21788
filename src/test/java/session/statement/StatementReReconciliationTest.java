/*
 * Covers the second chances the statement beans give: a load first finds nothing to match, rentals
 * are booked afterwards, and a later call links them. Card statements are rerun through
 * cardReconciliation, through the facade's reRunReconciliation or line by line through
 * reReconcileStatementItem. Car-supplier statements are rerun through reconcile by id and through
 * backRunReconciliation. Fixtures are committed in the test's own UserTransactions before each
 * bean call and read back with queries that clear the EntityManager first. A last test covers
 * looking up a statement owner's accounts upload settings and starting the scheduler again.
 */
package session.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import entity.Merchants;
import entity.carRental.Carrental;
import entity.statement.OriginalAmexLineItem;
import entity.statement.ReconciliationAccountsUpload;
import entity.statement.Statement;
import session.statement.facade.CarStatementFacadeLocal;
import session.statement.facade.StatementFacadeLocal;
import session.statement.reconciliation.StatementReconciliationService;
import session.statement.utilities.ReconciliationAccountsUploadServiceLocal;
import session.statement.utilities.StatementUploadSchedulerFacadeLocal;

/**
 * Statements reconciled again once the bookings they pay are stored: a card statement as a whole
 * or line by line, a car supplier's statement by its id or in the back-run over every stored
 * statement of the supplier.
 */
@RunWith(Arquillian.class)
public class StatementReReconciliationTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    EntityManager em;

    @Resource
    UserTransaction tx;

    /**
     * Card and car facades each share an interface, so every injection names its bean.
     */
    @EJB(beanName = "AmexStatementFacadeBean")
    StatementFacadeLocal amexStatement;

    @EJB(beanName = "AvisStatementFacadeBean")
    CarStatementFacadeLocal avisStatement;

    @EJB(beanName = "BidvestStatementFacadeBean")
    CarStatementFacadeLocal bidvestStatement;

    @EJB(beanName = "ZalvedorStatementFacadeBean")
    CarStatementFacadeLocal zalvedorStatement;

    @EJB
    StatementReconciliationService cardReconciliation;

    @EJB
    ReconciliationAccountsUploadServiceLocal accountsUploads;

    @EJB
    StatementUploadSchedulerFacadeLocal uploadScheduler;

    /**
     * Eight hex characters from a random UUID, fresh for each test instance, used in company
     * names, order numbers and agreement numbers.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Commits the merchant before returning so the beans called afterwards can load it by id.
     */
    private Merchants company() throws Exception {
        tx.begin();
        Merchants merchant = new Merchants();
        merchant.setCompany_name("Re-reconciled Co " + suffix);
        em.persist(merchant);
        tx.commit();
        return merchant;
    }

    /**
     * A new temporary folder per file keeps same-named CSVs apart.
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

    /**
     * getSingleResult expects each owner here to hold exactly one statement; none or several make
     * the query throw.
     */
    private Statement statementOf(Merchants owner) {
        em.clear();
        return em.createQuery("select s from Statement s where s.owner.merchant_id = :id", Statement.class)
                .setParameter("id", owner.getMerchant_id()).getSingleResult();
    }

    /**
     * Commits a rental under the given reservation number so a later reconcile or rerun can find
     * it.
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

    /**
     * Counts the map rows whose statement line belongs to the statement. Both names are spliced
     * into the JPQL: AvisCarRentalMap with avisStatement counts rows where
     * m.avisStatement.statement.id matches.
     */
    private long maps(String entity, String item, Statement statement) {
        em.clear();
        return em.createQuery("select count(m) from " + entity + " m where m." + item + ".statement.id = :s", Long.class)
                .setParameter("s", statement.getId()).getSingleResult();
    }

    /**
     * An Amex car line finds no rental at first; the reconciliation screen's re-run links it to the
     * rental booked since, and re-reconciling its line adds the next one. An unknown or missing
     * statement is passed over.
     */
    @Test
    public void amexStatementIsReconciledAgainWholeAndLineByLine() throws Exception {
        Merchants owner = company();
        // Up to nine digits from the nanosecond clock; the number follows RA# in the Amex
        // description and, prefixed with RA, is the agreement number the test looks up.
        String agreement = String.valueOf(System.nanoTime() % 1_000_000_000L);
        amexStatement.runReconciliation(csv("amex.csv",
                "Account name,Statement Period,Account Number,Control Account,Plastic Number,transaction type,"
                        + "transaction date,Process Date,Reference Number,Description,Reference,Amount",
                "ACME,13 July 2011 - 12 August 2011,AC1,CA1,3782 0000,Purchase,07/20/2011,07/21/2011,R1,"
                        + "AVIS RA# " + agreement + " JHB,ORD" + suffix + ",\"R 1,234.50\""), owner.getMerchant_id());
        Statement statement = statementOf(owner);
        // Rentals linked to car details that carry the RA-prefixed agreement number.
        String linked = "select c.rentalid from CarItemDetail d join d.carRental c where d.rentalAgreementNumber = :n";
        // Nothing is booked yet, so the load links nothing.
        assertEquals(0, em.createQuery(linked).setParameter("n", "RA" + agreement).getResultList().size());

        Carrental prefixed = rental("RA" + agreement);
        // Rerun by id through the reconciliation screen's service; the null id and the -1 id that
        // follow must both return without throwing.
        cardReconciliation.reconcileStatement(statement.getId());
        cardReconciliation.reconcileStatement(null);
        amexStatement.reRunReconciliation(-1L);
        assertEquals(Collections.singletonList(prefixed.getRentalid()),
                em.createQuery(linked).setParameter("n", "RA" + agreement).getResultList());

        // A second rental whose reservation number lacks the RA prefix.
        Carrental plain = rental(agreement);
        // Unlike the Diners test, the stored line itself is passed, found as the only line of this
        // statement.
        OriginalAmexLineItem line = em.createQuery("select l from OriginalAmexLineItem l where l.statement.id = :s",
                OriginalAmexLineItem.class).setParameter("s", statement.getId()).getSingleResult();
        amexStatement.reReconcileStatementItem(line);
        // Compared as sets because the query gives no order; the line now reaches both rentals.
        assertEquals(new HashSet<>(Arrays.asList(prefixed.getRentalid(), plain.getRentalid())),
                new HashSet<>(em.createQuery(linked).setParameter("n", "RA" + agreement).getResultList()));
    }

    /**
     * Avis, Bidvest and Zalvedor lines left unmatched at loading are matched when their statement
     * is reconciled by id, or in the back-run over the supplier's statements, once each only.
     */
    @Test
    public void carStatementsAreReconciledAgainByIdAndInTheBackRun() throws Exception {
        // the back-run takes statements numbered above 330 only
        tx.begin();
        // PostgreSQL setval makes the next value drawn one above its argument. An empty table
        // gives setval 331 and next id 332, while a table already past that keeps its own maximum,
        // so ids from this sequence land above 330.
        em.createNativeQuery("select setval(pg_get_serial_sequence('statementheader', 'id'),"
                + " greatest(331, (select coalesce(max(id), 0) from statementheader)))").getSingleResult();
        tx.commit();

        Merchants avisOwner = company();
        // Columns 16 to 32 of an Avis row, with tax 14 and rental amount 1500. The string ends in
        // a comma, so whatever is appended lands in Reservation Number: empty in the first row,
        // RES plus suffix in the second, giving the header's 36 columns.
        String blanks = ",0,10,0,0,0,0,0,0,0,0,,,0,14,0,1500,";
        avisStatement.runReconciliation(csv("avis.csv", StatementReconciliationTest.AVIS_HEADER,
                "2021/03/05 10:00 AM,2021/03/02 08:30 AM,JHB,E123" + suffix + ",4111,V1,AV,J Smith,B,B,RC,,,10,3"
                        + blanks + ",False,,,B",
                "2021/03/20 10:00 AM,2021/03/18 08:30 AM,CPT,E999" + suffix + ",4111,V2,AV,A Jones,C,C,RC,,,10,1"
                        + blanks + "RES" + suffix + ",True,,,C"),
                avisOwner.getMerchant_id());
        Statement avis = statementOf(avisOwner);
        // Neither rental exists at load, so there are no map rows.
        assertEquals(0, maps("AvisCarRentalMap", "avisStatement", avis));
        // Matches the first row through its agreement number, since its reservation number is
        // blank.
        rental("E123" + suffix);
        avisStatement.reconcile(avis.getId());
        // Reconcile by id maps that line only; the second row still has no rental.
        assertEquals(1, maps("AvisCarRentalMap", "avisStatement", avis));
        rental("RES" + suffix);
        // The back-run maps the second row and the first keeps its single map, so the total is
        // two, not three.
        avisStatement.backRunReconciliation();
        assertEquals(2, maps("AvisCarRentalMap", "avisStatement", avis));

        Merchants bidvestOwner = company();
        bidvestStatement.runReconciliation(csv("bidvest.csv", "RA NO,EXT REFERENCE CODE,START DATE,RENTER NAME,"
                + "TOTAL COST(AS PER CURRENCY)", "ORD" + suffix + ",BV 34" + suffix + ",20210305,J Smith,120"),
                bidvestOwner.getMerchant_id());
        Statement bidvest = statementOf(bidvestOwner);
        assertEquals(0, maps("BidvestCarRentalMap", "bidvestStatement", bidvest));
        // The external reference BV 34 with its space removed.
        rental("BV34" + suffix);
        bidvestStatement.backRunReconciliation();
        assertEquals(1, maps("BidvestCarRentalMap", "bidvestStatement", bidvest));
        bidvestStatement.reconcile(bidvest.getId());
        // Reconciling the same statement again adds no second map.
        assertEquals(1, maps("BidvestCarRentalMap", "bidvestStatement", bidvest));

        Merchants zalvedorOwner = company();
        zalvedorStatement.runReconciliation(csv("zalvedor.csv", "RECORD TYPE,CURRENCY,BUSINESS UNIT NO,KEY,"
                + "TRANSACTION TYPE,RA NO,CHECK OUT DATE,CHECK OUT BRANCH,CHECK IN DATE,RENTER,EXCEPTION TYPE,"
                + "CHARGED VEHICLE GRP,DAYS CHARGED,KMS DRIVEN,RENTAL COST,DISCOUNT AMOUNT,FUEL COST,CDW CHARGED,"
                + "TW CHARGED,PAI CHARGED,TAX AMOUNT,SUNDRIES,TOTAL COST",
                "D,ZAR,1,K1,R,ZB" + suffix + ",15/03/14,JHB,20/03/14,J Smith,,B,2,100,500,0,0,0,0,0,70,0,570",
                "D,ZAR,1,K2,R,ZC" + suffix + ",16/03/14,JHB,20/03/14,J Smith,,B,2,100,500,0,0,0,0,0,70,0,570"),
                zalvedorOwner.getMerchant_id());
        Statement zalvedor = statementOf(zalvedorOwner);
        assertEquals(0, maps("ZalveDorRentalMap", "zalveDorStatement", zalvedor));
        // ZB and ZC rows are matched on their RA NO.
        rental("ZB" + suffix);
        zalvedorStatement.reconcile(zalvedor.getId());
        assertEquals(1, maps("ZalveDorRentalMap", "zalveDorStatement", zalvedor));
        rental("ZC" + suffix);
        zalvedorStatement.backRunReconciliation();
        assertEquals(2, maps("ZalveDorRentalMap", "zalveDorStatement", zalvedor));

        try {
            // No statement has id -1; the facade is expected to throw, and the container wraps
            // that in an EJBException.
            bidvestStatement.reconcile(-1L);
            fail("an unknown statement is handed on as none");
        } catch (EJBException expected) {
        }
    }

    /**
     * A statement's accounts upload settings are its owner's; an owner without them is refused.
     * Starting the upload scheduler again leaves its minute timer as it is.
     */
    @Test
    public void accountsUploadSettingsAreThoseOfTheStatementOwner() throws Exception {
        // Two owners, and only the first gets upload settings.
        Merchants owner = company();
        Merchants other = company();
        tx.begin();
        ReconciliationAccountsUpload upload = new ReconciliationAccountsUpload();
        // merge attaches the merchant committed in company() to this transaction's context before
        // it is referenced.
        upload.setMerchant(em.merge(owner));
        upload.setReportName("accounts-" + suffix + ".csv");
        em.persist(upload);
        Statement statement = new Statement();
        // The statement shares its owner with the upload row, which is how the lookup is expected
        // to reach the settings.
        statement.setOwner(upload.getMerchant());
        em.persist(statement);
        Statement unsettled = new Statement();
        unsettled.setOwner(em.merge(other));
        em.persist(unsettled);
        tx.commit();

        assertEquals(upload.getId(), accountsUploads.findReconciliationAccountsUploadPropertiesByStatementId(statement.getId()).getId());
        try {
            // The second owner has no settings row; the service is expected to let the JPA
            // NoResultException through, wrapped by the container.
            accountsUploads.findReconciliationAccountsUploadPropertiesByStatementId(unsettled.getId());
            fail("an owner without upload settings has none to find");
        } catch (EJBException expected) {
            assertTrue(expected.getCause() instanceof javax.persistence.NoResultException);
        }
        // Starting the scheduler again passes as long as it throws nothing; nothing about its
        // timer is asserted.
        uploadScheduler.startScheduler();
    }
}
