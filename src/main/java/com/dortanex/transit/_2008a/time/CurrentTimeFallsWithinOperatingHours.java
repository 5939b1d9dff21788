/*
 * Carries operating hours as a single unparsed string element; this class neither interprets nor
 * checks the text.
 */
package com.dortanex.transit._2008a.time;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CurrentTimeFallsWithinOperatingHours.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CurrentTimeFallsWithinOperatingHours", propOrder = {"operatingHours"})
public class CurrentTimeFallsWithinOperatingHours {

    // Null when the element is absent from the document.
    protected String operatingHours;

    public String getOperatingHours() {
        return operatingHours;
    }

    public void setOperatingHours(String value) {
        this.operatingHours = value;
    }

}
