/*
 * Describes one identity document: its kind, issuing country, number, an optional name as printed,
 * and optional issue and expiry dates. JAXB binds the fields directly in the listed order. Only
 * type, country and number are marked required, so the name and both dates may be absent, and a
 * null field is simply left out of the XML.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LegalDocument", propOrder = {
    "type",
    "country",
    "nameOnDocument",
    "number",
    "issueDate",
    "expiryDate"
})
public class LegalDocument {

    @XmlElement(required = true)
    protected LegalDocumentType type;
    @XmlElement(required = true)
    protected String country;
    // Optional, and a separate PersonName instance from any other name held elsewhere in the
    // message.
    protected PersonName nameOnDocument;
    @XmlElement(required = true)
    protected String number;
    // Bound to the XML Schema date type, so the value is written in date form: year, month, day
    // and an optional time zone.
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar issueDate;
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar expiryDate;

    public LegalDocumentType getType() {
        return type;
    }

    public void setType(LegalDocumentType value) {
        this.type = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public PersonName getNameOnDocument() {
        return nameOnDocument;
    }

    public void setNameOnDocument(PersonName value) {
        this.nameOnDocument = value;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String value) {
        this.number = value;
    }

    public XMLGregorianCalendar getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(XMLGregorianCalendar value) {
        this.issueDate = value;
    }

    public XMLGregorianCalendar getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(XMLGregorianCalendar value) {
        this.expiryDate = value;
    }

}
