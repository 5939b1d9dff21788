/*
 * Holds one postal street address as an XML-bound value. Field access lets JAXB read and write the
 * fields directly, and propOrder fixes the element order as area, street, number in street,
 * building, then number in building.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StreetAddress", propOrder = {
        "areaName",
        "streetName",
        "numberInStreet",
        "buildingName",
        "numberInBuilding"
})
public class StreetAddress {

    // required = true marks the element as mandatory in the generated schema, but the setter still
    // accepts null.
    @XmlElement(required = true)
    protected String areaName;
    @XmlElement(required = true)
    protected String streetName;
    // These three elements are optional. A null field is simply left out when marshalling.
    protected String numberInStreet;
    protected String buildingName;
    protected String numberInBuilding;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String value) {
        this.areaName = value;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String value) {
        this.streetName = value;
    }

    public String getNumberInStreet() {
        return numberInStreet;
    }

    public void setNumberInStreet(String value) {
        this.numberInStreet = value;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String value) {
        this.buildingName = value;
    }

    public String getNumberInBuilding() {
        return numberInBuilding;
    }

    public void setNumberInBuilding(String value) {
        this.numberInBuilding = value;
    }

}
