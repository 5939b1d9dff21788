/*
 * Binds the schema type TravelRequirement to a bean holding one required itinerary, which JAXB
 * reads and writes directly through the field.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type TravelRequirement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TravelRequirement", propOrder = {"required"})
public class TravelRequirement {

    // Null until set, and a null value is left out when marshalled.
    protected Itinerary required;

    public Itinerary getRequired() {
        return required;
    }

    public void setRequired(Itinerary value) {
        this.required = value;
    }

}
