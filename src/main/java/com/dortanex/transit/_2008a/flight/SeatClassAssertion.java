/*
 * A boundary assertion that carries one industry seat class as an element after the inherited
 * assertion content; the value is stored as given, null included, and marshals as the enum's XML
 * token.
 */
package com.dortanex.transit._2008a.flight;

import com.dortanex.transit._2008a.BoundaryAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type SeatClassAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SeatClassAssertion", propOrder = {"industryClass"})
public class SeatClassAssertion extends BoundaryAssertion {

    protected IndustrySeatClass industryClass;

    public IndustrySeatClass getIndustryClass() {
        return industryClass;
    }

    public void setIndustryClass(IndustrySeatClass value) {
        this.industryClass = value;
    }

}
