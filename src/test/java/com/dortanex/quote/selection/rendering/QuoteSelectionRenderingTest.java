package com.dortanex.quote.selection.rendering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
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

import com.dortanex.transit._2015a.quote.selection.QuoteSelectionRequest;

import entity.Merchants;
import entity.Trip;
import entity.TripStatus;

/**
 * The quote selection document, rendered through the stylesheet and pandoc to each offered format.
 * The request type carries no members yet, so the document holds its title alone.
 */
@RunWith(Arquillian.class)
public class QuoteSelectionRenderingTest {

    @Deployment
    public static WebArchive travelWar() {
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

        String docbook = new String(render(OutputFormats.DOCBOOK, tripId), StandardCharsets.UTF_8);
        assertTrue(docbook, docbook.contains("<title>Quote selection</title>"));

        byte[] pdf = render(OutputFormats.PDF, tripId);
        String raw = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(raw.startsWith("%PDF-"));
        // the document's title, as LaTeX writes it into the PDF's information (UTF-16, octal escapes)
        assertTrue(raw.contains("/Title(\\376\\377\\000Q\\000u\\000o\\000t\\000e\\000\\040\\000s\\000e\\000l\\000e\\000c\\000t\\000i\\000o\\000n)"));

        byte[] docx = render(OutputFormats.DOCX, tripId);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(docx))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
                if (entry.getName().equals("word/document.xml")) {
                    // pandoc writes each word in a run of its own
                    assertTrue(IOUtils.toString(zip, StandardCharsets.UTF_8).replaceAll("<[^>]+>", "").contains("Quote selection"));
                    return;
                }
            }
        }
        fail("the DOCX has no word/document.xml");
    }

    @Test
    public void unofferedFormatIsRefused() throws Exception {
        try {
            renderer.renderQuoteSelection(new RenderQuoteSelectionRequest("text/html", new QuoteSelectionRequest(), null));
            fail("HTML is not offered");
        } catch (UnsupportedOutputFormatException expected) {
        }
    }

    private byte[] render(OutputFormats format, Long tripId) throws Exception {
        RenderQuoteSelectionResponse response = renderer.renderQuoteSelection(
                new RenderQuoteSelectionRequest(format.getContentType(), new QuoteSelectionRequest(), tripId));
        assertEquals(format.getContentType(), response.getContentType());
        return response.getContent();
    }

    private Long trip() throws Exception {
        transaction.begin();
        Merchants company = new Merchants();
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
        return trip.getTrip_id();
    }
}
