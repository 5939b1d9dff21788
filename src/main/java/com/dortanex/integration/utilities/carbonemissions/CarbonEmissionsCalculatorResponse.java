/*
 * JAXB response with the total emissions as a nullable Double and a map of derived values keyed by
 * name.
 */
package com.dortanex.integration.utilities.carbonemissions;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The total emissions in kilograms, with the values derived on the way (sector counts, distances).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "carbonEmissionsCalculatorResponse", propOrder = {"totalKGOfCarbonEmissions", "derivedValues"})
public class CarbonEmissionsCalculatorResponse {

    // A Double rather than a double, so an unset total stays null instead of reading as 0.
    protected Double totalKGOfCarbonEmissions;
    // Starts empty; the setter may swap in another map or null, and the getter returns the held
    // map without copying it.
    protected Map<String, Object> derivedValues = new HashMap<String, Object>();

    public Double getTotalKGOfCarbonEmissions() {
        return totalKGOfCarbonEmissions;
    }

    public void setTotalKGOfCarbonEmissions(Double totalKGOfCarbonEmissions) {
        this.totalKGOfCarbonEmissions = totalKGOfCarbonEmissions;
    }

    public Map<String, Object> getDerivedValues() {
        return derivedValues;
    }

    public void setDerivedValues(Map<String, Object> derivedValues) {
        this.derivedValues = derivedValues;
    }
}
