package com.oldmutual.integration.profiles;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContactInfo", propOrder = {"emailAddress", "mobileTelephoneNumber", "officeTelephoneNumber"})
public class ContactInfo {

    protected String emailAddress;
    protected String mobileTelephoneNumber;
    protected String officeTelephoneNumber;

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    public String getMobileTelephoneNumber() {
        return mobileTelephoneNumber;
    }

    public void setMobileTelephoneNumber(String value) {
        this.mobileTelephoneNumber = value;
    }

    public String getOfficeTelephoneNumber() {
        return officeTelephoneNumber;
    }

    public void setOfficeTelephoneNumber(String value) {
        this.officeTelephoneNumber = value;
    }
}
