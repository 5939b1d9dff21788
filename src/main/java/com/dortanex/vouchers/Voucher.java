package com.dortanex.vouchers;

import java.io.Serializable;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * 
 * Structure used to represent a voucher.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Voucher", propOrder = {
    "voucherNumber",
    "voucherDate",
    "voucherType",
    "voucherOwner"
})
public class Voucher
        implements Serializable
{

// Every property, the enum type included, maps to an XML attribute, so a voucher has no child
// elements.
@XmlAttribute
private String voucherNumber;

@XmlAttribute
@XmlSchemaType(name = "date")
private XMLGregorianCalendar voucherDate;

@XmlAttribute
private VoucherType voucherType;

@XmlAttribute
@XmlSchemaType(name = "anyURI")
private String voucherOwner;

/**
 *
 * @return
 *     possible object is
 *     {@link String }
 *     
 */
public final String getVoucherNumber() {
    return voucherNumber;
}

/**
 * Sets the value of the voucherNumber property.
 * 
 * @param value
 *     allowed object is
 *     {@link String }
 *     
 */
public final void setVoucherNumber(String value) {
    this.voucherNumber = value;
}

/**
 * Gets the value of the voucherDate property.
 * 
 * @return
 *     possible object is
 *     {@link Date }
 *     
 */
public final Date getVoucherDate() {
    // An absent date reads as null.
    if (voucherDate != null) {
        return voucherDate.toGregorianCalendar().getTime();
    }
    return null;
    
}

/**
 * Sets the value of the voucherDate property.
 * 
 * @param value
 *     allowed object is
 *     {@link Date }
 *     
 */
public final void setVoucherDate(Date value) {
	
	// The value must be non-null, because Calendar.setTime dereferences it. The calendar uses the
	// JVM default time zone and locale.
	final GregorianCalendar cal = (GregorianCalendar)GregorianCalendar.getInstance();
	cal.setTime(value);
	try {
		// For example, a Date at 14:30 local time becomes a calendar holding that date and time
		// plus the local offset.
		this.voucherDate = DatatypeFactory.newInstance().newXMLGregorianCalendar(cal);
	} catch (DatatypeConfigurationException e) {
		// A missing DatatypeFactory implementation is a configuration error. It is rethrown
		// unchecked so the setter keeps a plain signature.
		throw new RuntimeException(e.getMessage(),e);
	}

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

}
