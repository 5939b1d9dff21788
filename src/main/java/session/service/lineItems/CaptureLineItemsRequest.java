package session.service.lineItems;

import dataTransferObject.accommodation.LineItemsDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CaptureLineItemsRequest {

    /**
     * Used to look up the accommodation booking whose invoice receives these line items.
     */
    private Long accommodationBookingId;
    
    public CaptureLineItemsRequest() {
    }
    
    
    /**
     * The list argument is stored by reference and may be null, which replaces the empty default.
     */
    public CaptureLineItemsRequest(Long accommodationBookingId, List<LineItemsDTO> lineItemsDTOs,
			Long paymentMechanismType, BigDecimal total, BigDecimal vat, String supplierInvoiceNumber) {
		super();
		this.accommodationBookingId = accommodationBookingId;
		this.lineItemsDTOs = lineItemsDTOs;
		this.paymentMechanismType = paymentMechanismType;
		this.total = total;
		this.vat = vat;
		this.supplierInvoiceNumber = supplierInvoiceNumber;
	}



	/**
	 * Defaults to an empty list, so a request built with the no-arg constructor captures zero line
	 * items.
	 */
	private List<LineItemsDTO> lineItemsDTOs = new ArrayList<LineItemsDTO>();
    
    /**
     * An identifier that the hotel service resolves to a payment mechanism.
     */
    private Long paymentMechanismType;
    
    /**
     * Used both as the accommodation's total after tax and as the invoice amount.
     */
    private BigDecimal total;
    
    /**
     * Stored on the accommodation as its VAT amount; it is not derived from total.
     */
    private BigDecimal vat;
    
    private String supplierInvoiceNumber;

	/**
	 * @return the accommodationBookingId
	 */
	public Long getAccommodationBookingId() {
		return accommodationBookingId;
	}

	/**
	 * @param accommodationBookingId the accommodationBookingId to set
	 */
	public void setAccommodationBookingId(Long accommodationBookingId) {
		this.accommodationBookingId = accommodationBookingId;
	}

	/**
	 * @return the lineItemsDTOs
	 */
	public List<LineItemsDTO> getLineItemsDTOs() {
		return lineItemsDTOs;
	}

	/**
	 * @param lineItemsDTOs the lineItemsDTOs to set
	 */
	public void setLineItemsDTOs(List<LineItemsDTO> lineItemsDTOs) {
		this.lineItemsDTOs = lineItemsDTOs;
	}

	/**
	 * @return the paymentMechanismType
	 */
	public Long getPaymentMechanismType() {
		return paymentMechanismType;
	}

	/**
	 * @param paymentMechanismType the paymentMechanismType to set
	 */
	public void setPaymentMechanismType(Long paymentMechanismType) {
		this.paymentMechanismType = paymentMechanismType;
	}

	/**
	 * @return the total
	 */
	public BigDecimal getTotal() {
		return total;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	/**
	 * @return the vat
	 */
	public BigDecimal getVat() {
		return vat;
	}

	/**
	 * @param vat the vat to set
	 */
	public void setVat(BigDecimal vat) {
		this.vat = vat;
	}

	/**
	 * @return the supplierInvoiceNumber
	 */
	public String getSupplierInvoiceNumber() {
		return supplierInvoiceNumber;
	}

	/**
	 * @param supplierInvoiceNumber the supplierInvoiceNumber to set
	 */
	public void setSupplierInvoiceNumber(String supplierInvoiceNumber) {
		this.supplierInvoiceNumber = supplierInvoiceNumber;
	}

	
}
