/*
 * Abstract Entity subtype that adds the affiliations and legal documents a person can hold. Person
 * is the subclass listed for JAXB.
 */
package com.dortanex.transit._2008a.entities;

import com.dortanex.transit._2008a.Entity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type EntityWithPersonalAttributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityWithPersonalAttributes", propOrder = {"affiliation", "legalDocument"})
@XmlSeeAlso({Person.class})
public abstract class EntityWithPersonalAttributes extends Entity {

    // Both element types are abstract, so each affiliation is an Employment or LoyaltyProgram and
    // each document is a subclass such as Passport.
    protected List<Affiliation> affiliation;
    protected List<LegalDocument> legalDocument;

    // Both getters build an empty list on first call and never return null; neither field has a
    // setter.
    public List<Affiliation> getAffiliation() {
        if (affiliation == null) {
            affiliation = new ArrayList<Affiliation>();
        }
        return this.affiliation;
    }

    public List<LegalDocument> getLegalDocument() {
        if (legalDocument == null) {
            legalDocument = new ArrayList<LegalDocument>();
        }
        return this.legalDocument;
    }

}
