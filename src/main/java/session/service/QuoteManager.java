package session.service;

import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.persistence.PersistQuoteRequest;
import com.dortanex.transit._2008a.persistence.PersistQuoteResponse;
import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;

import java.util.List;

import javax.ejb.Local;

import session.service.exceptions.NoSuchQuoteResponse;

/**
 * Intarface for QuoteManager session bean
 */
@Local
public interface QuoteManager {

    /**
     * this method persists the passed quotes and returns a persist quote response for the calling system to use.
     *
     * @param persistQuoteRequest
     */
    PersistQuoteResponse persistQuote(PersistQuoteRequest persistQuoteRequest);

    /**
     * retrieves the quot with this id from persistence
     *
     * @param quoteURI quote uri to look for
     * @throws QuoteNotFound if not found
     */
    Quote retreiveQuote(String quoteURI) throws QuoteNotFound;

    /**
     * Quotes come back in the order of the given URIs; the first missing one throws QuoteNotFound
     * and no partial list is returned.
     */
    List<Quote> retreiveQuotes(List<String> quoteURIs) throws QuoteNotFound;

    /**
     * Retrieve the quote response with the quote response URI entiteled quoteResponseURI
     *
     * @param quoteResponseURI uri to look for
     * @return the TransIT header quote response
     */
    QuoteResponse retrieveQuoteResponse(String quoteResponseURI) throws NoSuchQuoteResponse;
}
