/*
 * Fault detail carrying the entity URI that could not be found. The soap NoSuchEntity exception
 * holds it as its faultInfo.
 */
package com.dortanex.transit._2011a.policy.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Fault detail: the entity that does not exist.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NoSuchEntity", propOrder = {"entityUri"})
public class NoSuchEntity {

    // If left null, the detail element has no entityUri child.
    protected String entityUri;

    public String getEntityUri() {
        return entityUri;
    }

    public void setEntityUri(String value) {
        this.entityUri = value;
    }
}
