/*
 * Gives JAXB one no-argument factory method for each of the two schema types in this metadata
 * package; each call returns a fresh, empty instance.
 */
package com.dortanex.transit._2012a.metadata;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public EmbeddedAtomicStatement createEmbeddedAtomicStatement() {
        return new EmbeddedAtomicStatement();
    }

    public RolePlayerPredicateValueAssertion createRolePlayerPredicateValueAssertion() {
        return new RolePlayerPredicateValueAssertion();
    }

}
