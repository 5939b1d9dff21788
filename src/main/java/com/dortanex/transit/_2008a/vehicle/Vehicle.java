/*
 * Describes a vehicle by name, description, manufacturer, model, licence registration and the
 * entities that operate it. JAXB fills the fields directly and writes them in the propOrder
 * sequence. Aircraft and Car are registered as subclasses, so instances of either can be read and
 * written wherever a Vehicle is expected.
 */
package com.dortanex.transit._2008a.vehicle;

import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.flight.Aircraft;
import com.dortanex.transit._2008a.rental.Car;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Vehicle.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Vehicle", propOrder = {"name", "description", "manufacturer", "modelName", "registration", "operator"})
@XmlSeeAlso({Aircraft.class, Car.class})
public class Vehicle {

    protected String name;
    protected String description;
    protected String manufacturer;
    protected String modelName;
    // Null when no registration element is given.
    protected LicenseRegistration registration;
    // Has no setter. Callers add operators through the list that getOperator returns.
    protected List<Entity> operator;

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

    public LicenseRegistration getRegistration() {
        return registration;
    }

    public void setRegistration(LicenseRegistration value) {
        this.registration = value;
    }

    // Creates the list on the first call, so the result is never null. The vehicle keeps that same
    // list, so adding or removing entries changes the vehicle itself, for example adding two
    // entities yields two operator elements when marshalled.
    public List<Entity> getOperator() {
        if (operator == null) {
            operator = new ArrayList<Entity>();
        }
        return this.operator;
    }

}
