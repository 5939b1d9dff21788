/*
 * Declares the local EJB business view for car rental work. It covers finding rentals and
 * transfers for a trip, managing a company's car vouchers, loading and merging single rental
 * records, and querying supplier car groups, supplier inclusion lists and hire depots. The depot
 * and supplier queries take and return the request and response objects of this package, and the
 * voucher calls are keyed by company id.
 */
package session.service.vehicleRental.cars;

import dataTransferObject.car.CarRentalDTO;
import dataTransferObject.car.CarRentalOldDTO;
import dataTransferObject.transfer.TransferDTO;

import entity.carRental.CarVouchers;
import entity.carRental.Cargroups;
import entity.carRental.Carrental;

import java.util.List;

import javax.ejb.Local;

import session.service.CompanyDoesNotExistException;

import utility.dataobjects.CarHireObject;

/**
 * As a local view, only clients in the same application can reach it, through injection or lookup,
 * and arguments travel by reference.
 */
@Local
public interface CarRentalServiceLocal {

    public void markCarHireAsCancelled(Long carHireId);

    /**
     * Narrows the trip's rentals by an active flag and a supplier type.
     */
    public List<Carrental> findCarRentalsByTripId(Long tripId, Boolean activeFilter, CarSupplierType carSupplierType);

    /**
     * Deprecated; new callers should use the overload that also takes the active filter and the
     * supplier type.
     */
    @Deprecated
    public List<Carrental> findCarRentalsByTripId(Long tripId);

    /**
     * Returns transfer objects rather than entities for the same trip lookup.
     */
    public List<CarRentalDTO> findCarRentalDTOsByTripId(Long tripId);

    public List<Carrental> findTransfersByTripId(Long tripId);

    public List<TransferDTO> findTransferDTOsByTripId(Long tripId);

    public List<Carrental> findCarrentalOnATripByReservationNumber(String companyUri, String orderNumber, String reservationNumber);

    RentalStationResponse getRentalStations(RentalStationRequest request);

    Long createCarRentalZalvedor(CarRentalOldDTO carRentalDTO);

    public List<CarVouchers> getUnusedCarVouchersByVoucherType(Long companyId, String voucherType, String supplier);

    public CarVouchers checkVoucherStatus(Long companyId, String voucherNumber);

    public void updateVoucherNumberStatus(String updatedVoucher, Long companyId, Boolean isUsed);

    /**
     * Declares a plain checked Exception, so every caller must catch or rethrow it.
     */
    public Carrental getCarRentalDetailsByRentalId(Long rentalId) throws Exception;

    public void mergeCarRental(Carrental carRental) throws Exception;

    /**
     * Takes the start and end voucher numbers of the range as strings, plus supplier and type, and
     * may throw a checked Exception.
     */
    public void loadVoucherRange(Long companyId, String voucherStart, String voucherEnd, String carSupplier, String voucherType) throws Exception;

    public List<Cargroups> findCarGroups(Long carsupplierid, String groupNameFilter);

    /**
     * Raises the checked UnknownCarSupplierException, which callers must handle, for a supplier id
     * it cannot match.
     */
    public List<Cargroups> findCarGroupsByMerchant(Long supplierId) throws UnknownCarSupplierException;

    public boolean editCarHire(Long carHireId, CarHireObject carHireObject);

    /**
     * Both this call and the client depot query below raise CompanyDoesNotExistException for an
     * unknown company.
     */
    GetCarSupplierInclusionResponse getCarSuppliersInclusionList(GetCarSupplierInclusionRequest getCarSupplierInclusionRequest) throws CompanyDoesNotExistException;

    GetClientSpecificVehicleHireDepotsResponse getClientSpecificVehicleHireDepots(GetClientSpecificVehicleHireDepotsRequest getClientSpecificVehicleHireDepotsRequest) throws CompanyDoesNotExistException;

    FindVehicleHireDepotsResponse findVehicleHireDepots(FindVehicleHireDepotsRequest request);

}
