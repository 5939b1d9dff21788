/*
 * The reply of getLinkedIds: a repeating list of other identifiers, created lazily and with no
 * setter.
 */
package com.dortanex.transit._2015a.object.identification;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2015A schema type GetLinkedIdsResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetLinkedIdsResponse", propOrder = {"otherId"})
public class GetLinkedIdsResponse {

    protected List<RealmObjectIdentifier> otherId;

    // Never null; an empty list marshals to no otherId elements, which is how a reply with no
    // identifiers is written.
    public List<RealmObjectIdentifier> getOtherId() {
        if (otherId == null) {
            otherId = new ArrayList<RealmObjectIdentifier>();
        }
        return this.otherId;
    }
}
