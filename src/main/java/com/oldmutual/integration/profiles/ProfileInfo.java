package com.oldmutual.integration.profiles;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProfileInfo", propOrder = {"id", "name", "dateOfBirth", "gender", "contact", "identification", "employment"})
public class ProfileInfo {

    @XmlElement(required = true)
    protected String id;
    protected ProfileName name;
    protected XMLGregorianCalendar dateOfBirth;
    protected Gender gender;
    protected ContactInfo contact;
    protected List<LegalIdentification> identification;
    protected EmploymentInfo employment;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public ProfileName getName() {
        return name;
    }

    public void setName(ProfileName value) {
        this.name = value;
    }

    public XMLGregorianCalendar getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(XMLGregorianCalendar value) {
        this.dateOfBirth = value;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender value) {
        this.gender = value;
    }

    public ContactInfo getContact() {
        return contact;
    }

    public void setContact(ContactInfo value) {
        this.contact = value;
    }

    public List<LegalIdentification> getIdentification() {
        if (identification == null) {
            identification = new ArrayList<LegalIdentification>();
        }
        return this.identification;
    }

    public EmploymentInfo getEmployment() {
        return employment;
    }

    public void setEmployment(EmploymentInfo value) {
        this.employment = value;
    }
}
