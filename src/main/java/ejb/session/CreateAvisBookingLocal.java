/*
 * Declares the local contract for creating a car rental booking from flat values. The bean above
 * implements it, and the facade receives it by container injection. Callers must handle
 * CreateException and SQLException even though the implementation declares neither.
 */
package ejb.session;

import java.math.BigDecimal;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.Local;

@Local
@Deprecated
public interface CreateAvisBookingLocal {

	
	/**
	 * Returns the new rental id; many neighbouring parameters share a type, so arguments must
	 * follow this exact order.
	 */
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
	) throws CreateException, SQLException;


}
