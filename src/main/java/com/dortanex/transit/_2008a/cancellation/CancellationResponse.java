/*
 * Reply from cancelBookings, holding a list of CancellationResult entries whose concrete subtypes
 * are those listed in that class's XmlSeeAlso.
 */
package com.dortanex.transit._2008a.cancellation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CancellationResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancellationResponse", propOrder = {"result"})
public class CancellationResponse {

    protected List<CancellationResult> result;

    // Lazily creates and returns the live list; add results to it rather than replacing it.
    public List<CancellationResult> getResult() {
        if (result == null) {
            result = new ArrayList<CancellationResult>();
        }
        return this.result;
    }
}
