/*
 * Description and supplier shared by every kind of statement item detail. The flight, hotel and
 * car types extend it, and XmlSeeAlso registers them, so JAXB knows them when only this base type
 * is referenced.
 */
package com.dortanex.reconcilliation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StatementItemDetail", propOrder = {"description", "supplier"})
@XmlSeeAlso({FlightItemDetail.class, HotelItemDetail.class, CarItemDetail.class})
public class StatementItemDetail {

    protected String description;
    // Optional. When present, its own name element is required.
    protected Supplier supplier;

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier value) {
        this.supplier = value;
    }
}
