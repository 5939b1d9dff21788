/*
 * Names one object by three strings, id, type and realm, written in that order. It is the
 * identifier type used by the trip events and by the identifier mapping messages.
 */
package com.dortanex.transit._2015a.object.identification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2015A schema type RealmObjectIdentifier.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RealmObjectIdentifier", propOrder = {"id", "type", "realm"})
public class RealmObjectIdentifier {

    protected String id;
    // Plain strings, and the class does not override equals or hashCode. So two identifiers with
    // the same three values are still different keys to Java collections.
    protected String type;
    protected String realm;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String value) {
        this.realm = value;
    }
}
