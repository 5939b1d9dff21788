/*
 * Abstract base for the outcome of cancelling one booking: it holds the booking URI and the
 * supplier's reference, and XmlSeeAlso registers both subclasses so JAXB can write and read the
 * concrete subtype, marked in XML by xsi:type.
 */
package com.dortanex.transit._2008a.cancellation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The outcome of cancelling one booking: a confirmation or an exception.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancellationResult", propOrder = {"booking", "supplierReference"})
@XmlSeeAlso({CancellationConfirmation.class, CancellationException.class})
public abstract class CancellationResult {

    @XmlSchemaType(name = "anyURI")
    protected String booking;
    // The supplier's own reference for the booking; may be null.
    protected String supplierReference;

    public String getBooking() {
        return booking;
    }

    public void setBooking(String value) {
        this.booking = value;
    }

    public String getSupplierReference() {
        return supplierReference;
    }

    public void setSupplierReference(String value) {
        this.supplierReference = value;
    }
}
