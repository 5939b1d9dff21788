/*
 * JAXB-bound request to check a voucher back in, naming the company, the supplier and the voucher
 * number, all required elements and all plain strings rather than numeric ids.
 */
package com.dortanex.voucher.manager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"company", "supplier", "voucherNumber"})
@XmlRootElement(name = "checkInVoucherRequest")
public class CheckInVoucherRequest {

    // propOrder above lists these field names, so renaming a field without updating it stops the
    // JAXB context from being built.
    @XmlElement(required = true)
    protected String company;
    @XmlElement(required = true)
    protected String supplier;
    @XmlElement(required = true)
    protected String voucherNumber;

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

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(String value) {
        this.voucherNumber = value;
    }
}
