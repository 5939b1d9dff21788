/*
 * Local stateless facade that forwards car-rental, voucher and car-supplier calls to two injected
 * service beans, adding only exception handling. Rental and voucher work goes to the rental
 * service, supplier lookups to the hire service. Methods differ in how they treat failures: some
 * print or log and rethrow, while others catch the exception and return a default of null or an
 * empty list, so there a failure looks the same as an empty result.
 */
package session.facade;

import dataTransferObject.car.CarRentalOldDTO;

import entity.carRental.CarVouchers;
import entity.carRental.Carrental;
import entity.carRental.Carsupplier;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

import session.service.CarHireServiceLocal;
import session.service.vehicleRental.cars.CarRentalServiceLocal;

@Stateless(name = "CarRentalFacadeLocal")
@Local(value = { CarRentalFacadeLocal.class })
public class CarRentalFacadeBean implements CarRentalFacadeLocal {


	// Shared static logger; only checkVoucherStatus and the two supplier lookups write to it, the
	// other methods print stack traces.
	private static final Logger logger = Logger.getLogger(CarRentalFacadeBean.class);


	// Receives every rental and voucher call; the two supplier lookups go to carHireServiceLocal
	// instead.
	@EJB
	CarRentalServiceLocal carRentalServiceLocal;

	@EJB
	CarHireServiceLocal carHireServiceLocal;



	// No-argument constructor the container uses to create the bean; it sets nothing.
	public CarRentalFacadeBean() {
	}


	// Returns the booking id from the rental service; on any exception the trace is printed and
	// null comes back, and nothing is thrown even though the signature allows it.
	@Override
	public Long createCarRentalZalvedor(CarRentalOldDTO carRentalDTO)
			throws Exception {

		Long carRentalBookingId = null;

		try {
			carRentalBookingId = carRentalServiceLocal.createCarRentalZalvedor(carRentalDTO);

		} catch (Exception e) {

			e.printStackTrace();
		}

		return carRentalBookingId;
	}

	@Override
	public List<CarVouchers> getUnusedCarVouchersByVoucherType(
			Long merchant_Id, String voucherType, String supplier)
					throws Exception {
		// Starts as an empty list, so a caught failure returns empty; if the service itself
		// returns null, that null is passed back.
		List<CarVouchers> carVoucherList = new ArrayList<CarVouchers>();

		try {

			carVoucherList = carRentalServiceLocal
					.getUnusedCarVouchersByVoucherType(merchant_Id,
							voucherType, supplier);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return carVoucherList;

	}

	// Any exception is logged and rethrown, so a null result means no matching voucher.
	@Override
	public CarVouchers checkVoucherStatus(Long merchant_Id,
			String voucherNumber) throws Exception {
		CarVouchers carVoucher = null;

		try {
			carVoucher = carRentalServiceLocal.checkVoucherStatus(merchant_Id,
					voucherNumber);
		} catch (Exception e) {
			logger.error("There was an error checking the voucher status: ", e);
			throw e;
		}

		return carVoucher;
	}

	// Failures are printed and rethrown, so the caller can tell whether the status changed.
	@Override
	public void updateVoucherNumberStatus(String voucherNumber,
			Long merchant_Id, Boolean status) throws Exception {
		try {
			carRentalServiceLocal.updateVoucherNumberStatus(voucherNumber,
					merchant_Id, status);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public Carrental getCarRentalDetailsByRentalId(Long rentalId)
			throws Exception {
		// Null comes back if the service yields null or, after the trace is printed, if it throws.
		Carrental carrental = null;

		try {
			carrental = carRentalServiceLocal
					.getCarRentalDetailsByRentalId(rentalId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return carrental;

	}

	// A failed merge is printed and rethrown to the caller.
	@Override
	public void mergeCarRental(Carrental carrental) throws Exception {
		try {
			carRentalServiceLocal.mergeCarRental(carrental);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	// A failed load is printed and rethrown, so the caller knows the range was not fully stored.
	@Override
	public void loadVoucherRange(Long compantId, String voucherStart,
			String voucherEnd, String carSupplier, String voucherType)
					throws Exception {
		try {
			carRentalServiceLocal.loadVoucherRange(compantId, voucherStart,
					voucherEnd, carSupplier, voucherType);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/* (non-Javadoc)
	 * @see session.facade.CarRentalFacadeLocal#findAllCarSuppliers()
	 */
	@Override
	public List<Carsupplier> findAllCarSuppliers() {

		// Empty default means a failed lookup returns an empty list after logging, never an
		// exception; the method declares none.
		List<Carsupplier> carSuppliers = new ArrayList<Carsupplier>();
		try{
			carSuppliers = carHireServiceLocal.findAllCarSuppliers();
		}catch(Exception e){
			logger.error("There was an error finding all the car supplier: ",e);
		}
		return carSuppliers;
	}

	/* (non-Javadoc)
	 * @see session.facade.CarRentalFacadeLocal#getCarSupplierByCarSupplierId(java.lang.Long)
	 */
	@Override
	public Carsupplier getCarSupplierByCarSupplierId(Long carSupplierId)  {
		// Any failure is logged and null returned, so callers have to check for null.
		Carsupplier carSupplier = null;

		try{
			carSupplier = carHireServiceLocal.getCarSupplierByCarSupplierId(carSupplierId);

		}catch(Exception e){
			logger.error("There was an error finding all the car supplier: ",e);
		}

		return carSupplier;
	}

}
