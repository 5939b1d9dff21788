/*
 * Local EJB contract that returns the selected quote URIs and the quote response for a trip id.
 */
package com.dortanex.approval;

import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;

import javax.ejb.Local;

@Local
public interface RetrieveSelectedQuotes
{
	public RetrieveQuotesResponse retrieveSelectedQuotes(Long tripID) throws QuoteNotFound;
}
