package com.oldmutual.integration.budgetcentres;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BudgetCentreInfo", propOrder = {"id", "description", "belongsTo"})
public class BudgetCentreInfo {

    @XmlElement(required = true)
    protected String id;
    protected String description;
    protected BalancingEnityInfo belongsTo;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public BalancingEnityInfo getBelongsTo() {
        return belongsTo;
    }

    public void setBelongsTo(BalancingEnityInfo value) {
        this.belongsTo = value;
    }
}
