package com.dortanex.vouchers;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 *         The request to check out a voucher, specifying the type of voucher and
 *         the URI of the customer.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOutVoucherRequest", propOrder = {
    "voucherOwner",
    "checkedOutBy",
    "voucherType"
})
public class CheckOutVoucherRequest
        implements Serializable
{

// URI of the customer per the class description, sent as an XML attribute typed anyURI.
@XmlAttribute
@XmlSchemaType(name = "anyURI")
private String voucherOwner;
// Also an anyURI attribute. JAXB uses the fields, not the final accessors below.
@XmlAttribute
@XmlSchemaType(name = "anyURI")
private String checkedOutBy;
// The only child element; it is omitted when null, because nillable defaults to false.
@XmlElement
private VoucherType voucherType;

/**
 * Gets the value of the voucherOwner property.
 * 
 * @return
 *     possible object is
 *     {@link String }
 *     
 */
public final String getVoucherOwner() {
    return voucherOwner;
}

/**
 * Sets the value of the voucherOwner property.
 * 
 * @param value
 *     allowed object is
 *     {@link String }
 *     
 */
public final void setVoucherOwner(String value) {
    this.voucherOwner = value;
}

/**
 * Gets the value of the checkedOutBy property.
 * 
 * @return
 *     possible object is
 *     {@link String }
 *     
 */
public final String getCheckedOutBy() {
    return checkedOutBy;
}

/**
 * Sets the value of the checkedOutBy property.
 * 
 * @param value
 *     allowed object is
 *     {@link String }
 *     
 */
public final void setCheckedOutBy(String value) {
    this.checkedOutBy = value;
}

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

}
