/*
 * Runs against the deployed travel archive and checks the voucher, captcha white list, country,
 * title, airport and province services the container injects. Test data is written straight
 * through the entity manager inside user transactions. The merchant and voucher helpers only
 * persist, so they rely on the caller having begun a transaction. The random key makes URNs,
 * voucher numbers, names and codes unique to each test. The country code ZQ is the exception: it
 * is created only when it is not there yet.
 */
package session.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.UUID;

import javax.annotation.Resource;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;

import entity.Country;
import entity.Province;
import entity.flight.Airport;
import entity.Merchants;
import entity.Title;
import entity.carRental.CarVoucherType;
import entity.carRental.CarVouchers;
import entity.carRental.Carsupplier;
import session.service.captcha.CaptchaWhiteListService;
import session.service.captcha.CheckIfIpIsWhiteListedRequest;
import session.service.captcha.WhiteListedCaptchaIpAddress;
import com.dortanex.administration.country.CountryNotFoundException;
import session.service.country.CountryServiceLocal;
import com.dortanex.administration.province.ProvinceNotFoundException;
import session.service.airport.AirportExistsException;
import session.service.airport.AirportNotFoundException;
import session.service.airport.AirportServiceLocal;
import session.service.flight.fare.rules.MissingInformationException;
import session.service.province.ProvinceServiceLocal;
import session.service.voucher.NextUnusedVoucherRequest;
import com.dortanex.vouchers.NoAvailableVoucherException;
import session.service.voucher.NumberOfUnusedVouchersRequest;
import session.service.voucher.UnknownSupplierException;
import session.service.voucher.UpdateVoucherUsedRequest;
import session.service.voucher.VoucherAlreadyUsedException;
import com.dortanex.vouchers.VoucherDoesNotExistException;

/**
 * Car vouchers, the captcha white list, countries and titles through their session beans.
 */
@RunWith(Arquillian.class)
public class ReferenceDataAndVouchersTest {

    @Deployment
    public static WebArchive travelWar() {
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @Inject
    VoucherServiceLocal vouchers;
    @Inject
    CaptchaWhiteListService captcha;
    @Inject
    CountryServiceLocal countries;
    @Inject
    TitleServiceLocal titles;
    @Inject
    AirportServiceLocal airports;
    @Inject
    ProvinceServiceLocal provinces;
    @PersistenceContext
    EntityManager em;
    @Resource
    UserTransaction tx;

    /**
     * Eight hex digits from a random UUID; the captcha test uses the first four as one IPv6 group.
     */
    private final String key = UUID.randomUUID().toString().substring(0, 8);

    /**
     * Persists a merchant whose name and URL are both the given string. It opens no transaction,
     * so it must run inside one the caller began.
     */
    private Merchants merchant(String url) {
        Merchants merchant = new Merchants();
        merchant.setCompany_name(url);
        merchant.setUrl(url);
        em.persist(merchant);
        return merchant;
    }

    /**
     * Persists an unused voucher (status false) for the company under the supplier's URL and the
     * given type; like merchant, it needs an open transaction.
     */
    private void voucher(Merchants company, String supplierUrl, CarVoucherType type, String number) {
        CarVouchers voucher = new CarVouchers();
        voucher.setMerchants(company);
        voucher.setCarSupplier(supplierUrl);
        voucher.setVoucherType(type);
        voucher.setVoucherNumber(number);
        voucher.setStatus(false);
        em.persist(voucher);
    }

    @Test
    public void vouchersAreCountedCheckedOutAndUsedOnce() throws Exception {
        String supplierUrl = "urn:supplier:" + key;
        tx.begin();
        Merchants company = merchant("urn:company:" + key);
        Carsupplier supplier = new Carsupplier();
        // The supplier is tied to a merchant of its own by merchant id, and the voucher type is
        // tied to the supplier by supplier id.
        supplier.setMerchantid(merchant(supplierUrl).getMerchant_id());
        em.persist(supplier);
        CarVoucherType type = new CarVoucherType();
        type.setUri("urn:voucher-type:" + key);
        type.setSupplierId(supplier.getCarsupplierid());
        em.persist(type);
        voucher(company, supplierUrl, type, "V1" + key);
        voucher(company, supplierUrl, type, "V2" + key);
        tx.commit();
        Long companyId = company.getMerchant_id();
        Long supplierId = supplier.getCarsupplierid();

        // The count is asked by company id, supplier id and type URI, while marking a voucher used
        // takes the supplier URL and the voucher number.
        NumberOfUnusedVouchersRequest count = new NumberOfUnusedVouchersRequest(companyId, supplierId, type.getUri());
        assertEquals(Integer.valueOf(2), vouchers.getNumberOfUnusedVouchers(count).getNumberUnusedVouchers());
        // Checking out one voucher must lower the unused count from 2 to 1, so a checked-out
        // voucher no longer counts as unused.
        String first = vouchers.checkoutVoucher(new NextUnusedVoucherRequest(companyId, supplierId, type.getUri())).getVoucherNumber();
        assertEquals(Integer.valueOf(1), vouchers.getNumberOfUnusedVouchers(count).getNumberUnusedVouchers());

        // Which voucher checkout hands out is not fixed, so the other one is picked by comparing
        // numbers.
        String second = first.equals("V1" + key) ? "V2" + key : "V1" + key;
        // Marking it used must set its status to true and bring the count to 0.
        assertTrue(vouchers.updateVoucherAsUsed(new UpdateVoucherUsedRequest(companyId, supplierUrl, second)).getCarVouchers().getStatus());
        assertEquals(Integer.valueOf(0), vouchers.getNumberOfUnusedVouchers(count).getNumberUnusedVouchers());
        try {
            // The checked-out voucher must be refused as already used, so checkout and marking
            // used both take a voucher out of use.
            vouchers.updateVoucherAsUsed(new UpdateVoucherUsedRequest(companyId, supplierUrl, first));
            fail("checked-out voucher used again");
        } catch (VoucherAlreadyUsedException expected) {
        }
        try {
            vouchers.checkoutVoucher(new NextUnusedVoucherRequest(companyId, supplierId, type.getUri()));
            fail("voucher checked out when none is left");
        } catch (NoAvailableVoucherException expected) {
        }
        try {
            vouchers.updateVoucherAsUsed(new UpdateVoucherUsedRequest(companyId, supplierUrl, "none" + key));
            fail("unknown voucher used");
        } catch (VoucherDoesNotExistException expected) {
        }
        try {
            // A supplier id of Long.MAX_VALUE is expected to match no supplier.
            vouchers.getNumberOfUnusedVouchers(new NumberOfUnusedVouchersRequest(companyId, Long.MAX_VALUE, type.getUri()));
            fail("unknown supplier counted");
        } catch (UnknownSupplierException expected) {
        }
    }

    @Test
    public void onlyListedAddressIsWhiteListed() throws Exception {
        WhiteListedCaptchaIpAddress listed = new WhiteListedCaptchaIpAddress();
        // The 2001:db8 prefix is the IPv6 documentation range, and the key's first four characters
        // are hex digits, so the address is valid and differs per run; the address checked below
        // changes only the second group.
        listed.setIpAddress("2001:db8:1::" + key.substring(0, 4));
        listed.setIpAddressDescription("office " + key);
        tx.begin();
        em.persist(listed);
        tx.commit();

        // The listed address must report true and carry back its description.
        assertTrue(captcha.checkIfIpIsWhiteListed(new CheckIfIpIsWhiteListedRequest(listed.getIpAddress())).getWhitelisted());
        assertEquals("office " + key, captcha.checkIfIpIsWhiteListed(new CheckIfIpIsWhiteListedRequest(listed.getIpAddress())).getIpAddressDescription());
        assertFalse(captcha.checkIfIpIsWhiteListed(new CheckIfIpIsWhiteListedRequest("2001:db8:2::" + key.substring(0, 4))).getWhitelisted());
    }

    @Test
    public void countryIsFoundByCodeAndTitleByIdAndName() throws Exception {
        tx.begin();
        // The country code is the entity's id, so ZQ is looked up first and created only when
        // absent, because runs against the same database share it.
        if (em.find(Country.class, "ZQ") == null) {
            Country country = new Country();
            country.setCountry_code("ZQ");
            country.setName("Testland");
            em.persist(country);
        }
        Title title = new Title();
        title.setTitle_name("Dr" + key);
        em.persist(title);
        tx.commit();

        assertEquals("Testland", countries.findCountryByCode("ZQ").getName());
        try {
            // The code QZ is expected to match no country.
            countries.findCountryByCode("QZ");
            fail("unknown country found");
        } catch (CountryNotFoundException expected) {
        }
        // The generated title id is read after commit and passed as a long.
        assertEquals("Dr" + key, titles.getTitle(title.getTitle_id().longValue()).getTitle_name());
        // The name is upper-cased, including any hex letters in the key, and must still find the
        // title.
        assertEquals(title.getTitle_id(), titles.getTitleByNameIgnoreCase("DR" + key.toUpperCase()).getTitle_id());
    }

    @Test
    public void airportIsAddedOnceFoundByCodeAndEdited() throws Exception {
        Airport airport = new Airport();
        airport.setAirportCode("A" + key);
        airport.setAirportName("Field " + key);
        airport.setCountryCode("ZQ");
        airports.addAirport(airport);

        // The lookup code is upper-cased, while the stored code keeps any lower-case hex letters
        // from the key, so the lookup must ignore case.
        assertEquals("Field " + key, airports.findAirportByIATACode(("a" + key).toUpperCase()).getAirportName());
        try {
            // The same code a second time must be refused.
            airports.addAirport(airport);
            fail("airport added twice");
        } catch (AirportExistsException expected) {
        }
        airport.setAirportName("Renamed " + key);
        // Renames the stored airport, as the lookup below confirms.
        airports.editAirport(airport);
        assertEquals("Renamed " + key, airports.findAirportByIATACode("A" + key).getAirportName());

        Airport unnamed = new Airport();
        unnamed.setAirportCode("B" + key);
        unnamed.setCountryCode("ZQ");
        try {
            // Without a name, both add and edit must be refused with MissingInformationException
            // before the unknown code matters; once the airport is named, editing must report it
            // unknown.
            airports.addAirport(unnamed);
            fail("airport without name added");
        } catch (MissingInformationException expected) {
        }
        try {
            airports.editAirport(unnamed);
            fail("airport without name edited");
        } catch (MissingInformationException expected) {
        }
        unnamed.setAirportName("Field " + key);
        try {
            airports.editAirport(unnamed);
            fail("unknown airport edited");
        } catch (AirportNotFoundException expected) {
        }
    }

    @Test
    public void provinceIsFoundByName() throws Exception {
        Province province = new Province();
        province.setName("Province " + key);
        tx.begin();
        em.persist(province);
        tx.commit();

        // The name is matched exactly as given, and the generated province id is compared.
        assertEquals(province.getProvince_id(), provinces.findProvinceByName("Province " + key).getProvince_id());
        try {
            provinces.findProvinceByName("None " + key);
            fail("unknown province found");
        } catch (ProvinceNotFoundException expected) {
        }
    }
}
