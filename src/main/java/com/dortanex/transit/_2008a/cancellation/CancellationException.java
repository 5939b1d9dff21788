/*
 * JAXB data type, bound by field, that extends CancellationResult with one text element, written
 * after the inherited booking and supplier reference.
 */
package com.dortanex.transit._2008a.cancellation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A booking that the supplier could not cancel, with the reason.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancellationException", propOrder = {"description"})
public class CancellationException extends CancellationResult {

    // May be null, in which case JAXB leaves the element out.
    protected String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }
}
