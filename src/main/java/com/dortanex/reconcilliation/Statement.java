/*
 * Root element of a reconciliation statement. It binds the issuer, the owner, an optional brand,
 * the statement period and the items, in that element order. Unmarshalling writes the fields
 * directly. Callers add items through the live list that getStatementItem returns, since no setter
 * exists for it.
 */
package com.dortanex.reconcilliation;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statement", propOrder = {"issuer", "owner", "brand", "statementPeriod", "statementItem"})
@XmlRootElement(name = "statement")
public class Statement {

    @XmlElement(required = true)
    protected Issuer issuer;
    @XmlElement(required = true)
    protected Owner owner;
    protected String brand;
    @XmlElement(required = true)
    protected StatementPeriod statementPeriod;
    // Left null until the getter first runs, including after unmarshalling a statement that has no
    // items.
    protected List<StatementItem> statementItem;

    public Issuer getIssuer() {
        return issuer;
    }

    public void setIssuer(Issuer value) {
        this.issuer = value;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner value) {
        this.owner = value;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String value) {
        this.brand = value;
    }

    public StatementPeriod getStatementPeriod() {
        return statementPeriod;
    }

    public void setStatementPeriod(StatementPeriod value) {
        this.statementPeriod = value;
    }

    // Never returns null, and returns the backing list itself. For example,
    // getStatementItem().add(item) appends an item that is marshalled after those already present.
    public List<StatementItem> getStatementItem() {
        if (statementItem == null) {
            statementItem = new ArrayList<StatementItem>();
        }
        return this.statementItem;
    }
}
