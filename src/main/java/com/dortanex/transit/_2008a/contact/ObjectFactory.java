package com.dortanex.transit._2008a.contact;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ConditionallyAvailableContacts createConditionallyAvailableContacts() {
        return new ConditionallyAvailableContacts();
    }

    public EMail createEMail() {
        return new EMail();
    }

    public Telephone createTelephone() {
        return new Telephone();
    }

    public Facsimile createFacsimile() {
        return new Facsimile();
    }

}
