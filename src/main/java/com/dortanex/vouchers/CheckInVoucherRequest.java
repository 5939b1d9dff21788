package com.dortanex.vouchers;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 *         The request to check in an existing voucher.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckInVoucherRequest", propOrder = {
    "voucher",
    "checkedInBy"
})
public class CheckInVoucherRequest
        implements Serializable
{

// With FIELD access JAXB reads and writes these fields directly, bypassing the final accessors.
// With nillable false, a null voucher is left out of the XML instead of being written as nil.
@XmlElement(nillable = false)
private Voucher voucher;
// Written as an XML attribute rather than an element, and typed anyURI in the schema.
@XmlAttribute
@XmlSchemaType(name = "anyURI")
private String checkedInBy;

/**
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

/**
 * Gets the value of the checkedInBy property.
 * 
 * @return
 *     possible object is
 *     {@link String }
 *     
 */
public final String getCheckedInBy() {
    return checkedInBy;
}

/**
 * Sets the value of the checkedInBy property.
 * 
 * @param value
 *     allowed object is
 *     {@link String }
 *     
 */
public final void setCheckedInBy(String value) {
    this.checkedInBy = value;
}

}
