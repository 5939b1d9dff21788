/*
 * Runs inside the deployed travel.war and drives the LoadAccommodationProviders bean with CSV text
 * written to temporary files. It then reads the results back through the entity manager and named
 * queries. Each test instance draws an eight-character random suffix that goes into every hotel
 * name, code and supplier URI, so rows left by earlier runs do not match the lookups. Booking
 * engines are looked up by URI and created only when missing, because the fixed Nightsbridge URI
 * stays in the database from run to run.
 */
package com.dortanex.accommodationprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.asset.ByteArrayAsset;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.dortanex.accommodationprovider.loading.batch.LoadAccommodationProviders;
import com.dortanex.accommodationprovider.loading.batch.csv.DuplicateHotel;

import entity.BookingEngine;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.location.GPSLocator;

/**
 * Loads hotels, then their Nightsbridge ids, from CSV files through the batch loader; the hotels'
 * photo is a PNG that the test's deployment serves.
 */
@RunWith(Arquillian.class)
public class HotelLoadingTest {

    @Deployment
    public static WebArchive travelWar() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 3 black PNG is added to the WAR as hotel-photo.png, so the photo URL in the CSV
        // points at the server under test.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"))
                .addAsWebResource(new ByteArrayAsset(png.toByteArray()), "hotel-photo.png");
    }

    @PersistenceContext
    private EntityManager entityManager;

    @Resource
    private UserTransaction transaction;

    @EJB
    private LoadAccommodationProviders loader;

    /**
     * JUnit makes a new instance for each test method, so each test gets its own suffix.
     */
    private final String suffix = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Uses merge, so the returned managed copy, not the argument, carries the generated id. The
     * commit makes the row visible to the loader bean before it runs.
     */
    private <T> T store(T entity) throws Exception {
        transaction.begin();
        T stored = entityManager.merge(entity);
        transaction.commit();
        return stored;
    }

    private String file(String csv) throws Exception {
        File file = File.createTempFile("hotels-", ".csv");
        // The file is removed only when the JVM exits, not after the test.
        file.deleteOnExit();
        Files.write(file.toPath(), csv.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** The one engine of that uri, made when no other test has made it. */
    private void engine(String uri) throws Exception {
        if (entityManager.createNamedQuery("BookingEngine.findByUri").setParameter(1, uri).getResultList().isEmpty()) {
            BookingEngine engine = new BookingEngine();
            engine.setName(uri);
            engine.setUniformResourceLocator(uri);
            store(engine);
        }
    }

    @Test
    public void hotelsAreLoadedWithLocationAndPhotoThenLinkedToNightsbridge() throws Exception {
        String supplier = "http://supplier.example/" + suffix;
        engine(supplier);
        // The Nightsbridge engine must exist before loadNightsbridgeHotels runs, because the query
        // further down finds the link through that engine's URL.
        engine("http://www.nightsbridge.co.za");
        // Storing a hotel with this name first makes the second CSV row a duplicate.
        store(new Hotel("Existing " + suffix, "In town"));
        String photo = "http://localhost:" + (8080 + Integer.getInteger("jboss.socket.binding.port-offset", 0))
                + "/travel/hotel-photo.png";

        // The first row fills the name, code, supplier URI, photo URL, coordinates, description,
        // phone, country, email, web site and address fields. The second row repeats the existing
        // hotel's name and leaves most fields empty.
        List<DuplicateHotel> duplicates = loader.loadHotels(file(
                "Lodge " + suffix + ",L" + suffix + "," + supplier + "," + photo + ",-31.4718,22.9863,<p>a quiet lodge</p>,4,"
                        + "021 555 1234,,ZA,lodge@example.com,http://lodge.example/" + suffix + ",1 Main Road,Karoo,6900,Western Cape\n"
                        + "Existing " + suffix + ",E" + suffix + "," + supplier + ",,,,,3,,,ZA,,,,,,\n"));

        // Only the second row comes back, as a DuplicateHotel that holds the already stored hotel.
        assertEquals(1, duplicates.size());
        assertEquals("Existing " + suffix, duplicates.get(0).getHotel().getName());
        // The name parameter is lower case although the CSV wrote Lodge; the test relies on the
        // named query matching it that way.
        AccommodationProvider lodge = entityManager.createNamedQuery("AccommodationProvider.findByNameOnly", AccommodationProvider.class)
                .setParameter(1, "lodge " + suffix).getSingleResult();
        // The local number 021 555 1234 with country ZA is expected back as +27215551234: the
        // leading zero is dropped, 27 is put in front and the spaces are removed.
        assertEquals("+27215551234", lodge.getHotel().getContactDetail().getPhone());
        GPSLocator gps = (GPSLocator) entityManager.createQuery("select g from AccommodationProvider a join a.location.locators g where a.id = ?1")
                .setParameter(1, lodge.getId()).getSingleResult();
        // BigDecimal.equals compares scale as well as value, so the stored latitude must have
        // exactly seven decimal places; -31.4718 on its own would not match.
        assertEquals(new BigDecimal("-31.4718000"), gps.getLatitude());
        assertEquals(new BigDecimal("22.9863000"), gps.getLongitude());
        // Exactly one Picture is counted against the provider's URI; the count query returns a
        // Long, hence 1L.
        assertEquals(1L, entityManager.createNamedQuery("Picture.countBySubjectUri").setParameter(1, lodge.getUri()).getSingleResult());

        // Two rows, each holding a Nightsbridge code and a hotel name; the second row names a
        // hotel that was never stored.
        String nightsbridge = file("NB" + suffix + ",Lodge " + suffix + "\nNB" + suffix + ",Nowhere " + suffix + "\n");
        // The loader returns a report with a header line and one line for each row that failed,
        // here only the unknown hotel.
        assertEquals("Name, Error\nNowhere " + suffix + ", Not found\n", loader.loadNightsbridgeHotels(nightsbridge));
        assertEquals("NB" + suffix, entityManager.createQuery("select m.hotelCode from MeansOfBookingHotel m "
                + "where m.hotel.hotelId = ?1 and m.bookingEngine.uniformResourceLocator = 'http://www.nightsbridge.co.za'")
                .setParameter(1, lodge.getHotel().getHotelId()).getSingleResult());
        // Loading the same file a second time does not throw. It reports the linked hotel as
        // already configured, as well as the unknown one.
        assertEquals("Name, Error\nLodge " + suffix + ", Already configured\nNowhere " + suffix + ", Not found\n",
                loader.loadNightsbridgeHotels(nightsbridge));
    }

    @Test
    public void hotelWithoutCoordinatesIsLoadedWithoutLocation() throws Exception {
        String supplier = "http://supplier.example/" + suffix;
        engine(supplier);

        // The latitude, longitude and photo columns are empty and the name is new, so no
        // duplicates come back.
        assertEquals(0, loader.loadHotels(file("Inn " + suffix + ",I" + suffix + "," + supplier
                + ",,,,,3,,,ZA,,http://inn.example/" + suffix + ",,,,\n")).size());
        // Without coordinates the provider gets no location at all, not a location with empty
        // values.
        assertNull(entityManager.createNamedQuery("AccommodationProvider.findByNameOnly", AccommodationProvider.class)
                .setParameter(1, "inn " + suffix).getSingleResult().getLocation());
    }
}
