/*
 * Equality assertion that names a single evaluator as a string, added to what EqualityAssertion
 * carries.
 */
package com.dortanex.transit._2008a.corporate;

import com.dortanex.transit._2008a.EqualityAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type EvaluatedBySpecificPersonAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EvaluatedBySpecificPersonAssertion", propOrder = {"evaluator"})
public class EvaluatedBySpecificPersonAssertion extends EqualityAssertion {

    // Held as a plain string rather than a Person, so it has no link to an entity object.
    protected String evaluator;

    public String getEvaluator() {
        return evaluator;
    }

    public void setEvaluator(String value) {
        this.evaluator = value;
    }

}
