/*
 * Maps a company's voucher contact and billing text to the servicevoucherdetails table through
 * JPA. Each field is a plain string column named after the field by JPA's defaults, and none is
 * marked as required. ServiceVoucherDetailsDTO carries the same text fields but is keyed by
 * companyId instead of merchantId.
 */
package com.dortanex.servicevoucher;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * What a company wants printed on its service vouchers; one row a company, keyed by its merchant id.
 */
@Entity
@Table(name = "servicevoucherdetails")
public class ServiceVoucherDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key has no generator, so the application must set merchantId before persisting.
	 * Persisting a second row with the same id fails on the primary key.
	 */
	@Id
	private Long merchantId;
	private String address1;
	private String address2;
	private String city;
	private String email;
	private String faxNumber;
	private String telephone;
	/**
	 * The invoice fields form a second contact block beside the general address, email, fax and
	 * telephone above.
	 */
	private String invoiceAddress;
	private String invoiceDetails;
	private String invoiceEmail;
	private String invoiceFax;
	/**
	 * Free text, stored as given, with no format imposed here.
	 */
	private String specialInstructions;
	/**
	 * The after-hours fields form a third contact block.
	 */
	private String afterhoursCompany;
	private String afterhoursEmail;
	private String afterhoursTelephone;

	public Long getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(Long merchantId) {
		this.merchantId = merchantId;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getInvoiceAddress() {
		return invoiceAddress;
	}

	public void setInvoiceAddress(String invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}

	public String getInvoiceDetails() {
		return invoiceDetails;
	}

	public void setInvoiceDetails(String invoiceDetails) {
		this.invoiceDetails = invoiceDetails;
	}

	public String getInvoiceEmail() {
		return invoiceEmail;
	}

	public void setInvoiceEmail(String invoiceEmail) {
		this.invoiceEmail = invoiceEmail;
	}

	public String getInvoiceFax() {
		return invoiceFax;
	}

	public void setInvoiceFax(String invoiceFax) {
		this.invoiceFax = invoiceFax;
	}

	public String getSpecialInstructions() {
		return specialInstructions;
	}

	public void setSpecialInstructions(String specialInstructions) {
		this.specialInstructions = specialInstructions;
	}

	public String getAfterhoursCompany() {
		return afterhoursCompany;
	}

	public void setAfterhoursCompany(String afterhoursCompany) {
		this.afterhoursCompany = afterhoursCompany;
	}

	public String getAfterhoursEmail() {
		return afterhoursEmail;
	}

	public void setAfterhoursEmail(String afterhoursEmail) {
		this.afterhoursEmail = afterhoursEmail;
	}

	public String getAfterhoursTelephone() {
		return afterhoursTelephone;
	}

	public void setAfterhoursTelephone(String afterhoursTelephone) {
		this.afterhoursTelephone = afterhoursTelephone;
	}

}
