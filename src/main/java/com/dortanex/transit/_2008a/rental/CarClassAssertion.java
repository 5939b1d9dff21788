/*
 * A BoundaryAssertion whose only added content is one IndustryCarClass, bound by field and written
 * after the inherited elements.
 */
package com.dortanex.transit._2008a.rental;

import com.dortanex.transit._2008a.BoundaryAssertion;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CarClassAssertion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CarClassAssertion", propOrder = {"industryClass"})
public class CarClassAssertion extends BoundaryAssertion {

    // When this is null, the industryClass element is left out of the marshalled XML.
    protected IndustryCarClass industryClass;

    public IndustryCarClass getIndustryClass() {
        return industryClass;
    }

    public void setIndustryClass(IndustryCarClass value) {
        this.industryClass = value;
    }

}
