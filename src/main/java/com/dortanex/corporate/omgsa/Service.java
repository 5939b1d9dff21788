/*
 * Serves as the abstract base for the three request kinds. Its optional maximumCost and repeatable
 * note elements are written before each subclass's own fields. @XmlSeeAlso makes JAXB bind the
 * three subclasses whenever Service is bound, so a Service-typed value can hold any of them and is
 * written with xsi:type.
 */
package com.dortanex.corporate.omgsa;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Service", propOrder = {
    "maximumCost",
    "note"
})
@XmlSeeAlso({
    CarHireRequest.class,
    FlightRequest.class,
    AccommodationRequest.class
})
public abstract class Service {

    protected Cost maximumCost;
    protected List<String> note;

    public Cost getMaximumCost() {
        return maximumCost;
    }

    public void setMaximumCost(Cost value) {
        this.maximumCost = value;
    }

    // Creates the list on first call and never returns null. Each string added is written as one
    // note element.
    public List<String> getNote() {
        if (note == null) {
            note = new ArrayList<String>();
        }
        return this.note;
    }

}
