/*
 * Person entity with a structured name, gender, birth date and age group. These are written in
 * that order after the inherited affiliations and legal documents.
 */
package com.dortanex.transit._2008a.entities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * TransIT 2008A schema type Person.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Person", propOrder = {"name", "gender", "birthDate", "ageGroup"})
public class Person extends EntityWithPersonalAttributes {

    protected PersonName name;
    protected Gender gender;
    // Holds the schema date value, which may carry no time part.
    protected XMLGregorianCalendar birthDate;
    // Stored independently of birthDate, and nothing here derives one from the other. A caller
    // that wants both must set each itself.
    protected AgeGroup ageGroup;

    public PersonName getName() {
        return name;
    }

    public void setName(PersonName value) {
        this.name = value;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender value) {
        this.gender = value;
    }

    public XMLGregorianCalendar getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(XMLGregorianCalendar value) {
        this.birthDate = value;
    }

    public AgeGroup getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(AgeGroup value) {
        this.ageGroup = value;
    }

}
