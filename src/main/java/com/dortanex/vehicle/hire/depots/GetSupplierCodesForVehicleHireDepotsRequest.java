/*
 * JAXB-bound request of the depot lookup: one required supplier URI and any number of depot URIs,
 * each marshalled as its own vehicleHireDepotUri element.
 */
package com.dortanex.vehicle.hire.depots;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"supplierUri", "vehicleHireDepotUri"})
@XmlRootElement(name = "getSupplierCodesForVehicleHireDepotsRequest")
public class GetSupplierCodesForVehicleHireDepotsRequest {

    @XmlElement(required = true)
    protected String supplierUri;
    protected List<String> vehicleHireDepotUri;

    public String getSupplierUri() {
        return supplierUri;
    }

    public void setSupplierUri(String value) {
        this.supplierUri = value;
    }

    // Lazily creates the list, so a request with no depots still gives an empty list rather than
    // null; adding to the returned list is the only way to set the depot URIs.
    public List<String> getVehicleHireDepotUri() {
        if (vehicleHireDepotUri == null) {
            vehicleHireDepotUri = new ArrayList<String>();
        }
        return this.vehicleHireDepotUri;
    }
}
