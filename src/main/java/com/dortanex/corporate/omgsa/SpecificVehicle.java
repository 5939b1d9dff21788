/*
 * Specifies a vehicle by manufacturer, model name, transmission and a list of features, all of
 * them optional. An instance with nothing set therefore writes no child elements of its own.
 * Because it extends VehicleSpecification, it can be used wherever that base type is expected.
 */
package com.dortanex.corporate.omgsa;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpecificVehicle", propOrder = {
    "manufacturer",
    "modelName",
    "transmission",
    "feature"
})
public class SpecificVehicle
    extends VehicleSpecification
{

    protected String manufacturer;
    protected String modelName;
    // Optional: a null transmission is left out of the XML.
    protected VehicleTransmission transmission;
    // Repeating element: each VehicleFeature becomes one feature element, and there is no setter.
    protected List<VehicleFeature> feature;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String value) {
        this.manufacturer = value;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String value) {
        this.modelName = value;
    }

    public VehicleTransmission getTransmission() {
        return transmission;
    }

    public void setTransmission(VehicleTransmission value) {
        this.transmission = value;
    }

    // Creates the list on first call and never returns null. Add features to the returned list
    // directly.
    public List<VehicleFeature> getFeature() {
        if (feature == null) {
            feature = new ArrayList<VehicleFeature>();
        }
        return this.feature;
    }

}
