/*
 * Holds a structured name in title, firstname, middlename, surname order. Only firstname and
 * surname are marked required. It serves both as the traveller's name in PersonalDetails and as
 * the name printed on a LegalDocument.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonName", propOrder = {
    "title",
    "firstname",
    "middlename",
    "surname"
})
public class PersonName {

    // Optional: a null title is left out.
    protected PersonTitle title;
    @XmlElement(required = true)
    protected String firstname;
    // Optional: it is a single string, so several middle names have to be joined by the caller.
    protected String middlename;
    @XmlElement(required = true)
    protected String surname;

    public PersonTitle getTitle() {
        return title;
    }

    public void setTitle(PersonTitle value) {
        this.title = value;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String value) {
        this.firstname = value;
    }

    public String getMiddlename() {
        return middlename;
    }

    public void setMiddlename(String value) {
        this.middlename = value;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String value) {
        this.surname = value;
    }

}
