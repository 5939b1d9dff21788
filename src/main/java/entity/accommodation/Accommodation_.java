/*
 * Static JPA metamodel for Accommodation. The persistence provider fills each attribute here when
 * the persistence unit starts, and Criteria API queries then use them as typed paths. Because
 * Accommodation puts its mapping annotations on getters, it uses property access. Each attribute
 * name therefore has to match a persistent getter's JavaBeans property name exactly. The
 * @Transient getters, such as getUri and getCheckinDateString, have no entry here.
 */
package entity.accommodation;

import entity.Invoice;
import entity.PaymentMechanism;
import entity.ResStatusTable;
import entity.Reservation;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * These static fields stay null until the metamodel is initialized. Reading them earlier, for
 * example in a static initializer, yields null paths.
 */
@StaticMetamodel (Accommodation.class)
public abstract class Accommodation_ {
	public static volatile SingularAttribute<Accommodation, String> roomTypeCode;
	public static volatile SingularAttribute<Accommodation, Long> bookingengineid;
	public static volatile SingularAttribute<Accommodation, Long> bookingId;
	public static volatile SingularAttribute<Accommodation, PaymentMechanism> paymentMechanism;
	public static volatile SingularAttribute<Accommodation, String> onRequest;
	public static volatile SingularAttribute<Accommodation, Invoice> invoice;	
	public static volatile SingularAttribute<Accommodation, String> remarks;
	public static volatile SingularAttribute<Accommodation, AccomAdditInfo> accomAdditInfo;
	public static volatile SingularAttribute<Accommodation, Timestamp> checkinDate;
	public static volatile SingularAttribute<Accommodation, BigDecimal> savings;
	// The JavaBeans rule keeps a name unchanged when its first two letters are uppercase. So
	// getPNR maps to "PNR", not "pNR", and getPersonalDetailsID maps to "personalDetailsID".
	public static volatile SingularAttribute<Accommodation, String> PNR;
	public static volatile SingularAttribute<Accommodation, Long> hotelDetailsId;
	public static volatile SingularAttribute<Accommodation, BigDecimal> vatAmount;
	public static volatile SingularAttribute<Accommodation, BigDecimal> deadlinePaymentAmount;
	public static volatile SingularAttribute<Accommodation, Long> paymentDetailsId;
	// The name follows the getter getBookTotalFaterTax as written. Correcting the spelling here
	// alone would break the name-based binding to the entity.
	public static volatile SingularAttribute<Accommodation, BigDecimal> bookTotalFaterTax;
	public static volatile SingularAttribute<Accommodation, MeansOfBookingHotel> meansOfBookingHotel;
	public static volatile SingularAttribute<Accommodation, String> rateDescription;
	public static volatile SingularAttribute<Accommodation, Timestamp> created;
	public static volatile SingularAttribute<Accommodation, Timestamp> paymentDeadline;
	public static volatile SingularAttribute<Accommodation, Timestamp> checkoutDate;
	public static volatile SingularAttribute<Accommodation, String> roomDescription;
	public static volatile SingularAttribute<Accommodation, String> hotelCode;
	public static volatile SingularAttribute<Accommodation, BigDecimal> nonVatableAmount;
	public static volatile SingularAttribute<Accommodation, ResStatusTable> resStatus;
	public static volatile SingularAttribute<Accommodation, String> ratePlanCode;
	public static volatile SingularAttribute<Accommodation, Long> personalDetailsID;
	// getRemarks, getHotelRateCategory and the VAT amount getters have no @Basic annotation. They
	// are still persistent by JPA default, which is why they appear here.
	public static volatile SingularAttribute<Accommodation, String> hotelRateCategory;
	public static volatile SingularAttribute<Accommodation, Integer> numberUnits;
	public static volatile SingularAttribute<Accommodation, Integer> numberAdults;
	public static volatile SingularAttribute<Accommodation, String> reservationNumber;
	public static volatile SingularAttribute<Accommodation, Reservation> reservation;
	public static volatile SingularAttribute<Accommodation, Integer> numberChildren;
	public static volatile SingularAttribute<Accommodation, BigDecimal> totalAfterTax;
	public static volatile SingularAttribute<Accommodation, BigDecimal> vatableAmount;
	public static volatile SingularAttribute<Accommodation, String> membershipID;
}
