package com.dortanex.services.documents;

/**
 * Identifies a trip by its order number and company URI.
 * 
 *
 */
public class TripDocumentsRequest
{
	/**
	 * Order number is paired with company URI, the same pair the itinerary request sends.
	 */
	private String orderNumber;
	private String companyUri;
	
	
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
}
