/*
 * Persists, per voucher owner, the voucher type to fall back on when a check-out request names
 * none. The named query selects rows whose owner string equals its first positional parameter, and
 * the service takes the type of the first row returned.
 */
package com.dortanex.vouchers.entity;

import com.dortanex.vouchers.VoucherType;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

/**
 *
 * Represents the type of {@linkplain VoucherType} that is used by default by a company.
 *
 */
@Entity
@NamedQueries( { @NamedQuery(name = "DefaultVoucherType.findTypeForCompany", query = "SELECT c FROM DefaultVoucherType c where c.voucherOwner = ?1") })
public class DefaultVoucherType implements Serializable {

	private long id;

	private String voucherOwner;

	private VoucherType voucherType;

	public String getVoucherOwner() {
		return voucherOwner;
	}

	public void setVoucherOwner(final String voucherOwner) {
		this.voucherOwner = voucherOwner;
	}

	public VoucherType getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(final VoucherType voucherType) {
		this.voucherType = voucherType;
	}

	// Placing the id annotation on the getter makes the provider use property access, reading and
	// writing state through these getters and setters.
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(final long id) {
		this.id = id;
	}


}
