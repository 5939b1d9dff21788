package com.dortanex.vouchers.entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * Says that a company uses car vouchers with a supplier.
 */
@Entity
@Table(name = "carvoucherconfiguration")
@NamedQueries({
	@NamedQuery(name = "CarVoucherConfiguration.findConfigurationForCompanyAndSupplier", query = "select o from CarVoucherConfiguration o where o.company = ?1 and o.supplier = ?2")
})
public class CarVoucherConfiguration implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	private String company;
	private String supplier;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

}
