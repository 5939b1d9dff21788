/*
 * An EqualityAssertion on a car's transmission, holding one Transmission value that is bound by
 * field after the inherited elements.
 */
package com.dortanex.transit._2008a.rental;

import com.dortanex.transit._2008a.EqualityAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CarTransmissionAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CarTransmissionAssertion", propOrder = {"transmissionType"})
public class CarTransmissionAssertion extends EqualityAssertion {

    // Only the texts Manual and Automatic map to a constant here.
    protected Transmission transmissionType;

    public Transmission getTransmissionType() {
        return transmissionType;
    }

    public void setTransmissionType(Transmission value) {
        this.transmissionType = value;
    }

}
