/*
 * The body of the link-removal call in IdentifierMapping: a single identifier with a plain get/set
 * pair.
 */
package com.dortanex.transit._2015a.object.identification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2015A schema type RemoveAllLinksRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoveAllLinksRequest", propOrder = {"id"})
public class RemoveAllLinksRequest {

    // May be null; nothing here checks it before marshalling.
    protected RealmObjectIdentifier id;

    public RealmObjectIdentifier getId() {
        return id;
    }

    public void setId(RealmObjectIdentifier value) {
        this.id = value;
    }
}
