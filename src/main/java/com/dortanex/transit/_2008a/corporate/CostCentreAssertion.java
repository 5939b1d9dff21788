/*
 * Equality assertion that names a cost centre, its display name and its domain. It adds these
 * three strings after the fields inherited from EqualityAssertion.
 */
package com.dortanex.transit._2008a.corporate;

import com.dortanex.transit._2008a.EqualityAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CostCentreAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CostCentreAssertion", propOrder = {"domain", "costCentre", "costCentreName"})
public class CostCentreAssertion extends EqualityAssertion {

    // All three values are plain strings stored as given; this class neither requires nor
    // validates any of them.
    protected String domain;
    protected String costCentre;
    protected String costCentreName;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String value) {
        this.domain = value;
    }

    public String getCostCentre() {
        return costCentre;
    }

    public void setCostCentre(String value) {
        this.costCentre = value;
    }

    public String getCostCentreName() {
        return costCentreName;
    }

    public void setCostCentreName(String value) {
        this.costCentreName = value;
    }

}
