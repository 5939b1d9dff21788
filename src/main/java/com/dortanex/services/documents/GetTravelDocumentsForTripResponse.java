package com.dortanex.services.documents;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The documents of a trip: its itinerary first, then its vouchers.
 */
public class GetTravelDocumentsForTripResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<TravelDocumentResponse> documents = new ArrayList<TravelDocumentResponse>();

	public List<TravelDocumentResponse> getDocuments() {
		return documents;
	}

}
