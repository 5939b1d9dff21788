/*
 * Equality assertion that names one provider by URI, so a rule can require or forbid that provider
 * when match is Equals or NotEquals.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ServiceProviderIdentityAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceProviderIdentityAssertion", propOrder = {"serviceProviderUri"})
public class ServiceProviderIdentityAssertion extends EqualityAssertion {

    // Stored as a plain string and not as a ServiceProvider reference.
    protected String serviceProviderUri;

    public String getServiceProviderUri() {
        return serviceProviderUri;
    }

    public void setServiceProviderUri(String value) {
        this.serviceProviderUri = value;
    }

}
