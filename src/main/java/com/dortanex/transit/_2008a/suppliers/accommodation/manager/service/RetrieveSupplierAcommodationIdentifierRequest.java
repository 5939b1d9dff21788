/*
 * Request body of retrieveSupplierSpecificAccommodationIdentifier. It carries a supplier URI and
 * the ServiceProvider entries whose supplier-side identifiers are wanted.
 */
package com.dortanex.transit._2008a.suppliers.accommodation.manager.service;

import com.dortanex.transit._2008a.ServiceProvider;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type RetrieveSupplierAcommodationIdentifierRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RetrieveSupplierAcommodationIdentifierRequest", propOrder = {"supplier", "serviceProvider"})
public class RetrieveSupplierAcommodationIdentifierRequest {

    // Text of type xs:anyURI held in a String. The operation declares SupplierDoesNotExist for a
    // supplier it cannot find.
    @XmlSchemaType(name = "anyURI")
    protected String supplier;
    protected List<ServiceProvider> serviceProvider;

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String value) {
        this.supplier = value;
    }

    // The list is created lazily, so this never returns null; add providers to it directly. An
    // empty list marshals with no serviceProvider elements.
    public List<ServiceProvider> getServiceProvider() {
        if (serviceProvider == null) {
            serviceProvider = new ArrayList<ServiceProvider>();
        }
        return this.serviceProvider;
    }
}
