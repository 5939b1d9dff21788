/*
 * Wraps one CancellationResult as the body of Persistence.persistCancellation, whose reply bean
 * carries no data.
 */
package com.dortanex.transit._2008a.persistence;

import com.dortanex.transit._2008a.cancellation.CancellationResult;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type PersistCancellationRequest.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PersistCancellationRequest", propOrder = {"cancelResult"})
public class PersistCancellationRequest {

    // The field name cancelResult, not the type name, becomes the XML element name, so renaming
    // the field changes the wire format.
    protected CancellationResult cancelResult;

    public CancellationResult getCancelResult() {
        return cancelResult;
    }

    public void setCancelResult(CancellationResult value) {
        this.cancelResult = value;
    }
}
