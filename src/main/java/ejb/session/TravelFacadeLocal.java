/*
 * Declares the local entry point through which other components request a car hire booking. The
 * facade bean implements it by delegating each call unchanged to the booking bean.
 */
package ejb.session;

import java.math.BigDecimal;

import javax.ejb.Local;

@Local
@Deprecated
public interface TravelFacadeLocal {
	
	/**
	 * Yields the generated rental id; callers must handle SQLException and CreateException as
	 * declared here.
	 */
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
	) throws java.sql.SQLException, javax.ejb.CreateException;
	
}
