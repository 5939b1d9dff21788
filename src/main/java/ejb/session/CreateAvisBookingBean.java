/*
 * Builds a car rental record and its reservation from flat call arguments, and returns the new
 * rental's id. The single method resolves the car group, supplier, booking engine and status rows
 * by id through the entity manager. It copies the remaining values onto a new Carrental, creates a
 * Reservation for the trip and attaches it to the car. It then persists only the car object. The
 * only state is the container-injected entity manager, so calls share nothing but the persistence
 * context.
 */
package ejb.session;

import com.dortanex.transIT.tools.clock.ClockFactory;

import entity.BookingEngine;
import entity.Merchants;
import entity.ResStatusTable;
import entity.Reservation;
import entity.carRental.Cargroups;
import entity.carRental.Carrental;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless
@Deprecated
public class CreateAvisBookingBean implements CreateAvisBookingLocal {

	/**
	 * Supplied by the container; every lookup and the final persist in createBooking go through
	 * it.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Constructor for CreateAvisBookingBean.
	 */
	public CreateAvisBookingBean() {
		super();
	}


	public Long createBooking(
			Long carGroupID, 
			String returnOfficeAddress, 
			String returnOfficePhone, 			
			String rentalOfficeAddress, 
			String rentalOfficePhone, 
			Integer actualDuration, 
			java.sql.Timestamp fromDate, 
			Integer chargedDuration, 
			Integer upfrontRentalDistance, 
			String reservationNumber, 
			BigDecimal upfrontRentalPrice, 
			java.sql.Timestamp toDate, 
			BigDecimal additionalCostPerKm, 
			Long tripID, 
			Long carSupplierID, 
			Long travelAgentID, 
			Long bookingEngineID, 
			Long estKm, 
			BigDecimal additExpExcl, 
			BigDecimal additExpIncl, 
			BigDecimal rentalCostExcl, 
			BigDecimal rentalCostIncl, 
			BigDecimal waiversExcl, 
			BigDecimal waiversIncl,
			BigDecimal costTax, 
			BigDecimal totalCostExl, 
			String pickupLocationCode, 
			String dropoffLocationCode, 
			String wizardNumber, 
			String awdNumber, 
			String redClubNumber, 
			String loyaltyProgramCode, 
			String loyaltyProgramNumber, 
			String voucherNumber, 
			String voucherType, 
			String remarks, 
			Long carSupplierType
	)  {
		Carrental car = new Carrental();
		
		// JPA find returns null when no row matches, which leaves the car group unset; a null id
		// makes find throw IllegalArgumentException instead.
		car.setCarGroup(entityManager.find(Cargroups.class, carGroupID));
		car.setReturnOfficeAdd(returnOfficeAddress);
		car.setReturnOfficeTel(returnOfficePhone);
		car.setRentalOfficeAdd(rentalOfficeAddress);
		car.setRentalOfficeTel(rentalOfficePhone);
		car.setActualDuration(actualDuration);
		// A null fromDate or toDate throws NullPointerException here; the Timestamp is copied into
		// a plain Date that keeps millisecond precision.
		car.setFromDate(new java.util.Date(fromDate.getTime()));
		car.setChargedDuration(chargedDuration);
		car.setReservationnumber(reservationNumber);
		car.setRentalPrice(upfrontRentalPrice);
		car.setToDate(new java.util.Date(toDate.getTime()));
		car.setAdditionCost(additionalCostPerKm);
		car.setCarSupplier(entityManager.find(Merchants.class, carSupplierID));
		
		// Estimated kilometres are optional; when absent the field is left untouched rather than
		// set to zero.
		if (estKm != null)
			car.setEstkm(BigInteger.valueOf(estKm));
		car.setAdditexpexcl(additExpExcl);
		car.setAdditexpincl(additExpIncl);
		car.setRentalcostexc(rentalCostExcl);
		car.setRentalcostincl(rentalCostIncl);
		car.setWaiversexcl(waiversExcl);
		car.setWaiversincl(waiversIncl);
		car.setCosttax(costTax);
		car.setTotalexcl(totalCostExl);
		car.setPickuplocationcode(pickupLocationCode);
		car.setDropofflocationcode(dropoffLocationCode);
		car.setWizardnumber(wizardNumber);
		car.setAwdnumber(awdNumber);
		car.setRedclubnumber(redClubNumber);
		car.setLoyaltyprogramcode(loyaltyProgramCode);
		car.setLoyaltyprogramnum(loyaltyProgramNumber);
		car.setVouchernumber(voucherNumber);
		car.setVouchertype(voucherType);
		car.setRemarks(remarks);
		// Narrows the long to int while letting null through; a value outside the int range wraps
		// silently.
		car.setCarsuppliertype(carSupplierType == null ? null : carSupplierType.intValue());
		// Every new booking starts with zero savings.
		car.setSavings(new BigDecimal(0));
		car.setCreated(ClockFactory.getClock().getNow(Date.class));

							 
		Reservation res = new Reservation();
		res.setTrip_id(tripID);
		// The clock is read a second time here, so the reservation and car creation times can
		// differ by the gap between the two reads.
		res.setCreated(new java.sql.Timestamp(ClockFactory.getClock().getNow(Date.class).getTime()));
		res.setTrav_agent_id(travelAgentID);
		res.setReconcileFlag(0);
		res.setBookingEngine(entityManager.find(BookingEngine.class, bookingEngineID));
		car.setReservation(res);
		// New bookings always get the status row whose key is 0.
		car.setStatus(entityManager.find(ResStatusTable.class, 0));

		entityManager.persist(car);
		
		// Returns the id from the car object after persist, not from the reservation.
		return car.getRentalid();
	}


}
