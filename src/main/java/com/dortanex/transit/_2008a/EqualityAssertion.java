/*
 * Abstract JAXB base for assertions that test whether a value equals or differs from a stated one,
 * adding only the match operator to the inherited id. Unlike BoundaryAssertion it allows just
 * Equals and NotEquals, so ordering tests cannot be expressed through it. XmlSeeAlso lists the
 * concrete subclasses, including ones from the corporate and rental packages, so JAXB binds them
 * with this type.
 */
package com.dortanex.transit._2008a;

import com.dortanex.transit._2008a.corporate.CostCentreAssertion;
import com.dortanex.transit._2008a.corporate.EvaluatedBySpecificPersonAssertion;
import com.dortanex.transit._2008a.rental.CarClassProviderSpecificAssertion;
import com.dortanex.transit._2008a.rental.CarTransmissionAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type EqualityAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EqualityAssertion", propOrder = {"match"})
@XmlSeeAlso({ServiceCommencementDayOfWeekAssertion.class, ServiceEndDayOfWeekAssertion.class, ServiceProviderIdentityAssertion.class, ServiceProviderIndustryIdentifierAssertion.class, ServiceTypeAssertion.class, TravellerIdentityAssertion.class, CostCentreAssertion.class, EvaluatedBySpecificPersonAssertion.class, CarClassProviderSpecificAssertion.class, CarTransmissionAssertion.class})
public abstract class EqualityAssertion extends Assertion {

    protected EqualityMatchOperator match;

    public EqualityMatchOperator getMatch() {
        return match;
    }

    public void setMatch(EqualityMatchOperator value) {
        this.match = value;
    }

}
