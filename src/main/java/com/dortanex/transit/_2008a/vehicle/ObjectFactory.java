package com.dortanex.transit._2008a.vehicle;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public LicenseRegistration createLicenseRegistration() {
        return new LicenseRegistration();
    }

    public Vehicle createVehicle() {
        return new Vehicle();
    }

    public VehicleMileageTravelledCondition createVehicleMileageTravelledCondition() {
        return new VehicleMileageTravelledCondition();
    }

}
