/*
 * Mutable parameter bean passed to ItineraryDocumentGenerator and VoucherGenerator, whose fields
 * stay null until set. Itinerary requests fill only order number, company URI and file format.
 * Voucher requests also add reservation number, supplier ID and company ID.
 */
package com.dortanex.services.documents;

public class TravelDocumentRequest 
{
	private String orderNumber;
	private String companyUri;
	private String reservationNumber;
	/**
	 * Hotel ID for hotel vouchers, supplier merchant ID for car and shuttle vouchers.
	 */
	private Long supplierId;
	/**
	 * Holds a DocumentFormat constant's name, such as "pdf", rather than the enum itself.
	 */
	private String fileFormat;
	private Long companyId;
	private Long bookingId;
	
	
	public String getOrderNumber() 
	{
		return orderNumber;
	}

	public void setOrderNumber (String orderNumber) 
	{
		this.orderNumber = orderNumber;
	}

	public String getCompanyUri() 
	{
		return companyUri;
	}

	public void setCompanyUri (String companyUri) 
	{
		this.companyUri = companyUri;
	}

	public String getReservationNumber() 
	{
		return reservationNumber;
	}

	public void setReservationNumber (String reservationNumber) 
	{
		this.reservationNumber = reservationNumber;
	}

	public Long getSupplierId() 
	{
		return supplierId;
	}

	public void setSupplierId(Long supplierId) 
	{
		this.supplierId = supplierId;
	}

	public String getFileFormat() 
	{
		return fileFormat;
	}

	public void setFileFormat(String fileFormat) 
	{
		this.fileFormat = fileFormat;
	}

	public Long getCompanyId() 
	{
		return companyId;
	}

	public void setCompanyId (Long companyId) 
	{
		this.companyId = companyId;
	}
	
	public Long getBookingId() 
	{
		return bookingId;
	}

	public void setBookingId(Long bookingId) 
	{
		this.bookingId = bookingId;
	}
}
