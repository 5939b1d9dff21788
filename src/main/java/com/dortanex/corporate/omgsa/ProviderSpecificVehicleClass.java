/*
 * Specifies a vehicle by a provider's own class code rather than by make and model. Both provider
 * and vehicleClass are marked required. Because it extends VehicleSpecification, it can be used
 * wherever that base type is expected.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProviderSpecificVehicleClass", propOrder = {
    "provider",
    "vehicleClass"
})
public class ProviderSpecificVehicleClass
    extends VehicleSpecification
{

    // Declared as a schema anyURI but kept as a plain String with no parsing or checks here.
    @XmlElement(required = true)
    @XmlSchemaType(name = "anyURI")
    protected String provider;
    // A free-form string that is not checked against any list in this class.
    @XmlElement(required = true)
    protected String vehicleClass;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String value) {
        this.provider = value;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String value) {
        this.vehicleClass = value;
    }

}
