/*
 * Describes a trip by whether it generates income and by its event type, bound to XML through
 * field access in that order.
 */
package com.dortanex.corporate.omgsa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TripClassification", propOrder = {
        "incomeGenerating",
        "eventType"
})
public class TripClassification {

    // A primitive that defaults to false, so it is always written.
    protected boolean incomeGenerating;
    // May be null, in which case the element is omitted.
    protected EventType eventType;

    public boolean isIncomeGenerating() {
        return incomeGenerating;
    }

    public void setIncomeGenerating(boolean value) {
        this.incomeGenerating = value;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType value) {
        this.eventType = value;
    }

}
