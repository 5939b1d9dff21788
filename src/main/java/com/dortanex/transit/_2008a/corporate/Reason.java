/*
 * Pairs a free-text reason with an EventType category for a travel request.
 */
package com.dortanex.transit._2008a.corporate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Reason.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Reason", propOrder = {"reason", "eventType"})
public class Reason {

    protected String reason;
    // Marshalled as the constant name, for example BUSINESS_MEETINGS.
    protected EventType eventType;

    public String getReason() {
        return reason;
    }

    public void setReason(String value) {
        this.reason = value;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType value) {
        this.eventType = value;
    }

}
