/*
 * Holds a person's name as a schema-bound value. JAXB reads and writes the fields directly and
 * emits title, first name, middle names and surname in that order. Middle names form a list with
 * no setter: getMiddleName creates the list on its first call, and callers add or remove entries
 * in the list it returns.
 */
package com.dortanex.transit._2008a.entities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PersonName.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersonName", propOrder = {"title", "firstName", "middleName", "surName"})
public class PersonName {

    protected NamePrefix title;
    protected String firstName;
    protected List<String> middleName;
    protected String surName;

    public NamePrefix getTitle() {
        return title;
    }

    public void setTitle(NamePrefix value) {
        this.title = value;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public List<String> getMiddleName() {
        if (middleName == null) {
            middleName = new ArrayList<String>();
        }
        return this.middleName;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String value) {
        this.surName = value;
    }

}
