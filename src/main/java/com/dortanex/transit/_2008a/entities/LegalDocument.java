/*
 * Abstract base for identity papers that holds an identifier and the countries it relates to.
 * IdentityDocument, Passport and VehicleOperatorsLicense share these fields.
 */
package com.dortanex.transit._2008a.entities;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type LegalDocument.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LegalDocument", propOrder = {"identifier", "country"})
@XmlSeeAlso({IdentityDocument.class, Passport.class, VehicleOperatorsLicense.class})
public abstract class LegalDocument {

    protected String identifier;
    // Several countries may be listed. The strings are stored as given, and no code format is
    // checked.
    protected List<String> country;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String value) {
        this.identifier = value;
    }

    // Created on first call and never null.
    public List<String> getCountry() {
        if (country == null) {
            country = new ArrayList<String>();
        }
        return this.country;
    }

}
