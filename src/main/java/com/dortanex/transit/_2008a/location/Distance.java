/*
 * Holds a length as a boxed magnitude plus a unit. Either may be null, and no range is enforced;
 * for example, a magnitude of -2.5 with KM is stored and marshalled unchanged.
 */
package com.dortanex.transit._2008a.location;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Distance.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Distance", propOrder = {"magnitude", "unit"})
public class Distance {

    protected Double magnitude;
    protected DistanceUnit unit;

    public Double getMagnitude() {
        return magnitude;
    }

    public void setMagnitude(Double value) {
        this.magnitude = value;
    }

    public DistanceUnit getUnit() {
        return unit;
    }

    public void setUnit(DistanceUnit value) {
        this.unit = value;
    }

}
