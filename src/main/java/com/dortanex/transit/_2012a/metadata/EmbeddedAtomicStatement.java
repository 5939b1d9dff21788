package com.dortanex.transit._2012a.metadata;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2012A schema type EmbeddedAtomicStatement: one predicate and its value, about the object that holds it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmbeddedAtomicStatement", propOrder = {"predicate", "value"})
public class EmbeddedAtomicStatement {

    protected String predicate;
    protected String value;

    public String getPredicate() {
        return predicate;
    }

    public void setPredicate(String value) {
        this.predicate = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
