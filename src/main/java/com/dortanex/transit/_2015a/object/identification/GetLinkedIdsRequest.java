/*
 * The body of a getLinkedIds call: one identifier to look up and a realm string, each with a plain
 * get/set pair and no checks.
 */
package com.dortanex.transit._2015a.object.identification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2015A schema type GetLinkedIdsRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetLinkedIdsRequest", propOrder = {"id", "realm"})
public class GetLinkedIdsRequest {

    protected RealmObjectIdentifier id;
    // Separate from the realm inside the identifier; both are plain strings, and nothing here
    // relates one to the other.
    protected String realm;

    public RealmObjectIdentifier getId() {
        return id;
    }

    public void setId(RealmObjectIdentifier value) {
        this.id = value;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String value) {
        this.realm = value;
    }
}
