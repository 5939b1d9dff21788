/*
 * An EqualityAssertion on a provider's own car class name, kept as a plain string and bound by
 * field after the inherited elements.
 */
package com.dortanex.transit._2008a.rental;

import com.dortanex.transit._2008a.EqualityAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CarClassProviderSpecificAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CarClassProviderSpecificAssertion", propOrder = {"providerSpecificClass"})
public class CarClassProviderSpecificAssertion extends EqualityAssertion {

    // Free text with no enum behind it, so any provider spelling is accepted when unmarshalling.
    protected String providerSpecificClass;

    public String getProviderSpecificClass() {
        return providerSpecificClass;
    }

    public void setProviderSpecificClass(String value) {
        this.providerSpecificClass = value;
    }

}
