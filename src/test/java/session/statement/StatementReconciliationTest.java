package session.statement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import entity.carRental.Carrental;
import entity.statement.AvisCarRentalMap;
import entity.statement.AvisStatement;
import entity.statement.OriginalAmexLineItem;
import entity.statement.ReconciliationStatementUploadProperties;
import entity.statement.Statement;
import session.statement.facade.CarStatementFacadeLocal;
import session.statement.facade.StatementFacadeLocal;
import session.statement.service.HotelCardMerchantServiceLocal;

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

    @EJB(beanName = "AmexStatementFacadeBean")
    StatementFacadeLocal amexStatement;

    @EJB(beanName = "AvisStatementFacadeBean")
    CarStatementFacadeLocal avisStatement;

    @EJB
    HotelCardMerchantServiceLocal hotelCardMerchants;

    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    private Merchants company() throws Exception {
        tx.begin();
        Merchants merchant = new Merchants();
        merchant.setCompany_name("Statement Co " + suffix);
        em.persist(merchant);
        tx.commit();
        return merchant;
    }

    private File csv(String name, String... lines) throws Exception {
        return csv(Files.createTempDirectory("statement").toFile(), name, lines);
    }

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
        em.clear();
        return em.createQuery("select s from Statement s where s.owner.merchant_id = :id", Statement.class)
                .setParameter("id", owner.getMerchant_id()).getResultList();
    }

    private static final String AVIS_HEADER = "Rental Check In Date & Time,Rental Check Out Date & Time,"
            + "Rental Check Out Station Name,Rental Agreement Number,Account Number / Credit Card Number,"
            + "Voucher Number,AV Name,Customer Name,Car Group Charged Code,Car Group Driven Code,Rate Code,"
            + "Cost Control Info,Frequent Flyer Number,Driven Distance,Billed Days,TMW Amount,CDW Amount,"
            + "TLW Amount,PAI Amount,NTM Amount,Delivery Collection,Airport Surcharge,Tourism Levy,"
            + "Rental Agreement Petrol Fee,One-Way Fee,Miscellaneous Charge Code,Charge Description,"
            + "Miscellaneous Charge,Tax Amount,Contract Fee,Rental Amount,Reservation Number,"
            + "Government Business Flag,IATA Number,IATA Name,Car Group Reserved Code";

    private String[] avisLines() {
        return new String[] {AVIS_HEADER,
                "2021/03/05 10:00 AM,2021/03/02 08:30 AM,OR Tambo,E123" + suffix + ",4111,V1,AV,J Smith,B,B,RC,"
                        + "ORD" + suffix + ",FF1,\"1,234 km\",3 days,0,10,0,0,0,0,0,0,0,0,,,0,14,0,\"R 1,500.50\",,False,,,B",
                String.join(",", java.util.Collections.nCopies(36, "")),
                "2021/03/20 10:00 AM,2021/03/18 08:30 AM,Cape Town,E999" + suffix + ",4111,V2,AV,A Jones,C,C,RC,"
                        + ",,10,1,0,0,0,0,0,0,0,0,0,0,,,0,0,0,200,RES" + suffix + ",True,,,C" };
    }

    private String[] amexLines() {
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

        tx.begin();
        Carrental rental = new Carrental();
        rental.setReservationnumber("RES" + suffix);
        rental.setFromDate(new java.util.Date());
        rental.setRentalPrice(new java.math.BigDecimal("200"));
        em.persist(rental);
        tx.commit();

        avisStatement.runReconciliation(file, owner.getMerchant_id());

        tx.begin();
        try {
        List<Statement> statements = statementsOf(owner);
        assertEquals(1, statements.size());
        Statement statement = statements.get(0);
        assertEquals(Issuer.AVIS_CAR_RENTAL, statement.getIssuer());
        List<AvisStatement> items = statement.getAvisStatementItems();
        assertEquals("the row without dates is skipped", 2, items.size());
        AvisStatement first = items.stream().filter(i -> i.getVoucherNo().equals("V1")).findFirst().get();
        assertEquals(1234, first.getDrivenDistance().intValue());
        assertEquals(3, first.getBilledDays().intValue());
        assertEquals(0, new java.math.BigDecimal("1500.50").compareTo(first.getRentalAmount()));
        assertEquals("a blank reservation number falls back to the agreement", "E123" + suffix, first.getReservationNo());
        assertEquals(Boolean.FALSE, first.getGovtBusinessFlag());
        // the period spans the earliest to the latest check-out
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.setTime(statement.getStatementPeriod().getStartDate());
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.setTime(statement.getStatementPeriod().getEndDate());
        assertEquals(2, start.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(18, end.get(java.util.Calendar.DAY_OF_MONTH));
        // the second line is reconciled to the rental with its reservation number, the first to none
        List<AvisCarRentalMap> maps = em.createQuery("select m from AvisCarRentalMap m where m.avisStatement.statement = :s",
                AvisCarRentalMap.class).setParameter("s", statement).getResultList();
        assertEquals(1, maps.size());
        assertEquals("V2", maps.get(0).getAvisStatement().getVoucherNo());
        assertEquals(rental.getRentalid(), maps.get(0).getCarRental().getRentalid());
        } finally {
            tx.rollback();
        }
    }

    @Test
    public void amexMerchantFileMapsCardNamesToHotels() throws Exception {
        String cardName = "AMEX HOTEL " + suffix;
        File file = csv("AmexHotelCarMerchants2.csv", "Card Name,Hotel ID", cardName + ",");

        amexStatement.runReconciliation(file, 1L);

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
            assertTrue(lines.stream().anyMatch(l -> "1234.50".equals(l.getTransAmount())));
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
        File source = Files.createTempDirectory("upload").toFile();
        File dump = Files.createTempDirectory("dump").toFile();
        File avisDir = new File(source, "avis");
        avisDir.mkdir();
        File staging = Files.createTempDirectory("staging").toFile();
        Files.move(csv(staging, "a.csv", avisLines()).toPath(), new File(avisDir, "a.csv").toPath());
        Files.move(csv(staging, "amex.csv", amexLines()).toPath(), new File(source, "amex.csv").toPath());

        tx.begin();
        ReconciliationStatementUploadProperties properties = new ReconciliationStatementUploadProperties();
        properties.setMerchant(em.merge(owner));
        properties.setIssuer(Issuer.AMERICAN_EXPRESS_CARD);
        properties.setFilePath(source.getAbsolutePath());
        properties.setDumpPath(dump.getAbsolutePath());
        em.persist(properties);
        tx.commit();
        try {
            long deadline = System.currentTimeMillis() + 100_000;
            while ((!new File(dump, "a.csv").exists() || !new File(dump, "amex.csv").exists())
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(1000);
            }
            assertTrue(new File(dump, "a.csv").exists());
            assertTrue(new File(dump, "amex.csv").exists());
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
                java.util.Collections.sort(issuers);
                assertEquals(java.util.Arrays.asList(Issuer.AMERICAN_EXPRESS_CARD, Issuer.AVIS_CAR_RENTAL), issuers);
            } finally {
                tx.rollback();
            }
        } finally {
            tx.begin();
            em.remove(em.find(ReconciliationStatementUploadProperties.class, properties.getId()));
            tx.commit();
        }
    }
}
