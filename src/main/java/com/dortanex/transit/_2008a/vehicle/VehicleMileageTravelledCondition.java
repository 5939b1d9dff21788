/*
 * A cost condition expressed in distance travelled, with an optional lower bound, an optional
 * upper bound and the unit in which both are measured.
 */
package com.dortanex.transit._2008a.vehicle;

import com.dortanex.transit._2008a.payment.CostCondition;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type VehicleMileageTravelledCondition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VehicleMileageTravelledCondition", propOrder = {"minDistance", "maxDistance", "unit"})
public class VehicleMileageTravelledCondition extends CostCondition {

    // Boxed, so null means the bound is not given, while 0.0 is a real bound. Nothing here checks
    // that the minimum is at most the maximum.
    protected Double minDistance;
    protected Double maxDistance;
    // Free text that applies to both bounds; it is not checked against any list of units.
    protected String unit;

    public Double getMinDistance() {
        return minDistance;
    }

    public void setMinDistance(Double value) {
        this.minDistance = value;
    }

    public Double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(Double value) {
        this.maxDistance = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String value) {
        this.unit = value;
    }

}
