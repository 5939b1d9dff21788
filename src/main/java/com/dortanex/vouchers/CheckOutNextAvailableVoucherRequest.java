/*
 * JAXB-bound, serializable request naming the voucher owner, the party checking the voucher out,
 * and the voucher type wanted.
 */
package com.dortanex.vouchers;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOutNextAvailableVoucherRequest", propOrder = { "voucherOwner", "checkedOutBy", "voucherType" })
public class CheckOutNextAvailableVoucherRequest implements Serializable {

	// Owner and checker are written as XML attributes typed anyURI, so both carry URIs held as
	// plain strings.
	@XmlAttribute
	@XmlSchemaType(name = "anyURI")
	private String voucherOwner;
	
	@XmlAttribute
	@XmlSchemaType(name = "anyURI")
	private String checkedOutBy;
	
	// The only child element; with field access JAXB leaves it out when null.
	@XmlElement
	private VoucherType voucherType;

	/**
	 * @return the voucherOwner
	 */
	public final String getVoucherOwner() {
		return voucherOwner;
	}

	/**
	 * @param voucherOwner the voucherOwner to set
	 */
	public final void setVoucherOwner(final String voucherOwner) {
		this.voucherOwner = voucherOwner;
	}

	/**
	 * @return the checkedOutBy
	 */
	public final String getCheckedOutBy() {
		return checkedOutBy;
	}

	/**
	 * @param checkedOutBy the checkedOutBy to set
	 */
	public final void setCheckedOutBy(final String checkedOutBy) {
		this.checkedOutBy = checkedOutBy;
	}

	/**
	 * @return the voucherType
	 */
	public final VoucherType getVoucherType() {
		return voucherType;
	}

	/**
	 * @param voucherType the voucherType to set
	 */
	public final void setVoucherType(final VoucherType voucherType) {
		this.voucherType = voucherType;
	}	
}
