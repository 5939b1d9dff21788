/*
 * Links one ServiceProvider to the identifier a given supplier uses for it, written as supplier,
 * supplierIdentifier, serviceProvider. Both retrieve responses return lists of these.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.service;

import com.dortanex.transit._2008a.ServiceProvider;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The identifier that a supplier knows a hotel by.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SupplierAccommodationIdentifier", propOrder = {"supplier", "supplierIdentifier", "serviceProvider"})
public class SupplierAccommodationIdentifier {

    // The supplier as an xs:anyURI value held in a plain String, with no URI check in Java.
    @XmlSchemaType(name = "anyURI")
    protected String supplier;
    // The supplier's own key for the provider, kept as free text.
    protected String supplierIdentifier;
    // The provider that supplierIdentifier refers to; when null, its element is left out.
    protected ServiceProvider serviceProvider;

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String value) {
        this.supplier = value;
    }

    public String getSupplierIdentifier() {
        return supplierIdentifier;
    }

    public void setSupplierIdentifier(String value) {
        this.supplierIdentifier = value;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProvider value) {
        this.serviceProvider = value;
    }
}
