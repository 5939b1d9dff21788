/*
 * Local business contract for the car-rental facade, covering rental creation and lookup, voucher
 * queries and status changes, voucher-range loading and car-supplier lookups.
 */
package session.facade;

import dataTransferObject.car.CarRentalOldDTO;

import entity.carRental.CarVouchers;
import entity.carRental.Carrental;
import entity.carRental.Carsupplier;

import java.util.List;

import javax.ejb.Local;

@Local
public interface CarRentalFacadeLocal {


	Long createCarRentalZalvedor(CarRentalOldDTO carRentalDTO) throws Exception;



	List<CarVouchers> getUnusedCarVouchersByVoucherType(Long merchant_Id,
			String voucherType, String supplier) throws Exception;

	CarVouchers checkVoucherStatus(Long merchant_Id, String voucherNumber)
			throws Exception;

	void updateVoucherNumberStatus(String voucherNumber, Long merchant_Id,
			Boolean status) throws Exception;

	Carrental getCarRentalDetailsByRentalId(Long rentalId) throws Exception;


	void mergeCarRental(Carrental carrental) throws Exception;


	void loadVoucherRange(Long compantId, String voucherStart,
			String voucherEnd, String carSupplier, String voucherType)
					throws Exception;

	/**
	 * The two supplier lookups declare no checked exception, unlike every other method in this
	 * interface.
	 */
	List<Carsupplier> findAllCarSuppliers();

	Carsupplier getCarSupplierByCarSupplierId(Long carSupplierId);




}
