/*
 * JAXB-bound response of the depot lookup, with the same shape as the location lookup's response:
 * a list of depot URI and supplier code pairs.
 */
package com.dortanex.vehicle.hire.depots;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"vehicleHireDepotSupplierInfo"})
@XmlRootElement(name = "getSupplierCodesForVehicleHireDepotsResponse")
public class GetSupplierCodesForVehicleHireDepotsResponse {

    protected List<VehicleHireDepotSupplierInfo> vehicleHireDepotSupplierInfo;

    // Never returns null: the list is made on first call, and callers fill it in place.
    public List<VehicleHireDepotSupplierInfo> getVehicleHireDepotSupplierInfo() {
        if (vehicleHireDepotSupplierInfo == null) {
            vehicleHireDepotSupplierInfo = new ArrayList<VehicleHireDepotSupplierInfo>();
        }
        return this.vehicleHireDepotSupplierInfo;
    }
}
