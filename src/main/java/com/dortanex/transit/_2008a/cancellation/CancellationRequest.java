/*
 * Request body for CancellationBroker.cancelBookings: an ordered list of CancellationInstruction
 * elements, one for each booking to cancel.
 */
package com.dortanex.transit._2008a.cancellation;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CancellationRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancellationRequest", propOrder = {"cancellationInstruction"})
public class CancellationRequest {

    protected List<CancellationInstruction> cancellationInstruction;

    // Creates the list on first call and returns the live list, not a copy, so callers add
    // instructions to it directly; there is no setter, and an untouched request marshals with no
    // instructions.
    public List<CancellationInstruction> getCancellationInstruction() {
        if (cancellationInstruction == null) {
            cancellationInstruction = new ArrayList<CancellationInstruction>();
        }
        return this.cancellationInstruction;
    }
}
