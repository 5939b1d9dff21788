/*
 * Binds the order number that a statement item's cost is allocated to. It is the only element of
 * this type.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CostAllocation", propOrder = {"orderNumber"})
public class CostAllocation {

    // Optional. When null, the element is omitted from the XML.
    protected String orderNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String value) {
        this.orderNumber = value;
    }
}
