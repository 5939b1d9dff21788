/*
 * Binds the root request element for persisting a trip: a company, start and end dates, and a list
 * of traveller Long values. The first three elements are required in the schema; the traveller
 * list may be empty.
 */
package com.dortanex.corporate.integration.trip;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"company", "startDate", "endDate", "travellers"})
@XmlRootElement(name = "persistTripRequest")
public class PersistTripRequest {

    // Required elements; nothing here checks for null or that the end date follows the start date.
    @XmlElement(required = true)
    protected String company;
    @XmlElement(required = true)
    protected XMLGregorianCalendar startDate;
    @XmlElement(required = true)
    protected XMLGregorianCalendar endDate;
    // Optional repeated element; the getter turns an absent list into an empty one.
    protected List<Long> travellers;

    public String getCompany() {
        return company;
    }

    public void setCompany(String value) {
        this.company = value;
    }

    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    public void setEndDate(XMLGregorianCalendar value) {
        this.endDate = value;
    }

    // Creates the list on first call, so the result is never null; callers add values through it,
    // as there is no setter.
    public List<Long> getTravellers() {
        if (travellers == null) {
            travellers = new ArrayList<Long>();
        }
        return this.travellers;
    }
}
