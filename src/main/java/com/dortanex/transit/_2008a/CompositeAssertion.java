/*
 * Abstract base for assertions built from nested assertions; the all-of and any-of subclasses
 * share this one list and differ only in their type.
 */
package com.dortanex.transit._2008a;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CompositeAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompositeAssertion", propOrder = {"assertion"})
@XmlSeeAlso({AllOfAssertion.class, AnyOfAssertion.class})
public abstract class CompositeAssertion extends Assertion {

    protected List<Assertion> assertion;

    // Creates the list on first call, so it never returns null; children are added through the
    // returned live list, since no setter exists.
    public List<Assertion> getAssertion() {
        if (assertion == null) {
            assertion = new ArrayList<Assertion>();
        }
        return this.assertion;
    }

}
