/*
 * Serves as an empty abstract base for the two concrete vehicle specification types.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VehicleSpecification")
@XmlSeeAlso({
        ProviderSpecificVehicleClass.class,
        SpecificVehicle.class
})
public abstract class VehicleSpecification {


}
