/*
 * Pairs an optional industry-standard seat class with a provider's own class name, written as two
 * elements in that order. Neither is required, and nothing ties the free-text provider class to
 * the enum value.
 */
package com.dortanex.transit._2008a.flight;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type SeatClass.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SeatClass", propOrder = {"industryClass", "providerSpecificClass"})
public class SeatClass {

    protected IndustrySeatClass industryClass;
    protected String providerSpecificClass;

    public IndustrySeatClass getIndustryClass() {
        return industryClass;
    }

    public void setIndustryClass(IndustrySeatClass value) {
        this.industryClass = value;
    }

    public String getProviderSpecificClass() {
        return providerSpecificClass;
    }

    public void setProviderSpecificClass(String value) {
        this.providerSpecificClass = value;
    }

}
