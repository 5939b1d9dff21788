/*
 * Reads hotel rows from CSV files through Smooks and writes them as JPA entities. loadHotels maps
 * rows to FlattenedHotel objects, and load runs createAccommodation on each one. That rejects
 * supplier-code and name duplicates, then builds the hotel, its contact and address, a provider
 * with a URI and an optional location, and a booking-engine link, and publishes up to seven
 * photos. loadNightsbridgeHotels maps rows to NbHotel objects and links each existing provider,
 * found by name, to the Nightsbridge engine, then returns a CSV report of the rows that failed.
 * Both paths share the injected UserTransaction and EntityManager, so one row's begin, work and
 * commit or rollback must finish before the next row starts.
 */
package com.dortanex.accommodationprovider.loading.batch.csv;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dortanex.accommodationprovider.loading.batch.FlattenedHotel;
import com.dortanex.accommodationprovider.loading.batch.LoadAccommodationProviders;
import com.dortanex.accommodationprovider.loading.batch.NbHotel;
import com.dortanex.pictures.PictureData;
import com.dortanex.pictures.PicturesManagement;
import com.dortanex.pictures.PublishPictureRequest;
import com.dortanex.region.RegionUtility;
import com.dortanex.util.string.CaseUtility;

import entity.AddressDetail;
import entity.BookingEngine;
import entity.ContactDetail;
import entity.Country;
import entity.accommodation.AccommodationProvider;
import entity.accommodation.Hotel;
import entity.accommodation.MeansOfBookingHotel;
import entity.location.GPSLocator;
import entity.location.Location;
import entity.location.RegionLocator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.inject.Inject;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamSource;

import org.jsoup.Jsoup;
import org.milyn.Smooks;
import org.milyn.SmooksException;
import org.milyn.container.ExecutionContext;
import org.milyn.payload.JavaResult;
import org.xml.sax.SAXException;

import session.service.HotelServiceLocal;

import utility.InvalidHotelDetails;
import utility.ServiceProviderUriGenerator;

/**
 * This class loads csv data into the hotel tables, each hotel in a transaction that it begins itself.
 */
@Stateless
@TransactionManagement(TransactionManagementType.BEAN)
public class LoadAccommodationProvidersCSV implements LoadAccommodationProviders {

    /**
     * Shared by load and processNbHotels. Each row runs between its own begin and its commit or
     * rollback, so a failed row leaves the rows before it committed.
     */
    @Resource
    private UserTransaction tx;
    @PersistenceContext
    EntityManager entityManager;
    @Inject
    ServiceProviderUriGenerator serviceProviderUriGenerator;
    @Inject
    HotelServiceLocal hotelServiceLocal;
    @Inject
    PicturesManagement picturesManagement;

    /**
     * Loads a list of Nightsbridge hotels with their ids from a CSV file.
     *
     * @param filePath path of the CSV file
     * @return a CSV report of the hotels that could not be configured
     */
    @Override
    public String loadNightsbridgeHotels(String filePath) {
        Smooks smooks = null;
        try {
            // The Smooks configuration must produce NbHotel beans in a list under the bean id
            // hotelList, which is read below with an unchecked cast.
            smooks = new Smooks("smooks-nb-config.xml");
            ExecutionContext executionContext = smooks.createExecutionContext();
            JavaResult result = new JavaResult();
            smooks.filterSource(executionContext, new StreamSource(new File(filePath)), new Result[]{result});

            List<NbHotel> nbHotels = (List<NbHotel>) result.getBean("hotelList");

            return processNbHotels(nbHotels);
        } catch (IOException | SAXException | SmooksException | SystemException e) {
            throw new RuntimeException("Unable to create hotels from a CSV file with path " + filePath, e);
        } finally {
            // Closing here releases Smooks whether parsing and processing succeeded or threw.
            if (smooks != null) {
                smooks.close();
            }
        }
    }

    /**
     * load begins a transaction for each hotel; a caller's own transaction is suspended meanwhile.
     */
    @Override
    public List<DuplicateHotel> loadHotels(String filePath) {
        Smooks smooks = null;
        try {
            // Same flow as loadNightsbridgeHotels, but this configuration must yield
            // FlattenedHotel beans under hotelList.
            smooks = new Smooks("smooks-hotels-config.xml");
            ExecutionContext executionContext = smooks.createExecutionContext();
            JavaResult result = new JavaResult();
            smooks.filterSource(executionContext, new StreamSource(new File(filePath)), new Result[]{result});
            List<FlattenedHotel> flattenHotels = (List<FlattenedHotel>) result.getBean("hotelList");

            // A SystemException from load, raised when the transaction manager fails, ends the
            // whole batch and is wrapped below.
            return load(flattenHotels);
        } catch (IOException | SAXException | SmooksException | SystemException e) {
            throw new RuntimeException("Unable to create hotels from a CSV file with path " + filePath, e);
        } finally {
            if (smooks != null) {
                smooks.close();
            }
        }
    }

    /**
     * Runs each row in its own transaction and sorts the outcome. A DuplicateHotelException adds a
     * DuplicateHotel and rolls back; any other exception is counted as an error. For 10 rows with
     * 2 duplicates and 1 error, the summary reads Loaded 7 hotels with 2 duplicates and 1 errors,
     * and 2 entries are returned.
     */
    public List<DuplicateHotel> load(List<FlattenedHotel> flattenHotels) throws SystemException {
        logger.severe("---------------------------------------------------------------------");
        logger.severe("Loading hotels");
        logger.severe("---------------------------------------------------------------------");
        List<DuplicateHotel> duplicateHotels = new ArrayList<>();
        int count = 0;
        int countDuplicates = 0;
        int countErrors = 0;
        for (FlattenedHotel flattenedHotel : flattenHotels) {

            AccommodationProvider accommodationProvider = null;
            try {
                tx.begin();
                accommodationProvider = createAccommodation(flattenedHotel);
                // The index is logged before it is incremented, so the first hotel appears as 0.
                logger.severe(count + " loaded " + accommodationProvider.getHotel());
                count++;
                tx.commit();
            } catch (DuplicateHotelException e) {
                logger.severe("Duplicate hotel " + flattenedHotel.getName());
                duplicateHotels.add(new DuplicateHotel(flattenedHotel, e.getExisitngHotel(), e.getReason()));
                countDuplicates++;
                // Reached before commit, so the transaction is still active. A SystemException
                // from this rollback, or from getStatus below, escapes load and ends the batch.
                tx.rollback();
            } catch (Exception e) {
                countErrors++;
                logger.log(Level.SEVERE, "Severe error loading hotel with code " + flattenedHotel.getSupplierCode(),
                        e);
                // The status check skips the rollback when no transaction exists, for example when
                // begin itself failed or a failed commit already ended it.
                if (tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
                    tx.rollback();
                }
            }
        }
        logger.severe("---------------------------------------------------------------------");
        logger.severe("Loaded " + count + " hotels with " + countDuplicates + " duplicates and " + countErrors
                + " errors");
        logger.severe("---------------------------------------------------------------------");
        return duplicateHotels;
    }

    /**
     * Returns a report that starts with the header Name, Error and adds one name-and-reason line
     * for each row not committed. An unexpected exception adds its message but is counted neither
     * as loaded nor as ignored. For rows A (linked) and B (unknown), the report is the header plus
     * B, Not found.
     */
    public String processNbHotels(List<NbHotel> nbHotels) throws SystemException {
        logger.severe("---------------------------------------------------------------------");
        logger.severe("Loading hotels");
        logger.severe("---------------------------------------------------------------------");
        int count = 0;
        int countIgnored = 0;
        String csvFile = "Name, Error\n";
        for (NbHotel nbHotel : nbHotels) {

            try {
                tx.begin();
                processNightsbridgeHotel(nbHotel);
                tx.commit();
                count++;
            } catch (NoResultException nre) {
                csvFile += nbHotel.getBbname() + ", Not found\n";
                countIgnored++;
            } catch (HotelAlreadyConfiguredException nre) {
                csvFile += "" + nbHotel.getBbname() + ", Already configured\n";
                countIgnored++;
            } catch (Exception e) {
                csvFile += nbHotel.getBbname() + ", " + e.getMessage() + "\n";
                logger.severe("System error. " + nbHotel.getBbname() + " not found. " + e.getMessage());
            } finally {
                // Runs after every row. After a commit there is no transaction, so only rows that
                // threw before commit are rolled back.
                if (tx.getStatus() != Status.STATUS_NO_TRANSACTION) {
                    tx.rollback();
                }
            }
        }
        logger.severe("---------------------------------------------------------------------");
        logger.severe("Loaded " + count + " hotels with " + countIgnored + " ignored.");
        logger.severe("---------------------------------------------------------------------");
        return csvFile;
    }

    /**
     * Finds the provider by name, then looks for its booking link whose engine ID equals the
     * Nightsbridge engine's. With no such link it persists a new enabled one carrying bbid as the
     * hotel code. An enabled link throws HotelAlreadyConfiguredException, and a disabled one is
     * re-enabled with the new code.
     */
    private void processNightsbridgeHotel(NbHotel nbHotel) throws Exception {
        AccommodationProvider accommodationProvider = loadAccommodationProvider(nbHotel.getBbname());
        BookingEngine nightsbridge = getNightsbridge();
        MeansOfBookingHotel mob = null;
        for (MeansOfBookingHotel theMob : accommodationProvider.getHotel().getMeansOfBookingHotel()) {
            if (theMob.getBookingEngine().getEngineID() == nightsbridge.getEngineID()) {
                mob = theMob;
                break;
            }
        }
        if (mob == null) {
            MeansOfBookingHotel newMob = new MeansOfBookingHotel();
            newMob.setBookingEngine(nightsbridge);
            newMob.setDisabled(false);
            newMob.setHotelCode(nbHotel.getBbid());
            newMob.setHotel(accommodationProvider.getHotel());
            entityManager.persist(newMob);
        } else {
            //bb already configured
            if (!mob.getDisabled()) {
                throw new HotelAlreadyConfiguredException("Already configured");
            }

            mob.setDisabled(false);
            mob.setHotelCode(nbHotel.getBbid());

            // mob is reached through the managed provider, so its changes are flushed at commit;
            // persist on an already managed entity is ignored apart from cascades.
            entityManager.persist(mob);
        }
    }

    /**
     * Both duplicate checks run before any entity is built, so a duplicate throws before anything
     * is persisted. Pictures are published last, after the provider has its URI, and their
     * failures are swallowed so they never fail the row.
     */
    private AccommodationProvider createAccommodation(FlattenedHotel flattenedHotel)
            throws DuplicateHotelException, InvalidHotelDetails, NamingException {

        //Check if the supplier code already exists
        checkIfSupplierCodeAlreadyExists(flattenedHotel);
        checkForDuplicateNames(flattenedHotel);
        //Create all the objects
        Hotel hotel = createHotel(flattenedHotel);
        AccommodationProvider accommodationProvider = createAccommodationProvider(flattenedHotel, hotel);
        createMeansOfBooking(hotel, flattenedHotel.getSupplierCode(), flattenedHotel.getSupplier());
        publishPicture(flattenedHotel.getPhotos(), accommodationProvider.getUri());

        return accommodationProvider;
    }

    /**
     * Passes the lower-cased name as parameter 1 and treats any match as a duplicate, reporting
     * the first match's id. A null name throws NullPointerException, which load counts as an
     * error.
     */
    private void checkForDuplicateNames(FlattenedHotel flattenedHotel) throws DuplicateHotelException {
        logger.fine("checking for duplicate hotel name and city");
        Query query = entityManager.createNamedQuery("Hotel.findByHotelName");
        query.setParameter(1, flattenedHotel.getName().toLowerCase());

        List<Hotel> hotels = (List<Hotel>) query.getResultList();

        if (hotels.size() > 0) {
            throw new DuplicateHotelException("Duplicate hotel  " + flattenedHotel.getName(), hotels.get(0).getHotelId(), "A hotel with this name already exists");
        }
    }

    /**
     * getSingleResult throws NoResultException when nothing matches and NonUniqueResultException
     * when several rows do; the second reaches the generic branch of processNbHotels.
     */
    private AccommodationProvider loadAccommodationProvider(String name) throws NoResultException {
        Query findByName = entityManager.createNamedQuery("AccommodationProvider.findByNameOnly");
        findByName.setParameter(1, name.toLowerCase());
        return (AccommodationProvider) findByName.getSingleResult();
    }

    /**
     * Looks up the Nightsbridge engine by its fixed URI, once per processed row.
     */
    private BookingEngine getNightsbridge() throws Exception {
        Query findByUri = entityManager.createNamedQuery("BookingEngine.findByUri");
        findByUri.setParameter(1, "http://www.nightsbridge.co.za");
        return (BookingEngine) findByUri.getSingleResult();
    }

    /**
     * Matches on supplier code and supplier URI. A match whose hotel is disabled is ignored, so a
     * new hotel may reuse the code of a disabled one. The first match with an enabled hotel
     * throws, carrying that hotel's id.
     */
    private void checkIfSupplierCodeAlreadyExists(FlattenedHotel flattenedHotel) throws DuplicateHotelException {
        logger.severe("checking for duplicate hotels");

        Query findByCode = entityManager.createNamedQuery("MeansOfBookingHotel.findByHotelCodeAndBookingEngineUri");
        findByCode.setParameter(1, flattenedHotel.getSupplierCode());
        findByCode.setParameter(2, flattenedHotel.getSupplier());
        List<MeansOfBookingHotel> mobs = (List<MeansOfBookingHotel>) findByCode.getResultList();
        logger.severe("checking for duplicate hotels" + mobs.size());

        if (mobs.size() > 0) {

            for (MeansOfBookingHotel mob : mobs) {
                if (!mob.getHotel().getDisabled()) {
                    logger.severe("checking for duplicate hotels zmax");
                    throw new DuplicateHotelException("A hotel with supplier code " + flattenedHotel.getSupplierCode()
                            + " for supplier " + flattenedHotel.getSupplier() + " already exists.",
                            mob.getHotel().getHotelId(), "Supplier code already exists");
                }
            }
        }
    }

    /**
     * Takes space-separated image URLs and publishes each non-empty download as image/jpeg under
     * the provider URI. count starts at 0 and the limit is checked before each download, so at
     * most seven pictures are published: with ten good URLs, the eighth sees count 7 and returns.
     * A picture whose publish fails still counts. A download exception reaches the outer catch and
     * skips all remaining URLs.
     */
    private void publishPicture(String photos, String uri) {
        try {
            if (photos != null && photos.length() > 0) {
                String[] photoList = photos.split(" ");
                int count = 0;
                for (String photo : photoList) {
                    if (count > 6) {
                        return;
                    }

                    byte[] image = loadImages(photo);
                    if (image.length > 0) {
                        try {

                            picturesManagement.publishPicture(new PublishPictureRequest(
                                    new PictureData("image/jpeg", image), uri, 1));
                        } catch (Exception e) {
                            //pass
                        }
                        count++;
                    }

                }
            }
        } catch (Exception e) {
            //pass
        }
    }

    /**
     * Links the hotel to the booking engine identified by the supplier uri.
     */
    private MeansOfBookingHotel createMeansOfBooking(Hotel hotel, String supplierCode, String supplier) {
        MeansOfBookingHotel meansOfBookingHotel = new MeansOfBookingHotel();
        meansOfBookingHotel.setHotel(hotel);
        meansOfBookingHotel.setHotelCode(supplierCode);
        Query findBookingEngine = entityManager.createNamedQuery("BookingEngine.findByUri");
        findBookingEngine.setParameter(1, supplier);
        // Throws NoResultException when no engine has the supplier URI, which fails the whole row
        // in load.
        BookingEngine bookingEngine = (BookingEngine) findBookingEngine.getSingleResult();
        meansOfBookingHotel.setBookingEngine(bookingEngine);
        // merge stores a managed copy. The object returned is the unmanaged instance built here,
        // and createAccommodation ignores it.
        entityManager.merge(meansOfBookingHotel);
        return meansOfBookingHotel;
    }

    private AccommodationProvider createAccommodationProvider(FlattenedHotel flattenedHotel, Hotel hotel)
            throws NamingException, InvalidHotelDetails {
        AccommodationProvider accommodationProvider = new AccommodationProvider();
        accommodationProvider.setHotel(hotel);
        // The URI is generated from the hotel before the provider is persisted, and publishPicture
        // later uses it.
        String hotelURI = serviceProviderUriGenerator.generateUniqueUri(accommodationProvider.getHotel());
        accommodationProvider.setUri(hotelURI);

        // A location is attached only when both coordinates are present; otherwise the provider is
        // stored without one.
        if (flattenedHotel.getLatitude() != null && flattenedHotel.getLongitude() != null) {
            /*
             * This will setup the location of the hotel
             */
            GPSLocator gpsLocator = new GPSLocator();
            gpsLocator.setLatitude(new BigDecimal(flattenedHotel.getLatitude()));
            gpsLocator.setLongitude(new BigDecimal(flattenedHotel.getLongitude()));
            // Every region locator is fetched for each row and narrowed by RegionUtility to those
            // it returns for this GPS point.
            List<RegionLocator> regions = hotelServiceLocal.findAllRegionsByUri();

            /*
             * This will find the regions the hotel lies in
             */
            RegionUtility regionUtility = new RegionUtility();

            List<RegionLocator> regionResult = regionUtility
                    .checkRegionsForNewHotel(gpsLocator, regions);

            Location location = new Location();
            location.getLocators().add(gpsLocator);
            location.getRegions().addAll(regionResult);
            accommodationProvider.setLocation(location);
        }
        entityManager.persist(accommodationProvider);
        return accommodationProvider;
    }

    /**
     * Creates a hotel entity with its contact details from the flattened hotel.
     */
    private Hotel createHotel(FlattenedHotel flattenedHotel) {
        Hotel hotel = new Hotel();
        hotel.setHotelName(flattenedHotel.getName());
        hotel.setDisabled(false);
        // Keeps at most the first 5999 characters, cut before HTML is stripped. A 7000-character
        // description keeps 5999 characters of markup and text, so the stored text can be shorter
        // than that.
        String description = flattenedHotel.getDescription() != null && flattenedHotel.getDescription().length() > 5999
                ? flattenedHotel.getDescription().substring(0, 5999) : flattenedHotel.getDescription();
        if (description != null) {
            // Jsoup text() drops tags and collapses whitespace before CaseUtility.capitalise runs.
            hotel.setHotelDescription(CaseUtility.capitalise(Jsoup.parse(description).text()));
        }
        hotel.setRating(flattenedHotel.getRating());

        hotel.setContactDetail(createContactDetail(flattenedHotel));
        return hotel;
    }

    /**
     * Phone and fax are formatted to E.164 using the hotel's country ISO code. An unparsable
     * number is stored as null because formatPhoneNumber catches the parse failure and returns
     * null.
     */
    private ContactDetail createContactDetail(FlattenedHotel flattenedHotel) {
        ContactDetail contactDetail = new ContactDetail();

        try {
            contactDetail.setPhone(flattenedHotel.getTelephone() != null
                    ? formatPhoneNumber(flattenedHotel.getTelephone(), flattenedHotel.getCountyISO()) : null);
        } catch (NumberParseException e) {
        }
        try {
            contactDetail.setFax(flattenedHotel.getFax() != null
                    ? formatPhoneNumber(flattenedHotel.getFax(), flattenedHotel.getCountyISO()) : null);
        } catch (NumberParseException e) {
        }

        contactDetail.setEmail(flattenedHotel.getEmail());
        contactDetail.setWebSite(flattenedHotel.getWebsite());

        AddressDetail addressDetail = new AddressDetail();
        addressDetail.setAddress(flattenedHotel.getStreetAddress());
        addressDetail.setCityName(flattenedHotel.getStreetCity());
        addressDetail.setPostCode(flattenedHotel.getStreetPostal());
        addressDetail.setProvince(flattenedHotel.getStreetProvince());
        // The ISO code is used as the primary key. A null code makes find throw
        // IllegalArgumentException and fails the row, while an unknown code leaves the country
        // null.
        Country country = entityManager.find(Country.class, flattenedHotel.getCountyISO());
        addressDetail.setCountry(country);
        // The contact detail does not cascade to its address.
        entityManager.persist(addressDetail);
        contactDetail.setAddressDetail(addressDetail);
        return contactDetail;
    }

    /**
     * Trims the input, removes spaces and parses it with the given region, or ZA when none is
     * given. Returns E.164, or null for blank or unparsable input: 021 123 4567 with ZA gives
     * +27211234567.
     */
    public String formatPhoneNumber(String toMobileNumber, String countryCode) throws NumberParseException {
        try {
            if (toMobileNumber == null || toMobileNumber.trim().equals("")) {
                return null;
            }

            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(toMobileNumber.trim().replace(" ", ""),
                    (((countryCode == null) || (countryCode.length() <= 0)) ? "ZA" : countryCode));
            return phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            logger.severe("Unable to load phone " + toMobileNumber);
            return null;
        }
    }

    /**
     * This will load the images from the URL
     */
    public byte[] loadImages(String imageUrl) throws IOException {
        // Connecting and each read time out after 5 seconds. The body is copied byte by byte
        // through a buffered stream into memory, and an empty body gives an empty array, which
        // publishPicture skips.
        URL url = new URL(imageUrl);

        URLConnection c = url.openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (BufferedInputStream in = new BufferedInputStream(c.getInputStream())) {

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int r; (r = in.read()) != -1;) {
                out.write(r);
            }
            return out.toByteArray();
        }

    }

    /**
     * These setters let a caller supply collaborators that the container otherwise injects.
     */
    public void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    public void setServiceProviderUriGenerator(ServiceProviderUriGenerator serviceProviderUriGenerator) {
        this.serviceProviderUriGenerator = serviceProviderUriGenerator;
    }

    public void setHotelServiceLocal(HotelServiceLocal hotelServiceLocal) {
        this.hotelServiceLocal = hotelServiceLocal;
    }

    public void setTx(UserTransaction tx) {
        this.tx = tx;
    }
    /**
     * Static and shared by every instance; the loaders log progress and summaries at SEVERE level.
     */
    private static final Logger logger = Logger.getLogger(LoadAccommodationProvidersCSV.class.getName());
}
