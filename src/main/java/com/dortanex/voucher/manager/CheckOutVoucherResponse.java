/*
 * JAXB-bound reply to a check-out, carrying a single voucher number.
 */
package com.dortanex.voucher.manager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"voucherNumber"})
@XmlRootElement(name = "checkOutVoucherResponse")
public class CheckOutVoucherResponse {

    // Not required, so the element may be absent and this field null after unmarshalling.
    protected String voucherNumber;

    public String getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(String value) {
        this.voucherNumber = value;
    }
}
