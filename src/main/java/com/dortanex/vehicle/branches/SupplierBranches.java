/*
 * Deprecated local EJB contract that groups hire depots into per-supplier branch lists.
 */
package com.dortanex.vehicle.branches;

import entity.carRental.VehicleHireDepot;

import java.util.List;

import javax.ejb.Local;

@Local
@Deprecated
public interface SupplierBranches {

    List<ServiceProviderVehicleHireDepots> createSupplierBranches(List<VehicleHireDepot> branchLocations);

}
