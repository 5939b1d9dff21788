/*
 * Runs as an in-container test: Arquillian deploys the built web archive, injects the document,
 * picture, .docx merge, forex letter and travel document beans, and each test drives them through
 * their request objects and checks the responses. The document and picture tests work on a fresh
 * random subject, so data left by other tests or earlier runs does not change their counts and
 * ranks. The .docx tests build small zip archives in memory, merge them, and read the result back
 * entry by entry. The trip test persists its own entities in a committed transaction before asking
 * the generators for files, and reads the generated ids back to build its requests.
 */
package com.dortanex.documents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.annotation.Resource;
import javax.imageio.ImageIO;
import javax.inject.Inject;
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

import com.dortanex.currency.letter.ForexLetters;
import com.dortanex.currency.letter.GenerateForexLetterRequest;
import com.dortanex.documents.docx.styling.DocxMerger;
import com.dortanex.pictures.CountPicturesForSubjectRequest;
import com.dortanex.pictures.Dimension;
import com.dortanex.pictures.PictureData;
import com.dortanex.pictures.PictureResult;
import com.dortanex.pictures.Pictures;
import com.dortanex.pictures.PicturesManagement;
import com.dortanex.pictures.PublishPictureRequest;
import com.dortanex.pictures.RemovePictureRequest;
import com.dortanex.pictures.RetrievePicturesRequest;
import com.dortanex.pictures.UnsupportedPictureTypeException;
import com.dortanex.services.documents.DocumentFormat;
import com.dortanex.services.documents.GetTravelDocumentsForTripRequest;
import com.dortanex.services.documents.TravelDocumentGenerator;
import com.dortanex.services.documents.TravelDocumentRequest;
import com.dortanex.services.documents.TravelDocumentResponse;
import com.dortanex.services.documents.UnknownTrip;
import com.dortanex.services.documents.VoucherGenerator;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.TravelRequirement;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.payment.CurrencyProvisioning;
import com.dortanex.trip.itinerary.documentation.GenerateTravellerDocumentationRequest;
import com.dortanex.trip.itinerary.documentation.TravellerDocumentationGenerator;
import com.dortanex.trip.itinerary.documentation.UnknownTripException;

import entity.Contact;
import entity.Merchants;
import entity.Person;
import entity.Reservation;
import entity.ResStatusTable;
import entity.Trip;
import entity.TripTravellerMap;
import entity.carRental.Carrental;

/**
 * The document, picture, .docx merge and forex letter beans as the container wires them.
 */
@RunWith(Arquillian.class)
public class DocumentsTest {

    /**
     * Arquillian deploys this archive and runs the tests inside it; the archive is read from
     * target/travel.war, so it must already be built when the tests start.
     */
    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    /**
     * The container fills these fields once the archive is deployed, so the tests call the
     * deployed beans rather than local instances.
     */
    @Inject
    private DocumentManagement documentManagement;
    @Inject
    private Documents documents;
    @Inject
    private PicturesManagement picturesManagement;
    @Inject
    private Pictures pictures;
    @Inject
    private DocxMerger docxMerger;
    @Inject
    private ForexLetters forexLetters;
    @Inject
    private TravelDocumentGenerator travelDocuments;
    @Inject
    private VoucherGenerator vouchers;
    @Inject
    private TravellerDocumentationGenerator travellerDocumentation;

    /**
     * The entity manager and user transaction are used only by the trip test, to persist and
     * commit its fixture rows before the generators read them.
     */
    @PersistenceContext
    private EntityManager em;
    @Resource
    private UserTransaction tx;

    /**
     * A random UUID makes each subject unique, e.g. "urn:trip:" followed by 36 characters, so
     * every test starts with a subject that has no documents or pictures.
     */
    private static String subject() {
        return "urn:trip:" + UUID.randomUUID();
    }

    /**
     * The bytes are just the UTF-8 text, not a PDF structure; pdf("invoice") gives 7 bytes of type
     * application/pdf named "invoice.pdf", which lets the test compare stored bytes and file names
     * exactly.
     */
    private static DocumentData pdf(String text) {
        return new DocumentData("application/pdf", text.getBytes(StandardCharsets.UTF_8), text + ".pdf");
    }

    @Test
    public void publishedDocumentsAreRankedRetrievedUpdatedAndRemoved() throws Exception {
        String subject = subject();
        // The third argument is left null for both documents; the find below expects them back in
        // publication order, with the second one ranked 2.
        String first = documentManagement.publishDocument(new PublishDocumentRequest(pdf("itinerary"), subject, null)).getDocument();
        String second = documentManagement.publishDocument(new PublishDocumentRequest(pdf("invoice"), subject, null)).getDocument();

        List<DocumentMeta> found = documents.findDocuments(new FindDocumentsRequest(subject)).getResults();
        assertEquals(Arrays.asList(first, second), Arrays.asList(found.get(0).getDocument(), found.get(1).getDocument()));
        assertEquals(Integer.valueOf(2), found.get(1).getRank());

        DocumentResult retrieved = documents.retrieveDocuments(new RetrieveDocumentsRequest(second)).getResults().get(0);
        assertArrayEquals("invoice".getBytes(StandardCharsets.UTF_8), retrieved.getData().getData());
        assertEquals("invoice.pdf", retrieved.getMeta().getFileName());

        // The request passes 7 as its third argument, yet the find below still expects rank 2, so
        // the rank survives the update while the data and size change.
        documentManagement.updateDocument(new UpdateDocumentRequest(second, pdf("invoice, corrected"), 7));
        // The new text "invoice, corrected" has 18 ASCII characters, so its UTF-8 size is also 18
        // bytes, which is the file size the find must report.
        assertEquals("invoice, corrected".length(), documents.findDocuments(new FindDocumentsRequest(subject)).getResults().get(1).getFileSize());
        assertEquals(Integer.valueOf(2), documents.findDocuments(new FindDocumentsRequest(subject)).getResults().get(1).getRank());

        // With a null document and a subject, the request removes every document of the subject;
        // the response must list both.
        assertEquals(2, documentManagement.removeDocument(new RemoveDocumentRequest(null, subject)).getDocuments().size());
        assertTrue(documents.findDocuments(new FindDocumentsRequest(subject)).getResults().isEmpty());
        // Retrieving a removed document must fail with NoSuchDocumentException rather than return
        // an empty result.
        try {
            documents.retrieveDocuments(new RetrieveDocumentsRequest(first));
            fail("a removed document was retrieved");
        } catch (NoSuchDocumentException expected) {
        }
    }

    @Test
    public void documentPublishingRefusesAMissingSubjectAndTooManyDocuments() throws Exception {
        // Empty content yields a null document id instead of an exception, even though the subject
        // is null as well.
        assertNull(documentManagement.publishDocument(new PublishDocumentRequest(pdf(""), null, null)).getDocument());
        try {
            // An empty-string subject, unlike empty content, is refused with
            // NoSubjectProvidedException.
            documentManagement.publishDocument(new PublishDocumentRequest(pdf("orphan"), "", null));
            fail("a document without a subject was published");
        } catch (NoSubjectProvidedException expected) {
        }
        String subject = subject();
        // Twenty documents, ranked 1 to 20, fill the subject up to the number the next publish is
        // expected to exceed.
        for (int i = 0; i < 20; i++) {
            documentManagement.publishDocument(new PublishDocumentRequest(pdf("page " + i), subject, i + 1));
        }
        try {
            documentManagement.publishDocument(new PublishDocumentRequest(pdf("page 21"), subject, null));
            fail("a twenty-first document was published");
        } catch (TooManyDocumentsOfSubjectException expected) {
        }
        try {
            // A fresh subject has no documents, so removing by subject must throw rather than
            // return an empty list.
            documentManagement.removeDocument(new RemoveDocumentRequest(null, subject()));
            fail("documents of a subject without any were removed");
        } catch (NoDocumentsForSubjectException expected) {
        }
    }

    /**
     * TYPE_INT_RGB pixels start at zero, so this encodes an all-black PNG of the given size; only
     * its dimensions matter to the tests.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    @Test
    public void publishedPictureIsScaledToFitCachedCountedAndRemoved() throws Exception {
        String subject = subject();
        String picture = picturesManagement.publishPicture(
                new PublishPictureRequest(new PictureData("image/png", png(400, 200)), subject, null)).getPicture();
        // The count must be 1 right after publishing.
        assertEquals(1, pictures.countPicturesForSubject(new CountPicturesForSubjectRequest(subject)).getCount());

        PictureResult original = pictures.retrievePictures(new RetrievePicturesRequest(picture)).getResults().get(0);
        assertEquals(Integer.valueOf(400), original.getMeta().getDimension().getWidth());
        // A retrieval without a dimension returns the stored picture itself, so there is no source
        // picture to report.
        assertNull(original.getScaledFrom());

        // The same scaled request is made twice, so the second retrieval must give the same 100 by
        // 50 result as the first; the test name calls this a cache. Fitting 400 by 200 into 100 by
        // 100 keeps the aspect ratio: the factor is min(100/400, 100/200) = 0.25, giving 100 by
        // 50.
        for (int call = 0; call < 2; call++) {
            PictureResult scaled = pictures.retrievePictures(new RetrievePicturesRequest(picture, new Dimension(100, 100))).getResults().get(0);
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(scaled.getData().getData()));
            assertEquals(100, image.getWidth());
            assertEquals(50, image.getHeight());
            assertEquals(Integer.valueOf(400), scaled.getScaledFrom().getDimension().getWidth());
        }

        // Removing by picture id, with no subject, must bring the subject's count back to 0.
        picturesManagement.removePicture(new RemovePictureRequest(picture, null));
        assertEquals(0, pictures.countPicturesForSubject(new CountPicturesForSubjectRequest(subject)).getCount());
    }

    @Test
    public void picturesOtherThanJpegOrPngAreRefused() throws Exception {
        // The first case declares image/gif over valid PNG bytes, the second declares image/png
        // over bytes that are not an image; both must throw UnsupportedPictureTypeException, so a
        // picture is refused both for its declared type and for unreadable content.
        for (PictureData data : new PictureData[] {new PictureData("image/gif", png(10, 10)), new PictureData("image/png", "not an image".getBytes())}) {
            try {
                picturesManagement.publishPicture(new PublishPictureRequest(data, subject(), null));
                fail("an unsupported picture was published");
            } catch (UnsupportedPictureTypeException expected) {
            }
        }
    }

    /**
     * The declaration binds the w prefix on each generated document root, so the w: elements form
     * well-formed namespaced XML.
     */
    private static final String W = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";

    /**
     * The archive holds only word/styles.xml and word/document.xml. With default ZipOutputStream
     * settings each entry is deflated and its sizes and CRC follow the data in a data descriptor,
     * unlike the entries written by sized.
     */
    private static byte[] docx(String body, String styles) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("word/styles.xml"));
            zip.write(styles.getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(("<w:document " + W + "><w:body>" + body + "</w:body></w:document>").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    @Test
    public void docxContentIsMergedIntoTheTemplate() throws Exception {
        // The template has a placeholder paragraph and a section with page width 11906; the
        // content has its own paragraph and an empty section.
        byte[] template = docx("<w:p><w:r><w:t>placeholder</w:t></w:r></w:p><w:sectPr><w:pgSz w:w=\"11906\"/></w:sectPr>", "<template-styles/>");
        byte[] content = docx("<w:p><w:r><w:t>Trip to Durban</w:t></w:r></w:p><w:sectPr/>", "<content-styles/>");
        ByteArrayOutputStream merged = new ByteArrayOutputStream();
        docxMerger.mergeWithTemplate(new ByteArrayInputStream(template), new ByteArrayInputStream(content), merged);

        String styles = null;
        String document = null;
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(merged.toByteArray()))) {
            // Any entry other than word/styles.xml is taken as the document text, so with more
            // entries the last such entry would win.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
                String text = IOUtils.toString(zip, StandardCharsets.UTF_8);
                if (entry.getName().equals("word/styles.xml")) {
                    styles = text;
                } else {
                    document = text;
                }
            }
        }
        // The merge must keep the template's styles, drop the content's styles, replace the
        // placeholder with the content's paragraph and keep the template's page size.
        assertEquals("<template-styles/>", styles);
        assertTrue(document, document.contains("Trip to Durban"));
        assertTrue(document, !document.contains("placeholder") && document.contains("11906"));
    }

    /** Template entries that carry their sizes in their headers, as word processors write them. */
    @Test
    public void docxContentIsMergedIntoATemplateWhoseEntriesCarryTheirSizes() throws Exception {
        // Both template entries have their sizes and CRC set before writing, so the merger reads
        // entries that carry them in their local headers, one deflated and one stored.
        ByteArrayOutputStream template = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(template)) {
            // The stream's level must equal the level sized uses to precompute the compressed
            // size; ZipOutputStream checks the preset size against what it actually wrote and
            // throws a ZipException on a mismatch.
            zip.setLevel(Deflater.NO_COMPRESSION);
            sized(zip, "word/styles.xml", "<template-styles/>", ZipEntry.DEFLATED);
            sized(zip, "word/document.xml", "<w:document " + W + "><w:body><w:p><w:r><w:t>placeholder</w:t></w:r></w:p><w:sectPr/></w:body></w:document>", ZipEntry.STORED);
        }
        ByteArrayOutputStream merged = new ByteArrayOutputStream();
        docxMerger.mergeWithTemplate(new ByteArrayInputStream(template.toByteArray()),
                new ByteArrayInputStream(docx("<w:p><w:r><w:t>Trip to Durban</w:t></w:r></w:p><w:sectPr/>", "<content-styles/>")), merged);
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(merged.toByteArray()))) {
            // The merged archive must keep the template's entry order, styles first and document
            // second.
            assertEquals("word/styles.xml", zip.getNextEntry().getName());
            assertEquals("<template-styles/>", IOUtils.toString(zip, StandardCharsets.UTF_8));
            assertEquals("word/document.xml", zip.getNextEntry().getName());
            assertTrue(IOUtils.toString(zip, StandardCharsets.UTF_8).contains("Trip to Durban"));
        }
    }

    /**
     * Sets the size, CRC and compressed size before putNextEntry, so ZipOutputStream writes them
     * in the local header instead of a data descriptor; a STORED entry cannot be written without
     * all three.
     */
    private static void sized(ZipOutputStream zip, String name, String text, int method) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ZipEntry entry = new ZipEntry(name);
        entry.setMethod(method);
        entry.setSize(data.length);
        CRC32 crc = new CRC32();
        crc.update(data);
        entry.setCrc(crc.getValue());
        // The raw mode (nowrap true) leaves out the zlib header and checksum, which matches the
        // deflate data that ZipOutputStream writes, so the counted length is the length the stream
        // will produce.
        Deflater deflater = new Deflater(Deflater.NO_COMPRESSION, true);
        deflater.setInput(data);
        deflater.finish();
        // For a stored entry the compressed size is the data length. For a deflated one it is what
        // one deflate call returns; the extra 64 bytes leave room for the block headers that
        // NO_COMPRESSION adds around these short texts.
        entry.setCompressedSize(method == ZipEntry.STORED ? data.length : deflater.deflate(new byte[data.length + 64]));
        // end releases the deflater's native memory, which is not freed when the method returns.
        deflater.end();
        zip.putNextEntry(entry);
        zip.write(data);
    }

    @Test
    public void forexLetterIsAPdfOnlyWhenCurrencyIsProvisioned() throws Exception {
        CorporateTravelRequest travelRequest = new CorporateTravelRequest();
        Order order = new Order();
        order.setOrderNumber("ORD-42");
        travelRequest.getOrder().add(order);
        travelRequest.setTravel(new TravelRequirement());
        travelRequest.getTravel().setRequired(new Itinerary());
        // The itinerary has no services yet, so the letter must come back with null data.
        assertNull(forexLetters.generateForexLetter(new GenerateForexLetterRequest(travelRequest)).getDocumentData());

        // Adding a currency provisioning service makes the same request produce a letter, whose
        // first four bytes must read %PDF.
        travelRequest.getTravel().getRequired().getService().add(new CurrencyProvisioning());
        byte[] letter = forexLetters.generateForexLetter(new GenerateForexLetterRequest(travelRequest)).getDocumentData();
        assertNotNull(letter);
        assertEquals("%PDF", new String(letter, 0, 4, StandardCharsets.US_ASCII));
    }

    /**
     * ISO-8859-1 maps each byte to exactly one character, so any binary content decodes without
     * replacement and startsWith checks the raw leading bytes.
     */
    private static String pdfText(byte[] pdf) {
        return new String(pdf, StandardCharsets.ISO_8859_1);
    }

    @Test
    public void tripDocumentsAreTheItineraryPdfThenAVoucherPerActiveCarRental() throws Exception {
        // Eight characters of a random UUID make the company URL, order number and reservation
        // number unique to this run, so earlier rows cannot match.
        String suffix = UUID.randomUUID().toString().substring(0, 8);
        // The fixture rows are committed before the generators are called, so the generators read
        // them as stored data.
        tx.begin();
        Merchants company = new Merchants();
        company.setUrl("http://company/" + suffix);
        em.persist(company);
        Trip trip = new Trip();
        trip.setCompany(company);
        trip.setTravel_order_num("ORD-" + suffix);
        em.persist(trip);
        Contact contact = new Contact();
        contact.setFname("Ann");
        contact.setSname("Lee");
        Person traveller = new Person();
        traveller.getPersonalDetails().add(contact);
        em.persist(traveller);
        TripTravellerMap travels = new TripTravellerMap();
        // The trip id is read right after persist, so this relies on persist having assigned the
        // generated id; the map and the reservation are linked by that id rather than by
        // reference.
        travels.setTripId(trip.getTrip_id());
        travels.setPerson(traveller);
        em.persist(travels);
        Reservation reservation = new Reservation();
        reservation.setTrip_id(trip.getTrip_id());
        Carrental rental = new Carrental();
        rental.setReservation(reservation);
        rental.setReservationnumber("CAR-" + suffix);
        rental.setFromDate(new java.util.Date());
        rental.setRentalPrice(new java.math.BigDecimal("200"));
        // Reservation status 2 gets no voucher; a sequence-drawn status that happens to be 2 is passed over
        ResStatusTable status = new ResStatusTable();
        em.persist(status);
        if (status.getResStatus() == 2) {
            em.persist(status = new ResStatusTable());
        }
        rental.setStatus(status);
        rental.setCarSupplier(new Merchants());
        em.persist(rental);
        // Commit ends the fixture transaction; every later call reads the committed rows.
        tx.commit();

        GetTravelDocumentsForTripRequest request = new GetTravelDocumentsForTripRequest();
        request.setTripId(trip.getTrip_id());
        request.setFormat(DocumentFormat.pdf);
        List<TravelDocumentResponse> documents = travelDocuments.getTravelDocumentsForTrip(request).getDocuments();
        // The list must start with the itinerary named after the order number, then a voucher
        // named after the car rental's reservation number.
        assertEquals(Arrays.asList("itinerary-ORD-" + suffix + ".pdf", "voucher-CAR-" + suffix + ".pdf"),
                Arrays.asList(documents.get(0).getFileName(), documents.get(1).getFileName()));
        for (TravelDocumentResponse document : documents) {
            assertTrue(pdfText(document.getDocument()).startsWith("%PDF"));
        }

        // Order and company match the trip, but the reservation number belongs to no rental, so no
        // voucher is produced and the result is null.
        TravelDocumentRequest otherReservation = new TravelDocumentRequest();
        otherReservation.setOrderNumber(trip.getTravel_order_num());
        otherReservation.setCompanyUri(company.getUrl());
        otherReservation.setReservationNumber("NOT-" + suffix);
        otherReservation.setFileFormat("pdf");
        assertNull(vouchers.generateVoucher(otherReservation));

        // The same request object is reused with an id of -1, for which the generator must throw
        // UnknownTrip.
        request.setTripId(-1L);
        try {
            travelDocuments.getTravelDocumentsForTrip(request);
            fail("documents of an unknown trip were generated");
        } catch (UnknownTrip expected) {
        }
    }

    @Test
    public void documentationOfAnUnknownTripIsRefused() throws Exception {
        try {
            // Trip id -1 must be refused with UnknownTripException rather than yield empty
            // documentation.
            travellerDocumentation.generateDocumentation(new GenerateTravellerDocumentationRequest(-1L));
            fail("documentation generated for an unknown trip");
        } catch (UnknownTripException expected) {
        }
    }
}
