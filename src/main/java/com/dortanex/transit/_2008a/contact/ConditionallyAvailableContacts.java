/*
 * Holds a named group of communication channels together with an operating-hours condition under
 * which they apply. JAXB fills the fields directly and writes them in the order name, contact,
 * availableIf.
 */
package com.dortanex.transit._2008a.contact;

import com.dortanex.transit._2008a.time.CurrentTimeFallsWithinOperatingHours;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ConditionallyAvailableContacts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionallyAvailableContacts", propOrder = {"name", "contact", "availableIf"})
public class ConditionallyAvailableContacts {

    protected String name;
    // Elements are held as the abstract base type, so each entry is one of its concrete
    // subclasses, such as EMail, Telephone or Facsimile.
    protected List<CommunicationChannel> contact;
    protected CurrentTimeFallsWithinOperatingHours availableIf;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Created on first call, so it never returns null. There is no setter, so callers add or
    // remove entries on the returned live list.
    public List<CommunicationChannel> getContact() {
        if (contact == null) {
            contact = new ArrayList<CommunicationChannel>();
        }
        return this.contact;
    }

    public CurrentTimeFallsWithinOperatingHours getAvailableIf() {
        return availableIf;
    }

    public void setAvailableIf(CurrentTimeFallsWithinOperatingHours value) {
        this.availableIf = value;
    }

}
