/*
 * Forwards car hire booking requests unchanged to the injected booking bean and hands back the
 * rental id it returns. It holds no state of its own beyond that injected reference.
 */
package ejb.session;

import java.math.BigDecimal;

import javax.ejb.EJB;
import javax.ejb.Stateless;

@Stateless
@Deprecated
public class TravelFacadeBean implements TravelFacadeLocal {

	public Long createCarHireBooking(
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
	) throws java.sql.SQLException, javax.ejb.CreateException
	{
		// Arguments pass through in declaration order; since many adjacent parameters are Strings
		// or BigDecimals, swapping two would still compile but store values in the wrong fields.
		return this.createAvis.createBooking(
			carGroupID,
			returnOfficeAddress,
			returnOfficePhone, 
			rentalOfficeAddress, 
			rentalOfficePhone, 
			actualDuration, 			
			fromDate, 
			chargedDuration, 
			upfrontRentalDistance, 
			reservationNumber, 
			upfrontRentalPrice, 
			toDate,
			additionalCostPerKm, 
			tripID, 
			carSupplierID, 
			travelAgentID, 
			bookingEngineID, 
			estKm, 
			additExpExcl, 
			additExpIncl, 
			rentalCostExcl, 
			rentalCostIncl, 
			waiversExcl, 
			waiversIncl,
			costTax, 
			totalCostExl, 
			pickupLocationCode, 
			dropoffLocationCode, 
			wizardNumber, 
			awdNumber, 
			redClubNumber, 
			loyaltyProgramCode, 
			loyaltyProgramNumber, 
			voucherNumber, 
			voucherType, 
			remarks,
			carSupplierType
		);
	}
	

	/**
	 * The container replaces this null at injection time, so an instance built with new instead of
	 * obtained from the container fails with NullPointerException on the first booking call.
	 */
	@EJB private CreateAvisBookingLocal createAvis = null;

}
