/*
 * Local business interface through which callers reach the car hire operations that
 * CarHireServiceBean implements. findVehicleHireDepots declares CompanyDoesNotExistException,
 * which the bean throws for a request without a company id.
 */
package session.service;

import entity.carRental.CarHireRequest;
import entity.carRental.Carsupplier;

import java.util.List;

import javax.ejb.Local;

@Local
public interface CarHireServiceLocal {

    Long persistCarHireRequest(CarHireRequest carHireRequest) throws Exception;

    List<Carsupplier> findAllCarSuppliers();

    Carsupplier getCarSupplierByCarSupplierId(Long carSupplierId);

    List<Object[]> findAllCarSupplierIdAndNames();

    List<CarHirServiceProvider> findAllCarServiceProviders();

    GetVehicleHireDepotsResponse findVehicleHireDepots(GetVehicleHireDepotsRequest getVehicleHireDepotsRequest) throws CompanyDoesNotExistException;

}
