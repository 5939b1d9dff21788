/*
 * Identifies an order by its number and the company it belongs to, with attached metadata
 * statements. The fields are written in the order orderNumber, company, meta.
 */
package com.dortanex.transit._2008a.corporate;

import com.dortanex.transit._2012a.metadata.EmbeddedAtomicStatement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * TransIT 2008A schema type Order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Order", propOrder = {"orderNumber", "company", "meta"})
public class Order {

    protected String orderNumber;
    // A plain string rather than a CompanyComponentInfo, so it is not tied to the company
    // hierarchy.
    protected String company;
    protected List<EmbeddedAtomicStatement> meta;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String value) {
        this.orderNumber = value;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String value) {
        this.company = value;
    }

    // Created on first call and never null; there is no setter, so callers edit the returned list.
    public List<EmbeddedAtomicStatement> getMeta() {
        if (meta == null) {
            meta = new ArrayList<EmbeddedAtomicStatement>();
        }
        return this.meta;
    }

}
