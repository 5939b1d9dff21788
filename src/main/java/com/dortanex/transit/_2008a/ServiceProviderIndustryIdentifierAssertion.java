/*
 * Equality assertion that names a provider by industry code within a scheme, rather than by URI,
 * mirroring the two fields of IndustryIdentifier.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type ServiceProviderIndustryIdentifierAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceProviderIndustryIdentifierAssertion", propOrder = {"serviceProviderSchema", "serviceProviderIndustryCode"})
public class ServiceProviderIndustryIdentifierAssertion extends EqualityAssertion {

    // The scheme and code form a pair like IndustryIdentifier's identificationScheme and
    // identifier; each has its own setter and either may be left null.
    protected String serviceProviderSchema;
    protected String serviceProviderIndustryCode;

    public String getServiceProviderSchema() {
        return serviceProviderSchema;
    }

    public void setServiceProviderSchema(String value) {
        this.serviceProviderSchema = value;
    }

    public String getServiceProviderIndustryCode() {
        return serviceProviderIndustryCode;
    }

    public void setServiceProviderIndustryCode(String value) {
        this.serviceProviderIndustryCode = value;
    }

}
