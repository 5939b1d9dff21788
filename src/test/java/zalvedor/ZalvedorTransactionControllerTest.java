/*
 * Drives ZalvedorTransactionController inside the container through Arquillian. Each test fills
 * request objects, calls one of the controller's do methods with the same fixed strings and a
 * CompanyDetails holding only a name, and checks the response's success flag ("Y" or "N"),
 * message, rates and reservation fields. All dates derive from one pick-up per test instance, 30
 * to 20029 days ahead at 09:00, which setPeriod spreads with a drop-off over a request's eight
 * string setters. One test instead parses an XML fragment through
 * SearchAvailabilityResponseHandler, and one captures the controller's log4j output during a
 * cancel.
 */
package zalvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;

import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xml.sax.InputSource;

import utility.dataobjects.AgentObject;
import utility.dataobjects.CarHireGroup;
import utility.dataobjects.CompanyDetails;
import utility.dataobjects.Location;
import zalvedor.xml.parsers.SearchAvailabilityResponseHandler;
import zalvedor.xml.request.CancelReservationRequest;
import zalvedor.xml.request.ChangeReservationRequest;
import zalvedor.xml.request.HeaderDetails;
import zalvedor.xml.request.LocationsRequest;
import zalvedor.xml.request.MakeReservationEstimateRequest;
import zalvedor.xml.request.MakeReservationRequest;
import zalvedor.xml.request.RetreiveReservationRequest;
import zalvedor.xml.request.SearchAvailabilityRequest;
import zalvedor.xml.request.ViewReservationDetailsRequest;
import zalvedor.xml.response.CancelReservationResponse;
import zalvedor.xml.response.ChangeReservationResponse;
import zalvedor.xml.response.MakeReservationResponse;
import zalvedor.xml.response.SearchAvailabilityResponse;
import zalvedor.xml.response.ViewReservationDetailsResponse;
import zalvedor.xml.response.subobjects.CarGroup;

/**
 * The car hire jobs of ZalvedorTransactionController, through its connectors, against the car
 * hire stand-in on localhost:8088 (conf.properties): availability, rental stations and a region's
 * car groups, and reservations made, estimated, viewed, retrieved, changed and cancelled.
 */
@RunWith(Arquillian.class)
public class ZalvedorTransactionControllerTest {

    @Deployment
    public static WebArchive travelWar() {
        // createFromZipFile reads the WAR that the build leaves in target, so the packaging step
        // must have run before these tests.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    /**
     * JUnit creates a new instance for each test method, so every test gets its own controller and
     * its own pick-up.
     */
    private final ZalvedorTransactionController cars = new ZalvedorTransactionController();
    /** A pick-up of its own, so that no other run's reservations fill the car groups. */
    private final LocalDateTime pickUp = LocalDateTime.now().plusDays(30 + new Random().nextInt(20000)).withHour(9).withMinute(0);

    @Test
    public void availabilityIsPricedForTheCarGroupsAskedAndAnUnknownStationIsRefused() throws Exception {
        SearchAvailabilityRequest search = new SearchAvailabilityRequest();
        search.setToCompany("Avis");
        search.setStartLocation("JNB");
        search.setEndLocation("JNB");
        // Two groups are asked for, and the response below must hold exactly two entries in its
        // car group map.
        search.setVehicleType(new ArrayList<>(Arrays.asList("B", "D")));
        // The drop-off is 2 days 8 hours after the 09:00 pick-up, at 17:00, which the expected
        // rates count as 3 started days: 1050.00 for B and 1680.00 for D are 350.00 and 560.00 a
        // day.
        setPeriod(pickUp.plusDays(2).plusHours(8), search::setStartDay, search::setStartMonth, search::setStartYear, search::setStartTime,
                search::setEndDay, search::setEndMonth, search::setEndYear, search::setEndTime);

        SearchAvailabilityResponse found = cars.doSearchAvailability(search, "AGENCY01", "agent", "pwd", "01", "", company());

        // The result message is the assertion text, so a refusal shows the server's reason.
        assertEquals(found.getResult_msg(), "Y", found.getSuccess());
        assertEquals(2, found.getCarGroupMap().size());
        // The map values come back as Object, so each is cast to CarGroup before reading its rate.
        for (Object group : found.getCarGroupMap().values()) {
            CarGroup carGroup = (CarGroup) group;
            assertEquals("3 started days", carGroup.getCarGroup().equals("D") ? "1680.00" : "1050.00", carGroup.getCarRate());
            assertEquals("ZAR", carGroup.getCarRateCurrency());
        }
        // A name holding "&", a character XML must escape, must still give a successful search.
        CompanyDetails ampersand = company();
        ampersand.setCompanyName("Travel & Tours");
        assertEquals("Y", cars.doSearchAvailability(search, "AGENCY01", "agent", "pwd", "01", "", ampersand).getSuccess());

        // The same search from an unknown station must be refused with a message that names that
        // code.
        search.setStartLocation("XYZ");
        SearchAvailabilityResponse refused = cars.doSearchAvailability(search, "AGENCY01", "agent", "pwd", "01", "", company());
        assertEquals("N", refused.getSuccess());
        assertTrue(refused.getResult_msg(), refused.getResult_msg().contains("XYZ"));
    }

    @Test
    public void anAdcRateAheadOfTheRestOfItsGroupKeepsItsRateAndGivesItsCurrencyToThatGroup() throws Exception {
        SearchAvailabilityResponseHandler handler = new SearchAvailabilityResponseHandler();
        // The fragment holds only carADCRate01 with no earlier element of group 01, so the handler
        // must create the group from this element; the suffix 01 becomes the map key read below.
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(
                "<action_response><carADCRate01 currency=\"USD\">20.00</carADCRate01></action_response>")), handler);
        CarGroup group = (CarGroup) ((SearchAvailabilityResponse) handler.getObject()).getCarGroupMap().get("01");
        assertEquals("20.00", group.getCarADCRate());
        assertEquals("USD", group.getCarRateCurrency());
    }

    @Test
    public void rentalStationsAndTheCarGroupsOfARegionAreListed() throws Exception {
        LocationsRequest request = new LocationsRequest();
        request.setToCompany("Avis");
        request.setFunction("RentalStationList");
        // RentalStationList takes no code; the list must hold more than one station, CPT in region
        // WC among them.
        ArrayList<?> stations = cars.doListLocations(request, new HeaderDetails()).getLocations();
        assertTrue(stations.size() > 1);
        assertTrue(stations.stream().anyMatch(s -> ((Location) s).getLocationCode().equals("CPT") && ((Location) s).getRegionCode().equals("WC")));

        request.setFunction("RentalStationByCode");
        // RentalStationByCode with DUR narrows the list to exactly one station.
        request.setCode("DUR");
        ArrayList<?> one = cars.doListLocations(request, new HeaderDetails()).getLocations();
        assertEquals(1, one.size());
        assertEquals("KZN", ((Location) one.get(0)).getRegionCode());

        request.setFunction("FleetByRegion");
        // FleetByRegion reuses the same request with a region code but goes through
        // doListCarGroups.
        request.setCode("GP");
        ArrayList<?> groups = cars.doListCarGroups(request, new HeaderDetails()).getCarGroups();
        // findFirst().get() throws when group D is absent, so a missing group fails the test here.
        CarHireGroup intermediate = (CarHireGroup) groups.stream().filter(g -> ((CarHireGroup) g).getCarGroupName().equals("D")).findFirst().get();
        assertEquals("GP", intermediate.getRegionCode());
        // getAutomatic returns a Short, so the expected value is boxed the same way for equals to
        // match.
        assertEquals(Short.valueOf((short) 1), intermediate.getAutomatic());
    }

    @Test
    public void carReservationsAreMadeViewedChangedAndCancelledOnce() throws Exception {
        // A random surname keeps this run's reservations apart from others, and the viewed and
        // retrieved names are checked against it.
        String renter = "Renter-" + UUID.randomUUID();
        MakeReservationRequest first = reservation(renter, "C", "JNB");
        first.setFirstName("Ann");
        MakeReservationResponse made = cars.doMakeReservation(first, "AGENCY01", "agent", "pwd", "01", "", company());
        // The second reservation uses its own surname, group B and station CPT, and a title with
        // "&" that must come back unchanged.
        MakeReservationRequest second = reservation(renter + "-avis", "B", "CPT");
        second.setToCompany("Avis");
        second.setTitle("Mr & Mrs");
        MakeReservationResponse madeAvis = cars.doMakeReservationAvis(second, "AGENCY01", "agent", "pwd", "01", "", company());
        assertEquals(made.getResult_msg(), "Y", made.getSuccess());
        assertEquals(madeAvis.getResult_msg(), "Y", madeAvis.getSuccess());
        // The two make calls must hand out distinct reservation ids.
        assertTrue(!made.getRes_id().equals(madeAvis.getRes_id()));
        assertEquals("Mr & Mrs", madeAvis.getTitle());

        MakeReservationEstimateRequest estimate = new MakeReservationEstimateRequest();
        estimate.setLastName(renter);
        estimate.setCarType("C");
        estimate.setStartLocation("JNB");
        estimate.setEndLocation("JNB");
        // Same surname, group, station, pick-up and 2-day drop-off as the first reservation, so
        // the estimate must equal that reservation's total.
        setPeriod(pickUp.plusDays(2), estimate::setStartDay, estimate::setStartMonth, estimate::setStartYear, estimate::setStartTime,
                estimate::setEndDay, estimate::setEndMonth, estimate::setEndYear, estimate::setEndTime);
        assertEquals("the estimate of the same rental", made.getTotal_inc(),
                cars.doMakeImperialReservationEstimate(estimate, "AGENCY01", "agent", "pwd", "01", "", company()).getTotal_inc());

        ViewReservationDetailsRequest view = new ViewReservationDetailsRequest();
        view.setResID(made.getRes_id());
        ViewReservationDetailsResponse viewed = cars.doViewReservationDetails(view, "AGENCY01", "agent", "pwd", "01", "", company());
        assertEquals(renter, viewed.getLast_name());
        assertEquals("C", viewed.getCar_type());
        RetreiveReservationRequest retrieve = new RetreiveReservationRequest();
        // Retrieval is checked on the second reservation, twice with the same request, once for
        // the surname and once for the title.
        retrieve.setResID(madeAvis.getRes_id());
        assertEquals(renter + "-avis", cars.doRetreiveImperialReservation(retrieve, "AGENCY01", "agent", "pwd", "01", "", company()).getLast_name());
        assertEquals("Mr & Mrs", cars.doRetreiveImperialReservation(retrieve, "AGENCY01", "agent", "pwd", "01", "", company()).getTitle());

        ChangeReservationRequest longer = new ChangeReservationRequest();
        longer.setResID(made.getRes_id());
        // Only the drop-off moves, from pick-up plus 2 days to plus 4, with no time set; the
        // response must report 4 estimated days.
        longer.setEndDay(String.valueOf(pickUp.plusDays(4).getDayOfMonth()));
        longer.setEndMonth(String.valueOf(pickUp.plusDays(4).getMonthValue()));
        longer.setEndYear(String.valueOf(pickUp.plusDays(4).getYear()));
        ChangeReservationResponse changed = cars.doChangeReservation(longer, "AGENCY01", "agent", "pwd", "01", "", company());
        assertEquals("4", changed.getEst_days());
        // BigDecimal equals also compares scale: a total of "300.00" times 2 gives 600.00 at scale
        // 2, so a changed total of "600.0" would fail.
        assertEquals(new BigDecimal(made.getTotal_inc()).multiply(new BigDecimal(2)), new BigDecimal(changed.getTotal_inc()));
        // The first name was sent only when making the reservation, so its return shows the change
        // keeps fields the change request left out.
        assertEquals("Ann", changed.getFirst_name());
        ChangeReservationRequest larger = new ChangeReservationRequest();
        larger.setResID(madeAvis.getRes_id());
        larger.setCarType("D");
        assertEquals("D", cars.doChangeImperialReservation(larger, "AGENCY01", "agent", "pwd", "01", "", company()).getCar_type());

        // Each reservation is cancelled through the method matching the one that made it.
        assertEquals("Y", cars.doCancelReservation(cancel(made.getRes_id()), "AGENCY01", "agent", "pwd", "01", "", company(), new AgentObject()).getSuccess());
        assertEquals("Y", cars.doCancelImperialReservation(cancel(madeAvis.getRes_id()), "AGENCY01", "agent", "pwd", "01", "", company(), new AgentObject()).getSuccess());
        // After cancelling, the view still finds the first reservation and reports it as
        // Cancelled.
        assertEquals("Cancelled", cars.doViewReservationDetails(view, "AGENCY01", "agent", "pwd", "01", "", company()).getStatus());
        // A second cancel of the same id must be refused.
        CancelReservationResponse again = cars.doCancelReservation(cancel(made.getRes_id()), "AGENCY01", "agent", "pwd", "01", "", company(), new AgentObject());
        assertEquals("N", again.getSuccess());
    }

    @Test
    public void aReservationTheSupplierNeverMadeIsNeitherViewedNorCancelled() throws Exception {
        // "0" is an id no reservation holds; the refusal's message must contain "not found".
        CancelReservationResponse refused = cars.doCancelReservation(cancel("0"), "AGENCY01", "agent", "pwd", "01", "", company(), new AgentObject());
        assertEquals("N", refused.getSuccess());
        assertTrue(refused.getResult_msg(), refused.getResult_msg().contains("not found"));
        ViewReservationDetailsRequest view = new ViewReservationDetailsRequest();
        view.setResID("0");
        assertEquals("N", cars.doViewReservationDetails(view, "AGENCY01", "agent", "pwd", "01", "", company()).getSuccess());
    }

    @Test
    public void theLoggedCancelRequestLeavesOutThePassword() throws Exception {
        StringWriter logged = new StringWriter();
        // The appender collects, in memory, every line logged on the controller's log4j logger
        // during the cancel.
        WriterAppender appender = new WriterAppender(new SimpleLayout(), logged);
        Logger.getLogger(ZalvedorTransactionController.class).addAppender(appender);
        try {
            // A distinctive password makes its absence from the log meaningful.
            cars.doCancelReservation(cancel("0"), "AGENCY01", "agent", "Secret-7", "01", "", company(), new AgentObject());
        } finally {
            // Removed in finally so the appender does not stay on the shared logger after this
            // test.
            Logger.getLogger(ZalvedorTransactionController.class).removeAppender(appender);
        }
        // The res_id element proves the cancel request itself was logged, so the missing password
        // is not just the sign of an empty log.
        assertTrue(logged.toString(), logged.toString().contains("<res_id>0</res_id>"));
        assertTrue(logged.toString(), !logged.toString().contains("Secret-7"));
    }

    /**
     * Builds a round trip from one station, picked up at the pick-up and dropped off two days
     * later at the same hour.
     */
    private MakeReservationRequest reservation(String lastName, String carGroup, String station) {
        MakeReservationRequest request = new MakeReservationRequest();
        request.setTitle("Ms");
        request.setLastName(lastName);
        request.setCarType(carGroup);
        request.setStartLocation(station);
        request.setEndLocation(station);
        setPeriod(pickUp.plusDays(2), request::setStartDay, request::setStartMonth, request::setStartYear, request::setStartTime,
                request::setEndDay, request::setEndMonth, request::setEndYear, request::setEndTime);
        return request;
    }

    /**
     * Gives the setters, in the order start day, month, year, time, end day, month, year, time,
     * the pick-up and this drop-off.
     */
    @SafeVarargs
    private final void setPeriod(LocalDateTime dropOff, Consumer<String>... setters) {
        // index walks the setters: 0 to 3 take the pick-up, 4 to 7 the drop-off, so exactly eight
        // must be given or the array index fails. Day 5, month 7, hour 9 give "5", "7" and "9.00":
        // no leading zeros, and the hour always ends in ".00".
        int index = 0;
        for (LocalDateTime at : new LocalDateTime[] {pickUp, dropOff})
            for (Object value : new Object[] {at.getDayOfMonth(), at.getMonthValue(), at.getYear(), at.getHour() + ".00"})
                setters[index++].accept(String.valueOf(value));
    }

    /**
     * Only the reservation id is set on the cancel request.
     */
    private static CancelReservationRequest cancel(String reservation) {
        CancelReservationRequest request = new CancelReservationRequest();
        request.setResID(reservation);
        return request;
    }

    /**
     * Each call builds a new object, so a caller may rename it, as the ampersand search does,
     * without touching other calls.
     */
    private static CompanyDetails company() {
        CompanyDetails company = new CompanyDetails();
        company.setCompanyName("Example Travel");
        return company;
    }
}
