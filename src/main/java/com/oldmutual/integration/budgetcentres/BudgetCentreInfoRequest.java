package com.oldmutual.integration.budgetcentres;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"budgetCentre"})
@XmlRootElement(name = "budgetCentreInfoRequest")
public class BudgetCentreInfoRequest {

    @XmlElement(required = true)
    protected String budgetCentre;

    public String getBudgetCentre() {
        return budgetCentre;
    }

    public void setBudgetCentre(String value) {
        this.budgetCentre = value;
    }
}
