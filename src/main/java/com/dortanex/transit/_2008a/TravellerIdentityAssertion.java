/*
 * Adds one traveller URI element to the inherited assertion content, and JAXB writes it after the
 * base type's elements.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type TravellerIdentityAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TravellerIdentityAssertion", propOrder = {"travellerUri"})
public class TravellerIdentityAssertion extends EqualityAssertion {

    // Has no anyURI schema type, so it maps to plain xs:string.
    protected String travellerUri;

    public String getTravellerUri() {
        return travellerUri;
    }

    public void setTravellerUri(String value) {
        this.travellerUri = value;
    }

}
