package com.dortanex.vouchers;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 *         The response to a request to check out a voucher.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOutVoucherResponse", propOrder = {
    "voucherType",
    "voucher"
})
public class CheckOutVoucherResponse
        implements Serializable
{

// Both elements are optional in this mapping. voucherType is written before voucher, as propOrder
// fixes.
@XmlElement
private VoucherType voucherType;
// The voucher carries its own type attribute, and nothing here keeps it equal to voucherType.
@XmlElement
private Voucher voucher;

/**
 * Gets the value of the voucherType property.
 * 
 * @return
 *     possible object is
 *     {@link VoucherType }
 *     
 */
public final VoucherType getVoucherType() {
    return voucherType;
}

/**
 * Sets the value of the voucherType property.
 * 
 * @param value
 *     allowed object is
 *     {@link VoucherType }
 *     
 */
public final void setVoucherType(VoucherType value) {
    this.voucherType = value;
}

/**
 * Gets the value of the voucher property.
 * 
 * @return
 *     possible object is
 *     {@link Voucher }
 *     
 */
public final Voucher getVoucher() {
    return voucher;
}

/**
 * Sets the value of the voucher property.
 * 
 * @param value
 *     allowed object is
 *     {@link Voucher }
 *     
 */
public final void setVoucher(Voucher value) {
    this.voucher = value;
}

}
