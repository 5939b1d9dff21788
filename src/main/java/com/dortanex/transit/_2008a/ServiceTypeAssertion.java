/*
 * Equality assertion on the kind of service, named by a qualified XML name.
 */
package com.dortanex.transit._2008a;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * TransIT 2008A schema type ServiceTypeAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceTypeAssertion", propOrder = {"serviceType"})
public class ServiceTypeAssertion extends EqualityAssertion {

    // QName equality compares namespace URI and local part but ignores the prefix, so one local
    // name under two namespaces names two different types.
    protected QName serviceType;

    public QName getServiceType() {
        return serviceType;
    }

    public void setServiceType(QName value) {
        this.serviceType = value;
    }

}
