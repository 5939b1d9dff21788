/*
 * Extends the payment package's cost allocation with the company part responsible for paying and a
 * project reference. Both are written after the inherited fields.
 */
package com.dortanex.transit._2008a.corporate;

import com.dortanex.transit._2008a.payment.CostAllocation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type CompanyCostAllocation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompanyCostAllocation", propOrder = {"paymentResponsibility", "projectReference"})
public class CompanyCostAllocation extends CostAllocation {

    // A CompanyComponentInfo, so the payer can sit at any level of the company hierarchy reached
    // through belongsTo.
    protected CompanyComponentInfo paymentResponsibility;
    protected String projectReference;

    public CompanyComponentInfo getPaymentResponsibility() {
        return paymentResponsibility;
    }

    public void setPaymentResponsibility(CompanyComponentInfo value) {
        this.paymentResponsibility = value;
    }

    public String getProjectReference() {
        return projectReference;
    }

    public void setProjectReference(String value) {
        this.projectReference = value;
    }

}
