/*
 * Sorts a list of hire depots into buckets by merchant, then turns each non-empty bucket into one
 * ServiceProviderVehicleHireDepots with a RentalStation per depot. Depots with no merchant form a
 * separate multi-car group that is always added first, ahead of the fixed sequence of merchant
 * buckets. Both helpers append to the shared result list and return it.
 */
package com.dortanex.vehicle.branches;

import entity.carRental.VehicleHireDepot;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;

import session.service.vehicleRental.cars.RentalStation;

@Stateless
public class SupplierBranchesImpl implements SupplierBranches {

    @Override
    @Deprecated
    public List<ServiceProviderVehicleHireDepots> createSupplierBranches(List<VehicleHireDepot> branchLocations) {
        List<ServiceProviderVehicleHireDepots> supplierList = new ArrayList<ServiceProviderVehicleHireDepots>();
        List<VehicleHireDepot> avis = new ArrayList<VehicleHireDepot>();
        List<VehicleHireDepot> hertz = new ArrayList<VehicleHireDepot>();
        List<VehicleHireDepot> zalvedor = new ArrayList<VehicleHireDepot>();
        List<VehicleHireDepot> elmarie = new ArrayList<VehicleHireDepot>();
        List<VehicleHireDepot> budget = new ArrayList<VehicleHireDepot>();
        List<VehicleHireDepot> multiCar = new ArrayList<>();
        // Depots whose merchant id matches none of the five compared values are left out of the
        // result without notice.
        for (VehicleHireDepot location : branchLocations) {
            if(location.getMerchant() != null){
                if(location.getMerchant().getMerchant_id() == 0){
                    avis.add(location);
                }else if(location.getMerchant().getMerchant_id() == 1122){
                    hertz.add(location);
                }else if(location.getMerchant().getMerchant_id() == 20){
                    zalvedor.add(location);
                }else if(location.getMerchant().getMerchant_id() == 1120){
                    elmarie.add(location);
                }else if(location.getMerchant().getMerchant_id() == 1121){
                    budget.add(location);
                }
            } else if (location.getMerchant() == null) {
                multiCar.add(location);
            }
        }

        // Order of these calls sets the order of entries in the result; an empty bucket adds no
        // entry.
        supplierList = addBranchesToNonSpecificSupplier(multiCar, supplierList);
        supplierList = addBranchesToSupplier(avis, supplierList);
        supplierList = addBranchesToSupplier(hertz, supplierList);
        supplierList = addBranchesToSupplier(zalvedor, supplierList);
        supplierList = addBranchesToSupplier(elmarie, supplierList);
        supplierList = addBranchesToSupplier(budget, supplierList);

        return supplierList;
    }

    private List<ServiceProviderVehicleHireDepots> addBranchesToSupplier(List<VehicleHireDepot> branchesList, List<ServiceProviderVehicleHireDepots> supplierList) {
        if(!branchesList.isEmpty()){
            ServiceProviderVehicleHireDepots supplier = new ServiceProviderVehicleHireDepots();
            for(VehicleHireDepot location : branchesList){
                // The name is overwritten on each pass, so the last depot's merchant company name
                // is the one kept.
                supplier.setName(location.getMerchant().getCompany_name() + " Downtown Locations");

                RentalStation branch = new RentalStation();
                // Location code and name are trimmed, so a depot with a null code or name fails
                // here with a NullPointerException.
                branch.setSupplierCode(location.getLocationCode().trim());
                branch.setName(location.getLocationName().trim());
                branch.setMerchant(location.getMerchant());
                branch.setSupplier(location.getMerchant().getCompany_name());

                supplier.getBranches().add(branch);
            }
            // One supplier entry per non-empty bucket; the same list passed in is returned after
            // the add.
            supplierList.add(supplier);
        }
        return supplierList;
    }

    private List<ServiceProviderVehicleHireDepots> addBranchesToNonSpecificSupplier(List<VehicleHireDepot> branchesList, List<ServiceProviderVehicleHireDepots> supplierList) {
        if(!branchesList.isEmpty()){
            ServiceProviderVehicleHireDepots multiCar = new ServiceProviderVehicleHireDepots();
            for(VehicleHireDepot location : branchesList){
                multiCar.setName("Airports (Multi Cars)");

                RentalStation branch = new RentalStation();
                branch.setSupplierCode(location.getLocationCode().trim());
                branch.setName(location.getLocationName().trim());
                // The fixed group label stands in as the supplier name, and no merchant is set on
                // the station.
                branch.setSupplier("Airports (Multi Cars)");

                multiCar.getBranches().add(branch);
            }
            supplierList.add(multiCar);
        }
        return supplierList;
    }
}
