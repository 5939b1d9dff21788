package com.dortanex.transit._2008a.dining;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the schema types and root elements of this package for JAXB.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public ServedMeal createServedMeal() {
        return new ServedMeal();
    }

}
