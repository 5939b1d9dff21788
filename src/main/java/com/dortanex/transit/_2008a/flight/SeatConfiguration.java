/*
 * Links a passenger entity to the seat class that passenger gets; both references are stored as
 * given and may be null.
 */
package com.dortanex.transit._2008a.flight;

import com.dortanex.transit._2008a.Entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type SeatConfiguration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SeatConfiguration", propOrder = {"passenger", "clazz"})
public class SeatConfiguration {

    protected Entity passenger;
    // Java cannot name a field class, so the field is clazz and this annotation restores the
    // element name class in the XML.
    @XmlElement(name = "class")
    protected SeatClass clazz;

    public Entity getPassenger() {
        return passenger;
    }

    public void setPassenger(Entity value) {
        this.passenger = value;
    }

    public SeatClass getClazz() {
        return clazz;
    }

    public void setClazz(SeatClass value) {
        this.clazz = value;
    }

}
