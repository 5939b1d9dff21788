package com.dortanex.services.documents;

/**
 * Request for the travel documents of a trip.
 * 
 * This object is passed to a {@link TravelDocumentGenerator}.
 * 
 *
 * @see TravelDocumentGenerator
 */
public class GetTravelDocumentsForTripRequest
{
	/**
	 * Unique identifier of the trip.
	 */
	private Long tripId;
	
	/**
	 * The document's format.
	 */
	private DocumentFormat format;
	
	
	
	/**
	 * A null trip ID makes EntityManager.find throw IllegalArgumentException, which reaches
	 * callers wrapped in RuntimeException.
	 */
	public Long getTripId() 
	{
		return tripId;
	}

	public void setTripId (Long tripId) 
	{
		this.tripId = tripId;
	}

	/**
	 * A null format fails with NullPointerException on format.name() once documents are built.
	 */
	public DocumentFormat getFormat() 
	{
		return format;
	}

	public void setFormat(DocumentFormat format) 
	{
		this.format = format;
	}
}
