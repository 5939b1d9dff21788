package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * A condition that a constraint tests against a service, a quote or a request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Assertion", propOrder = {"id"})
@XmlSeeAlso({CompositeAssertion.class, BoundaryAssertion.class, EqualityAssertion.class})
public abstract class Assertion {

    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
