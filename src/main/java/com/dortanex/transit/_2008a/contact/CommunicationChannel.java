package com.dortanex.transit._2008a.contact;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * One way of reaching an entity; the role URI says what it is for, e.g. employment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommunicationChannel", propOrder = {"role"})
@XmlSeeAlso({EMail.class, TelephoneLineBased.class})
public abstract class CommunicationChannel {

    protected String role;

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

}
