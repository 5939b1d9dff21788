/*
 * Local contract for computing benchmark fares for a stored supplier booking confirmation.
 */
package session.service;

import entity.SupplierBookingConfirmation;

import javax.ejb.Local;

@Local
public interface BenchmarkService {

	void calculateBenchmarkForBookingConfirmation(
			SupplierBookingConfirmation supplierBookingConfirmation);

}
