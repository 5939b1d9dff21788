/*
 * The body of an associateIds call: a repeating list of realm identifiers, with no setter and no
 * check here on how many are given.
 */
package com.dortanex.transit._2015a.object.identification;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2015A schema type AssociateIdentifiersRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AssociateIdentifiersRequest", propOrder = {"id"})
public class AssociateIdentifiersRequest {

    protected List<RealmObjectIdentifier> id;

    // Created empty on the first call; callers add the identifiers to the returned live list.
    public List<RealmObjectIdentifier> getId() {
        if (id == null) {
            id = new ArrayList<RealmObjectIdentifier>();
        }
        return this.id;
    }
}
