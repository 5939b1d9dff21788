package com.oldmutual.integration.budgetcentres;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"budgetCentre"})
@XmlRootElement(name = "budgetCentreInfoResponse")
public class BudgetCentreInfoResponse {

    @XmlElement(required = true)
    protected BudgetCentreInfo budgetCentre;

    public BudgetCentreInfo getBudgetCentre() {
        return budgetCentre;
    }

    public void setBudgetCentre(BudgetCentreInfo value) {
        this.budgetCentre = value;
    }
}
