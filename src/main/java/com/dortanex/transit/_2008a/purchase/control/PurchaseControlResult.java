/*
 * Abstract base for the two outcomes of a purchase control request. XmlSeeAlso makes JAXB load
 * both subclasses, so an instance declared as this type is written with an xsi:type naming the
 * concrete class and is read back as that subclass.
 */
package com.dortanex.transit._2008a.purchase.control;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The outcome of a purchase control request: a confirmation or an exception.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PurchaseControlResult", propOrder = {"uri", "supplierReference"})
@XmlSeeAlso({PurchaseControlConfirmation.class, PurchaseControlException.class})
public abstract class PurchaseControlResult {

    // Kept as a String. The anyURI annotation affects the schema mapping, not validation in this
    // class.
    @XmlSchemaType(name = "anyURI")
    protected String uri;
    // Supplier-side reference, written after uri as propOrder requires.
    protected String supplierReference;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public String getSupplierReference() {
        return supplierReference;
    }

    public void setSupplierReference(String value) {
        this.supplierReference = value;
    }
}
