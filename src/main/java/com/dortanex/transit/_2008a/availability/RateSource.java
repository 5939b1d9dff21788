/*
 * Records how a quote was priced: a rate name, code and type, a credential referenced by URI, and
 * the loyalty programmes whose membership applied. Quote holds one of these as its rateSource.
 */
package com.dortanex.transit._2008a.availability;

import com.dortanex.transit._2008a.entities.LoyaltyProgram;
import com.dortanex.transit._2008a.payment.RateType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The rate that a quote was priced at, and the supplier login credential and loyalty memberships that obtained it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RateSource", propOrder = {"name", "rateCode", "rateType", "credential", "loyaltyProgramMembership"})
public class RateSource {

    protected String name;
    protected String rateCode;
    // Null when not set, and then omitted from the XML.
    protected RateType rateType;
    // Holds a URI naming the credential, as text, not the credential itself. JAXB does not check
    // that it is a well-formed URI unless a schema is set for validation.
    @XmlSchemaType(name = "anyURI")
    protected String credential;
    // Created empty on first access through the getter, and callers append memberships to the
    // returned list.
    protected List<LoyaltyProgram> loyaltyProgramMembership;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String value) {
        this.rateCode = value;
    }

    public RateType getRateType() {
        return rateType;
    }

    public void setRateType(RateType value) {
        this.rateType = value;
    }

    public String getCredential() {
        return credential;
    }

    public void setCredential(String value) {
        this.credential = value;
    }

    public List<LoyaltyProgram> getLoyaltyProgramMembership() {
        if (loyaltyProgramMembership == null) {
            loyaltyProgramMembership = new ArrayList<LoyaltyProgram>();
        }
        return this.loyaltyProgramMembership;
    }
}
