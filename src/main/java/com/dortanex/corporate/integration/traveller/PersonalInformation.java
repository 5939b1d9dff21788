/*
 * Binds a traveller's personal information: a required name, an optional birth date and ID number,
 * and any number of contact channels. The elements are written in the order name, birthDate,
 * idNumber, contact.
 */
package com.dortanex.corporate.integration.traveller;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonalInformation", propOrder = {"name", "birthDate", "idNumber", "contact"})
public class PersonalInformation {

    @XmlElement(required = true)
    protected PersonName name;
    // XMLGregorianCalendar keeps the XML date form, including an unset time zone if the input has
    // none.
    protected XMLGregorianCalendar birthDate;
    protected String idNumber;
    // Each ContactChannel in the list is a repeated contact element; no element gives an empty
    // list through the getter.
    protected List<ContactChannel> contact;

    public PersonName getName() {
        return name;
    }

    public void setName(PersonName value) {
        this.name = value;
    }

    public XMLGregorianCalendar getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(XMLGregorianCalendar value) {
        this.birthDate = value;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String value) {
        this.idNumber = value;
    }

    // Creates the list on first call, so the result is never null; callers add channels to it
    // directly.
    public List<ContactChannel> getContact() {
        if (contact == null) {
            contact = new ArrayList<ContactChannel>();
        }
        return this.contact;
    }
}
