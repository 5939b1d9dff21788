/*
 * Describes one room as four optional text elements, written in the order name, description,
 * supplier code, industry room type, and JAXB sets the fields directly.
 */
package com.dortanex.transit._2008a.accommodation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Room.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Room", propOrder = {"name", "description", "supplierCode", "industryRoomType"})
public class Room extends AccomodationFacility {

    // Each of these four fields stays null until set, and a null field is left out of the
    // marshalled XML.
    protected String name;
    protected String description;
    protected String supplierCode;
    protected String industryRoomType;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String value) {
        this.supplierCode = value;
    }

    public String getIndustryRoomType() {
        return industryRoomType;
    }

    public void setIndustryRoomType(String value) {
        this.industryRoomType = value;
    }

}
