/*
 * JAXB registry for the concrete classes of the entities package; it declares no root elements.
 */
package com.dortanex.transit._2008a.entities;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * Abstract Affiliation, LegalDocument and EntityWithPersonalAttributes get no factory method.
     * Each concrete subclass does, and it returns a new, empty instance.
     */
    public Employment createEmployment() {
        return new Employment();
    }

    public IdentityDocument createIdentityDocument() {
        return new IdentityDocument();
    }

    public Passport createPassport() {
        return new Passport();
    }

    public VehicleOperatorsLicense createVehicleOperatorsLicense() {
        return new VehicleOperatorsLicense();
    }

    public LoyaltyProgram createLoyaltyProgram() {
        return new LoyaltyProgram();
    }

    public Person createPerson() {
        return new Person();
    }

    public PersonName createPersonName() {
        return new PersonName();
    }

}
