/*
 * Car extends Vehicle with a car class, a transmission and a list of amenity strings. JAXB binds
 * these directly through the fields and writes them after the inherited elements, in the order
 * class, transmission, amenity.
 */
package com.dortanex.transit._2008a.rental;

import com.dortanex.transit._2008a.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Car.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Car", propOrder = {"clazz", "transmission", "amenity"})
public class Car extends Vehicle {

    // The schema element is named class, which is a Java keyword, so the field is clazz and this
    // annotation maps it back.
    @XmlElement(name = "class")
    protected CarClass clazz;
    protected Transmission transmission;
    protected List<String> amenity;

    public CarClass getClazz() {
        return clazz;
    }

    public void setClazz(CarClass value) {
        this.clazz = value;
    }

    public Transmission getTransmission() {
        return transmission;
    }

    public void setTransmission(Transmission value) {
        this.transmission = value;
    }

    // The list is created lazily, so this never returns null. Callers add amenities to the
    // returned live list because there is no setter.
    public List<String> getAmenity() {
        if (amenity == null) {
            amenity = new ArrayList<String>();
        }
        return this.amenity;
    }

}
