/*
 * Root response element that returns the classification of the requested service as a
 * CrossBorderStatus.
 */
package com.dortanex.border.classification;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"crossBorderStatus"})
@XmlRootElement(name = "crossBorderResponse")
public class CrossBorderResponse {

    // Marshalled as the constant's name, DOMESTIC or INTERNATIONAL. required is declared in the
    // schema but not checked on marshalling.
    @XmlElement(required = true)
    protected CrossBorderStatus crossBorderStatus;

    public CrossBorderStatus getCrossBorderStatus() {
        return crossBorderStatus;
    }

    public void setCrossBorderStatus(CrossBorderStatus value) {
        this.crossBorderStatus = value;
    }
}
