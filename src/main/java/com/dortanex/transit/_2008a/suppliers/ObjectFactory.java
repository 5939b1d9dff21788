package com.dortanex.transit._2008a.suppliers;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory methods and global elements of the com.dortanex.transit._2008a.suppliers package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }
}
