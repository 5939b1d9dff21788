/*
 * Serializable JAXB result of a checkout: the voucher type and the voucher handed out, written as
 * elements in that order.
 */
package com.dortanex.vouchers;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOutNextAvailableVoucherResponse", propOrder = { "voucherType", "voucher"})
public class CheckOutNextAvailableVoucherResponse implements Serializable {
	
	@XmlElement
	private VoucherType voucherType;
	
	// Left null until set; with field access JAXB then omits the element.
	@XmlElement
	private Voucher voucher;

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

	/**
	 * @return the voucher
	 */
	public final Voucher getVoucher() {
		return voucher;
	}

	/**
	 * @param voucher the voucher to set
	 */
	public final void setVoucher(final Voucher voucher) {
		this.voucher = voucher;
	}
}
