/*
 * Persists a trip, builds a selection of two supplier quotes, and asks the injected renderer for
 * DocBook, PDF and DOCX in turn. Each result is first brought to text: DocBook is used as it is,
 * PDF is read page by page through text extraction, and DOCX is read from the document part inside
 * its zip. That text then goes through one shared check that looks for each quote's service,
 * supplier and price. trip() commits before any render call, so the trip row is in the database
 * when the renderer is handed its id.
 */
package com.dortanex.quote.selection.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.apache.commons.io.IOUtils;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.accommodation.Accomodation;
import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.flight.Flight;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.transit._2015a.quote.selection.QuoteSelectionRequest;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import entity.Merchants;
import entity.Trip;
import entity.TripStatus;

/**
 * The quote selection document, rendered through the stylesheet and pandoc to each offered format.
 */
@RunWith(Arquillian.class)
public class QuoteSelectionRenderingTest {

    @Deployment
    public static WebArchive travelWar() {
        // Deploys the WAR that the build has already packaged, so the package step must run before
        // this test.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    @EJB
    private QuoteSelectionRequestRenderer renderer;

    @Test
    public void quoteSelectionIsRenderedToEachOfferedFormat() throws Exception {
        Long tripId = trip();
        QuoteSelectionRequest selection = new QuoteSelectionRequest();
        selection.getQuote().add(quote(new Flight(), "urn:supplier:skyways", "2900.00"));
        selection.getQuote().add(quote(new Accomodation(), "urn:supplier:lodges", "1960.00"));

        // DocBook comes back as UTF-8 XML, so its title element can be matched literally before
        // the markup-insensitive check runs.
        String docbook = new String(render(OutputFormats.DOCBOOK, selection, tripId), StandardCharsets.UTF_8);
        assertTrue(docbook, docbook.contains("<title>Quote selection</title>"));
        assertHoldsTheQuotes(docbook);

        byte[] pdf = render(OutputFormats.PDF, selection, tripId);
        // ISO-8859-1 maps each byte to exactly one char, so the PDF signature can be tested on the
        // raw bytes without any decoding error.
        assertTrue(new String(pdf, StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
        PdfReader reader = new PdfReader(pdf);
        StringBuilder pdfText = new StringBuilder();
        // PdfReader numbers pages from 1, so the loop runs from 1 to the page count inclusive and
        // joins every page's text before the check.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            pdfText.append(new PdfTextExtractor(reader).getTextFromPage(page));
        }
        assertHoldsTheQuotes(pdfText.toString());

        byte[] docx = render(OutputFormats.DOCX, selection, tripId);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(docx))) {
            // Reads entries until it reaches the main document part; any entry before it is
            // skipped unread.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
                if (entry.getName().equals("word/document.xml")) {
                    // pandoc writes each word in a run of its own
                    assertHoldsTheQuotes(IOUtils.toString(zip, StandardCharsets.UTF_8));
                    // Returning here is what passes the DOCX case; if the loop runs out of
                    // entries, control falls through to the fail below.
                    return;
                }
            }
        }
        fail("the DOCX has no word/document.xml");
    }

    @Test
    public void unofferedFormatIsRefused() throws Exception {
        try {
            // The format refusal is the exception expected, even though the selection is empty and
            // the trip id is null.
            renderer.renderQuoteSelection(new RenderQuoteSelectionRequest("text/html", new QuoteSelectionRequest(), null));
            fail("HTML is not offered");
        } catch (UnsupportedOutputFormatException expected) {
        }
    }

    private byte[] render(OutputFormats format, QuoteSelectionRequest selection, Long tripId) throws Exception {
        RenderQuoteSelectionResponse response = renderer.renderQuoteSelection(
                new RenderQuoteSelectionRequest(format.getContentType(), selection, tripId));
        // The response must echo the requested content type exactly; for example, the PDF request
        // must get the PDF type back.
        assertEquals(format.getContentType(), response.getContentType());
        return response.getContent();
    }

    private Long trip() throws Exception {
        // Commits in a user transaction of its own, so the trip already exists when the renderer
        // looks it up by id.
        transaction.begin();
        Merchants company = new Merchants();
        // Random suffixes keep the names and URLs distinct between runs that share the same
        // database.
        company.setCompany_name("Company " + UUID.randomUUID());
        company.setUrl("urn:company:" + UUID.randomUUID());
        entityManager.persist(company);
        TripStatus status = new TripStatus();
        status.setName("Quoted " + UUID.randomUUID());
        entityManager.persist(status);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTripStatus(status);
        trip.setCreated(new Timestamp(System.currentTimeMillis()));
        entityManager.persist(trip);
        transaction.commit();
        // The id is read only after the commit, once persistence has assigned it.
        return trip.getTrip_id();
    }

    /** Each quote's service, supplier and price, whatever markup and spacing the format puts between words. */
    private static void assertHoldsTheQuotes(String text) {
        // Strips everything between angle brackets, then every whitespace character. DocBook's
        // "<title>Quote selection</title>" becomes "Quoteselection", and "Total: 2900.00 ZAR"
        // becomes "Total:2900.00ZAR". That is why none of the expected strings below contain
        // spaces.
        String words = text.replaceAll("<[^>]+>", "").replaceAll("\\s", "");
        for (String expected : new String[] {"Quoteselection", "Flight", "urn:supplier:skyways", "Total:2900.00ZAR",
                "Accomodation", "urn:supplier:lodges", "Total:1960.00ZAR"}) {
            assertTrue(expected + " in " + text, words.contains(expected));
        }
    }

    /** A supplier's quote for one service at a total price, as the availability broker answers it. */
    private static Quote quote(Service service, String supplier, String total) {
        Quote quote = new Quote();
        quote.setId(UUID.randomUUID().toString());
        quote.setSupplierIdentifier(supplier);
        // The service is wrapped by the availability ObjectFactory's createQuoteService before it
        // is added to the quote's service list.
        quote.getService().add(new ObjectFactory().createQuoteService(service));
        Cost cost = new Cost();
        // A BigDecimal built from the string keeps its scale, so "2900.00" keeps two decimals and
        // can match "Total:2900.00ZAR" after rendering.
        cost.setAmount(new BigDecimal(total));
        cost.setCurrency("ZAR");
        FixedCost fixedCost = new FixedCost();
        // The shared check expects the "Total" classification, the amount and the currency to
        // appear together as Total:<amount>ZAR.
        fixedCost.setClassification("Total");
        fixedCost.setCost(cost);
        quote.getCostComponent().add(fixedCost);
        return quote;
    }
}
