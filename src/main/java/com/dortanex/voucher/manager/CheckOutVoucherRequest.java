/*
 * JAXB-bound request to check out a voucher: the required company and supplier, plus an optional
 * voucher type and an optional checked-out-by value, both of which are left out of the XML when
 * null.
 */
package com.dortanex.voucher.manager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The element order company, supplier, voucherType, checkedOutBy comes from propOrder, not from
 * the order of the fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"company", "supplier", "voucherType", "checkedOutBy"})
@XmlRootElement(name = "checkOutVoucherRequest")
public class CheckOutVoucherRequest {

    @XmlElement(required = true)
    protected String company;
    @XmlElement(required = true)
    protected String supplier;
    // Not marked required, so these are optional in the schema and may be null after
    // unmarshalling.
    protected String voucherType;
    protected String checkedOutBy;

    public String getCompany() {
        return company;
    }

    public void setCompany(String value) {
        this.company = value;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String value) {
        this.supplier = value;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String value) {
        this.voucherType = value;
    }

    public String getCheckedOutBy() {
        return checkedOutBy;
    }

    public void setCheckedOutBy(String value) {
        this.checkedOutBy = value;
    }
}
