/*
 * CarClass describes a rental car class in three ways: an industry enum value, a provider's own
 * free-text class, and a list of industry identifiers. JAXB reads and writes the fields directly,
 * in that order.
 */
package com.dortanex.transit._2008a.rental;

import com.dortanex.transit._2008a.IndustryIdentifier;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CarClass.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CarClass", propOrder = {"industryClass", "providerSpecificClass", "industryIdentifier"})
public class CarClass {

    protected IndustryCarClass industryClass;
    protected String providerSpecificClass;
    protected List<IndustryIdentifier> industryIdentifier;

    public IndustryCarClass getIndustryClass() {
        return industryClass;
    }

    public void setIndustryClass(IndustryCarClass value) {
        this.industryClass = value;
    }

    public String getProviderSpecificClass() {
        return providerSpecificClass;
    }

    public void setProviderSpecificClass(String value) {
        this.providerSpecificClass = value;
    }

    // Creates an empty list on the first call, so this never returns null. The returned list is
    // the field itself, so edits to it change this object, and there is no setter to replace it.
    public List<IndustryIdentifier> getIndustryIdentifier() {
        if (industryIdentifier == null) {
            industryIdentifier = new ArrayList<IndustryIdentifier>();
        }
        return this.industryIdentifier;
    }

}
