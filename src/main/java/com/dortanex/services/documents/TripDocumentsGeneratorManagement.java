/*
 * Deprecated contract returning a trip's documents for an order-number and company-URI request.
 */
package com.dortanex.services.documents;

import java.util.Collection;

@Deprecated
public interface TripDocumentsGeneratorManagement 
{
	Collection<TravelDocumentResponse> getTripDocuments (TripDocumentsRequest orderNumber) throws Exception;
}
