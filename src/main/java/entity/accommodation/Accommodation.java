package entity.accommodation;

import entity.Invoice;
import entity.PaymentMechanism;
import entity.ResStatusTable;
import entity.Reservation;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Transient;

@Entity(name = "Accommodation")
@NamedQueries({ @NamedQuery(name = "Accommodation.findAccomByTripId", query = "select o "
		+ "from Accommodation o " + "where o.reservation.trip_id  = ?1  order by o.checkinDate"),
		@NamedQuery(name = "Accommodation.findByTripId", query = "select o " + "from Accommodation o "
				+ "where o.reservation.trip_id  = ?1  order by o.checkinDate"),
		@NamedQuery(name = "Accommodation.findHotelDetailsId", query = "select o " + "from Accommodation o "
				+ "where o.hotelDetailsId  = ?1"), @NamedQuery(name = "Accommodation.findAccommodationByReservationNumber", query = "select o " + "from Accommodation o "
				+ "where o.reservationNumber  = ?1"), @NamedQuery(name = "Accommodation.findByReservationNumberAndBookingEngine", query = "select o " + "from Accommodation o "
				+ "where o.reservationNumber  = ?1 " + "and o.meansOfBookingHotel.bookingEngine.engineID = ?2"), @NamedQuery(name = "Accommodation.findByMeansOfBookingHotel",
				query = "SELECT o "
						+ "FROM Accommodation o "
						+ "WHERE o.totalAfterTax <> 0 AND o.meansOfBookingHotel.hotel.hotelId = :hotelId "), @NamedQuery(name = "Accommodation.findByMeansOfBookingHotelId",
				query = "SELECT o "
						+ "FROM Accommodation o "
						+ "WHERE o.meansOfBookingHotel.mobId = :mobId"), @NamedQuery(name = "Accommodation.findByReservation",
				query = "select o "
						+ "from Accommodation o "
						+ "where o.reservation.reservationId  = ?1") })
public class Accommodation {

	private Long bookingId;
	// Its getter cascades ALL, so persisting, merging or removing this booking does the same to
	// its Reservation.
	private Reservation reservation;
	// Cascade ALL and eager fetch. toString prints it, so it is loaded with every booking anyway.
	private MeansOfBookingHotel meansOfBookingHotel;
	private String reservationNumber;
	private Timestamp checkinDate;
	private Timestamp checkoutDate;
	private Timestamp created;
	// Only REFRESH cascades, so the status row must already exist and be managed before this
	// booking is flushed. Removing a booking leaves that row in place.
	private ResStatusTable resStatus;
	private Timestamp paymentDeadline;
	private BigDecimal deadlinePaymentAmount;
	private BigDecimal totalAfterTax;
	private BigDecimal bookTotalFaterTax;
	private Integer numberAdults;
	private Integer numberChildren;
	private Integer numberUnits;
	private String roomTypeCode;
	private String ratePlanCode;
	private String roomDescription;
	private String rateDescription;
	private Long paymentDetailsId;
	// Cascade ALL through accomAdditInfoId, so the extra info is saved and removed with the
	// booking.
	private AccomAdditInfo accomAdditInfo;
	private BigDecimal vatableAmount;
	private BigDecimal nonVatableAmount;
	private BigDecimal vatAmount;
	private Long bookingengineid;
	private Long hotelDetailsId;
	private String hotelCode;
	// getPNR yields the property name "PNR" under JavaBeans rules, which keep a leading run of
	// capitals. JPQL and the metamodel must use that exact name.
	private String PNR;
	private String membershipID;
	// This identifies whether the order is on-request
	private String onRequest;
	private BigDecimal savings;
	private Long personalDetailsID;
	// remarks, hotelRateCategory and the VAT fields carry no annotation but are still mapped as
	// columns, because access is by property.
	private String remarks = null;
	// This relates to the payment mechanism/options    
	private PaymentMechanism paymentMechanism;
	private String hotelRateCategory = null;
	// Cascade ALL with no @JoinColumn, so the join column takes the provider's default name built
	// from the property name.
	private Invoice invoice;

	// Builds a booking that is not yet persisted. bookingId stays null until the sequence assigns
	// it. hotelCode, PNR, membershipID, the VAT amounts, savings, the detail ids and invoice are
	// left null. The bookTotalAfetrTax argument is stored as bookTotalFaterTax.
	public Accommodation(Reservation reservation, MeansOfBookingHotel meansOfBookingHotel, String reservationNumber,
			Timestamp checkinDate, Timestamp checkoutDate, ResStatusTable resStatus,
			Timestamp paymentDeadline, BigDecimal deadlinePaymentAmount, BigDecimal totalAfterTax,
			BigDecimal bookTotalAfetrTax, Integer numberAdults, Integer numberChildren,
			Integer numberUnits, String roomTypeCode, String ratePlanCode, String roomDescription,
			String rateDescription, String remarks, PaymentMechanism paymentMechanism, String hotelRateCategory) {

		this.setReservation(reservation);
		this.setMeansOfBookingHotel(meansOfBookingHotel);
		this.setReservationNumber(reservationNumber);
		this.setCheckinDate(checkinDate);
		this.setCheckoutDate(checkoutDate);
		// This is the JVM clock at construction, not at persist.
		this.setCreated(new Timestamp(System.currentTimeMillis()));
		this.setResStatus(resStatus);
		this.setPaymentDeadline(paymentDeadline);
		this.setDeadlinePaymentAmount(deadlinePaymentAmount);
		this.setTotalAfterTax(totalAfterTax);
		this.setNumberAdults(numberAdults);
		this.setNumberChildren(numberChildren);
		this.setNumberUnits(numberUnits);
		this.setRoomTypeCode(roomTypeCode);
		this.setRatePlanCode(ratePlanCode);
		this.setRoomDescription(roomDescription);
		this.setRateDescription(rateDescription);
		this.setRemarks(remarks);
		this.setPaymentMechanism(paymentMechanism);
		this.setHotelRateCategory(hotelRateCategory);
		this.setBookTotalFaterTax(bookTotalAfetrTax);
	}

	// JPA needs this constructor to build loaded rows. It sets no field, created included, so code
	// that builds a new booking with it must call setCreated itself.
	public Accommodation() {

			}

	// With allocationSize 1 each persist draws one value from booking_ids and keeps no in-memory
	// block. The database sequence must therefore step by 1 to match the provider's numbering.
	@Id
	@SequenceGenerator(allocationSize = 1, name = "accommodation_sequence", sequenceName = "booking_ids")
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "accommodation_sequence")
	public Long getBookingId() {
		return bookingId;
	}

	public void setBookingId(Long bookingId) {
		this.bookingId = bookingId;
	}

		/**
	 * Returns the reservation number for this accommodation.
	 *
	 *         The reservation numebr or null if not made.
	 */
	@Basic
	public String getReservationNumber() {
		return reservationNumber;
	}

	public void setReservationNumber(String reservationNumber) {
		this.reservationNumber = reservationNumber;
	}

	/**
	 * Returns the hotel code.
	 *
	 *         The hotel code or null if not set.
	 */
	@Basic
	public String getHotelCode() {
		return hotelCode;
	}

	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}

	/**
	 * Returns the room type code.
	 *
	 *         The room type code for this reservation or null if not set.
	 */
	@Basic
	public String getRoomTypeCode() {
		return roomTypeCode;
	}

	public void setRoomTypeCode(String roomTypeCode) {
		this.roomTypeCode = roomTypeCode;
	}

	/**
	 * Returns the number of adults that are stay in the room.
	 *
	 *         The number of adults that are stay in the room.
	 */
	@Basic
	public Integer getNumberAdults() {
		return numberAdults;
	}

	public void setNumberAdults(Integer numberAdults) {
		this.numberAdults = numberAdults;
	}

	/**
	 * Returns the number of children that are stay in the room.
	 *
	 *         The number of children that are stay in the room.
	 */
	@Basic
	public Integer getNumberChildren() {
		return numberChildren;
	}

	public void setNumberChildren(Integer numberChildren) {
		this.numberChildren = numberChildren;
	}

	/**
	 * Returns the check in date.
	 *
	 *         The check in date for this reservation or null if not set.
	 */
	@Basic
	public Timestamp getCheckinDate() {
		return checkinDate;
	}

	// A null checkinDate returns "" because the NullPointerException is caught. Formatting uses
	// the JVM default time zone. @Transient keeps this derived getter out of the mapping.
	@Transient
	public String getCheckinDateString() {
		String tempString = "";
		try {
			// A fresh formatter per call, since SimpleDateFormat is not thread-safe.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			tempString = formatter.format(new Date(checkinDate.getTime()));
		} catch (Exception ex) {
		}
		return tempString;
	}

	public void setCheckinDate(Timestamp checkinDate) {
		this.checkinDate = checkinDate;
	}

	// Parses to local midnight in the JVM default time zone. A null or unparseable string leaves
	// checkinDate unchanged. The lenient default lets an out-of-range month or day roll into the
	// next month or year, and text after the date is ignored.
	public void setCheckinDateString(String checkinDateString) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date tempDate = formatter.parse(checkinDateString);
			checkinDate = new Timestamp(tempDate.getTime());
		} catch (Exception ex) {
		}
	}

		/**
	 * Returns the  check out date.
	 *
	 *         The check out date for this reservation or null if not set.
	 */
	@Basic
	public Timestamp getCheckoutDate() {
		return checkoutDate;
	}

	// Same rules as getCheckinDateString: "" when checkoutDate is null, default time zone, and not
	// mapped.
	@Transient
	public String getCheckoutDateString() {
		String tempString = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			tempString = formatter.format(new Date(checkoutDate.getTime()));
		} catch (Exception ex) {
		}
		return tempString;
	}

	public void setCheckoutDate(Timestamp checkoutDate) {
		this.checkoutDate = checkoutDate;
	}

	// Same rules as setCheckinDateString: failures keep the old value and parsing is lenient.
	public void setCheckoutDateString(String checkoutDateString) {
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date tempDate = formatter.parse(checkoutDateString);
			checkoutDate = new Timestamp(tempDate.getTime());
		} catch (Exception ex) {
		}
	}

	/**
	 * Returns the number of units on the request.
	 *
	 *         The number of units on the request.
	 */
	@Basic
	public Integer getNumberUnits() {
		return numberUnits;
	}

	public void setNumberUnits(Integer numberUnits) {
		this.numberUnits = numberUnits;
	}

	/**
	 * Returns the rate plan code.
	 *
	 *         The rate plan code for this reservation or null if not set.
	 */
	@Basic
	public String getRatePlanCode() {
		return ratePlanCode;
	}

	public void setRatePlanCode(String ratePlanCode) {
		this.ratePlanCode = ratePlanCode;
	}

		/**
	 * Returns the membership ID applied for this reservation.
	 *
	 *         The membership ID applied for this reservation.
	 */
	@Basic
	public String getMembershipID() {
		return membershipID;
	}

	public void setMembershipID(String membershipID) {
		this.membershipID = membershipID;
	}

	/**
	 * Returns the total after tax for the requeset.
	 *
	 *         The total after tax for the requeset.
	 */
	@Basic
	public BigDecimal getTotalAfterTax() {
		return totalAfterTax;
	}

	public void setTotalAfterTax(BigDecimal totalAfterTax) {
		this.totalAfterTax = totalAfterTax;
	}

	
    /* Reference to the personal details. */
	@Basic
	public Long getPersonalDetailsID() {
		return personalDetailsID;
	}

	public void setPersonalDetailsID(Long personalDetailsID) {
		this.personalDetailsID = personalDetailsID;
	}

	 /**
	 * The reference to the payment details.
	 */
	@Basic
	public Long getPaymentDetailsId() {
		return paymentDetailsId;
	}

	public void setPaymentDetailsId(Long paymentDetailsId) {
		this.paymentDetailsId = paymentDetailsId;
	}

		/**
	 * The payment deadline.
	*/
	@Basic
	public Timestamp getPaymentDeadline() {
		return paymentDeadline;
	}

	public void setPaymentDeadline(Timestamp paymentDeadline) {
		this.paymentDeadline = paymentDeadline;
	}

		/**
	 * Returns the amount which must be paid to guarenatee this order.
	 *
	 *         The amount which must be paid to guarenatee this order.
	 */
	@Basic
	public BigDecimal getDeadlinePaymentAmount() {
		return deadlinePaymentAmount;
	}

	public void setDeadlinePaymentAmount(BigDecimal deadlinePaymentAmount) {
		this.deadlinePaymentAmount = deadlinePaymentAmount;
	}

	/**
	 * The creation timestamp of this entity. Must be set.
	 *
	*/
	@Basic
	public Timestamp getCreated() {
		return created;
	}

	/**
	 * Sets the creation timestamp of this entity. Must be set.
	*/
	public void setCreated(Timestamp created) {
		this.created = created;
	}

	/**
	 * Returns the total savings that can be made on this order.
	 *
	 *
	 */
	@Basic
	public BigDecimal getSavings() {
		return savings;
	}

	public void setSavings(BigDecimal savings) {
		this.savings = savings;
	}

	/**
	 * Returns the onRequest status.
	 *
	 *
	 */
	@Basic
	public String getOnRequest() {
		return onRequest;
	}

	public void setOnRequest(String onRequest) {
		this.onRequest = onRequest;
	}

	/**
	 * Returns the engine id which was used to make this order.
	 *
	 *
	 */
	@Basic
	public Long getBookingengineid() {
		return bookingengineid;
	}

	public void setBookingengineid(Long bookingengineid) {
		this.bookingengineid = bookingengineid;
	}

	/**
	 * Returns the PNR.
	 *
	 *
	 */
	@Basic
	public String getPNR() {
		return PNR;
	}

	public void setPNR(String PNR) {
		this.PNR = PNR;
	}

	/**
	 * Returns the description of the room.
	 *
	 *
	 */
	@Basic
	public String getRoomDescription() {
		return roomDescription;
	}

	public void setRoomDescription(String roomDescription) {
		this.roomDescription = roomDescription;
	}

	/**
	 * Returns the description of the rate applied to this room.
	 *
	 *
	 */
	@Basic
	public String getRateDescription() {
		return rateDescription;
	}

	public void setRateDescription(String rateDescription) {
		this.rateDescription = rateDescription;
	}

	@Basic
	public Long getHotelDetailsId() {
		return hotelDetailsId;
	}

	public void setHotelDetailsId(Long hotelDetailsId) {
		this.hotelDetailsId = hotelDetailsId;
	}

	/**
	 * Returns the reservation group for this entity.
	 * 
	 *         The reservation group for this entity.
	 */
	@OneToOne(cascade = CascadeType.ALL, targetEntity = Reservation.class)
	@JoinColumn(name = "reservationId")
	public Reservation getReservation() {
		return reservation;
	}

	public void setReservation(Reservation reservation) {
		this.reservation = reservation;
	}

		/**
	 * Returns the means of booking for this entity.
	 *
	 *         The means of booking for this entity.
	 */
	@OneToOne(cascade = CascadeType.ALL, targetEntity = MeansOfBookingHotel.class, fetch = FetchType.EAGER)
	@JoinColumn(name = "mobId")
	public MeansOfBookingHotel getMeansOfBookingHotel() {
		return meansOfBookingHotel;
	}

	public void setMeansOfBookingHotel(MeansOfBookingHotel meansOfBookingHotel) {
		this.meansOfBookingHotel = meansOfBookingHotel;
	}

	@OneToOne(cascade = CascadeType.REFRESH, targetEntity = ResStatusTable.class)
	@JoinColumn(name = "resStatus")
	public ResStatusTable getResStatus() {
		return resStatus;
	}

	public void setResStatus(ResStatusTable resStatus) {
		this.resStatus = resStatus;
	}

	/**
	 * Returns the additional information for this entity.
	 *
	 *         The additional information for this entity.
	 */
	@OneToOne(cascade = CascadeType.ALL, targetEntity = AccomAdditInfo.class)
	@JoinColumn(name = "accomAdditInfoId")
	public AccomAdditInfo getAccomAdditInfo() {
		return accomAdditInfo;
	}

	public void setAccomAdditInfo(AccomAdditInfo accomAdditInfo) {
		this.accomAdditInfo = accomAdditInfo;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

	
	@OneToOne(cascade = CascadeType.ALL, targetEntity = PaymentMechanism.class)
    @JoinColumn(name = "paymentMechanismId")
	public PaymentMechanism getPaymentMechanism() {
		return paymentMechanism;
	}

	public void setPaymentMechanism(PaymentMechanism paymentMechanism) {
		this.paymentMechanism = paymentMechanism;
	}

	/**
	 * Returns the special order category code.
	 *
	 */
	
	public String getHotelRateCategory() {
		return hotelRateCategory;
	}

	public void setHotelRateCategory(String hotelRateCategory) {
		this.hotelRateCategory = hotelRateCategory;
	}

	
	public BigDecimal getVatableAmount() {
		return vatableAmount;
	}

	public void setVatableAmount(BigDecimal vatableAmount) {
		this.vatableAmount = vatableAmount;
	}

	
	public BigDecimal getNonVatableAmount() {
		return nonVatableAmount;
	}

	public void setNonVatableAmount(BigDecimal nonVatableAmount) {
		this.nonVatableAmount = nonVatableAmount;
	}

	
	public BigDecimal getVatAmount() {
		return vatAmount;
	}

	public void setVatAmount(BigDecimal vatAmount) {
		this.vatAmount = vatAmount;
	}

	public BigDecimal getBookTotalFaterTax() {
		return bookTotalFaterTax;
	}

	public void setBookTotalFaterTax(BigDecimal bookTotalFaterTax) {
		this.bookTotalFaterTax = bookTotalFaterTax;
	}

	@OneToOne(cascade = CascadeType.ALL, targetEntity = Invoice.class)
	public Invoice getInvoice() {
		return invoice;
	}

	public void setInvoice(Invoice invoice) {
		this.invoice = invoice;
	}

	// Calls toString on meansOfBookingHotel, which is eagerly loaded, and prints "null" when it is
	// absent.
	@Override
	public String toString() {
		return "Accommodation: reservationNumber=" + this.getReservationNumber() + ",hotel=" + this.getMeansOfBookingHotel();
	}

	// Returns null until bookingId is assigned on persist. @Transient stops this being mapped as a
	// "uri" column, which would also need a setter.
	@Transient
	public String getUri() {
		if (this.bookingId != null) {
			return "http://www.booking-portal.example/reservation/accommodation/" + this.bookingId;
		}
		return null;
	}
}
