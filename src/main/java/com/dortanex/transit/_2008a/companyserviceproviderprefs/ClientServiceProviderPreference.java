/*
 * One preference record, used by the add and update requests and by the get, find and per-company
 * responses: it names a client, a supplier and a service provider by URI and, through
 * InclusionType, says whether that provider is included or excluded. The Long id identifies the
 * record.
 */
package com.dortanex.transit._2008a.companyserviceproviderprefs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * A preference for or against a service provider offered through a supplier, for one client or, with no client, for all.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClientServiceProviderPreference", propOrder = {"id", "client", "supplier", "serviceProvider", "type"})
public class ClientServiceProviderPreference {

    // Boxed Long, so it may be null; the get and remove requests name a preference by an id of
    // this type.
    protected Long id;
    @XmlSchemaType(name = "anyURI")
    protected String client;
    @XmlSchemaType(name = "anyURI")
    protected String supplier;
    @XmlSchemaType(name = "anyURI")
    protected String serviceProvider;
    // INCLUDE or EXCLUDE; null leaves the element out.
    protected InclusionType type;

    public Long getId() {
        return id;
    }

    public void setId(Long value) {
        this.id = value;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String value) {
        this.client = value;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String value) {
        this.supplier = value;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String value) {
        this.serviceProvider = value;
    }

    public InclusionType getType() {
        return type;
    }

    public void setType(InclusionType value) {
        this.type = value;
    }
}
