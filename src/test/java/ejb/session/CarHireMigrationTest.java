/*
 * Runs inside the deployed travel web archive and checks two container beans against the database.
 * The first is the travel facade's car-hire booking, which must store a Carrental linked to a
 * reservation that carries the trip and agent ids. The second is the car rental migration service,
 * which must refuse a non-positive id, an unknown id and a rental whose reservation has no booking
 * engine. The helper carHire books through the facade with fixed times, price and locations and
 * returns the new rental's id, and both tests use it. Callers pass a random reservation number so
 * repeated runs do not collide.
 */
package ejb.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.UUID;

import javax.ejb.EJB;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.jboss.arquillian.container.test.api.Deployment;
import org.jboss.arquillian.junit.Arquillian;
import org.jboss.shrinkwrap.api.ShrinkWrap;
import org.jboss.shrinkwrap.api.spec.WebArchive;
import org.junit.Test;
import org.junit.runner.RunWith;


import entity.carRental.Carrental;
import migration.version3_4.CarrentalMigrationException;
import migration.version3_4.CarrentalMigrationService;

/**
 * The deprecated car-hire facade and the car rental migration's checks.
 */
@RunWith(Arquillian.class)
public class CarHireMigrationTest {

    @Deployment
    public static WebArchive travelWar() {
        // The archive must already be built at target/travel.war; createFromZipFile deploys that
        // file as it is instead of assembling classes here.
        return ShrinkWrap.createFromZipFile(WebArchive.class, new File("target/travel.war"));
    }

    @PersistenceContext
    EntityManager em;

    @EJB
    TravelFacadeLocal travelFacade;

    @EJB
    CarrentalMigrationService carrentalMigration;

    private Long carHire(String reservationNumber) throws Exception {
        Timestamp from = Timestamp.valueOf("2021-05-01 09:00:00");
        Timestamp to = Timestamp.valueOf("2021-05-04 17:00:00");
        // Most of the long positional argument list is null. The values read back by the first
        // test are the reservation number, the 900.00 price, JNB and CPT as pickup and drop-off
        // codes, the 300 estimated kilometres, and 77 and 5, which land on the reservation as trip
        // id and agent id.
        return travelFacade.createCarHireBooking(-1L, "Return office", "011", "Rental office", "012", 3, from, 3,
                200, reservationNumber, new BigDecimal("900.00"), to, new BigDecimal("2.50"), 77L, -1L, 5L, -1L,
                300L, null, null, null, null, null, null, null, null, "JNB", "CPT", null, null, null, null, null,
                "V" + reservationNumber, "Prepaid", "remark", null);
    }

    @Test
    public void carHireBookingStoresTheRentalWithItsReservation() throws Exception {
        String reservationNumber = "AV" + UUID.randomUUID().toString().substring(0, 8);

        Long rentalId = carHire(reservationNumber);

        Carrental rental = em.find(Carrental.class, rentalId);
        assertEquals(reservationNumber, rental.getReservationnumber());
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 900.00 against a stored 900.0 would not be equal.
        assertEquals(0, new BigDecimal("900.00").compareTo(rental.getRentalPrice()));
        assertEquals("JNB", rental.getPickuplocationcode());
        assertEquals("CPT", rental.getDropofflocationcode());
        assertEquals(300, rental.getEstkm().intValue());
        assertNull(rental.getCarsuppliertype());
        assertEquals(Long.valueOf(77), rental.getReservation().getTrip_id());
        assertEquals(Long.valueOf(5), rental.getReservation().getTrav_agent_id());
    }

    @Test
    public void carrentalMigrationRefusesMissingRentalsAndRentalsWithoutBookingEngine() throws Exception {
        // The three refusals are told apart only by a fragment of the exception message, so
        // rewording those messages breaks this test.
        try {
            carrentalMigration.migrateCarrental(0L);
            fail("an id below 1 is refused");
        } catch (CarrentalMigrationException expected) {
            assertTrue(expected.getMessage().contains("must be supplied"));
        }
        try {
            // Long.MAX_VALUE is used as an id that no stored rental is expected to reach.
            carrentalMigration.migrateCarrental(Long.MAX_VALUE);
            fail("an unknown rental is refused");
        } catch (CarrentalMigrationException expected) {
            assertTrue(expected.getMessage().contains("not found"));
        }
        // A rental made through carHire gets a reservation without a booking engine, which is the
        // third case the migration refuses.
        Long rentalId = carHire("MG" + UUID.randomUUID().toString().substring(0, 8));
        try {
            carrentalMigration.migrateCarrental(rentalId);
            fail("a rental without booking engine cannot be checked");
        } catch (CarrentalMigrationException expected) {
            assertTrue(expected.getMessage().contains("no Booking engine"));
        }
    }
}
