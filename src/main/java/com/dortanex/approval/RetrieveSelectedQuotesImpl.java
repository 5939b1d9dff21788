/*
 * Stateless bean that collects, for one trip id, the quote data an approval request needs. A named
 * query maps the trip to its trip requirements. The stored quote response is then loaded by URI
 * and its XML bytes are unmarshalled into the transit QuoteResponse type, and the URI of each
 * selected quote is copied into the result. Exceptions are logged rather than thrown, so callers
 * get null or a response with only some parts filled.
 */
package com.dortanex.approval;

import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;

import entity.persistence.quote.QuoteResponse;
import entity.tripRequirements.TripRequirements;
import entity.tripRequirements.TripRequirementsMapping;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

@Stateless
public class RetrieveSelectedQuotesImpl implements RetrieveSelectedQuotes 
{
	Logger logger = Logger.getLogger(RetrieveSelectedQuotesImpl.class);
	
	@PersistenceContext
	EntityManager entityManager;
	
	@SuppressWarnings("unchecked")
	@Override
	public RetrieveQuotesResponse retrieveSelectedQuotes(Long tripId) throws QuoteNotFound
	{
		RetrieveQuotesResponse retrieveQuotesResponse = new RetrieveQuotesResponse();
		
		try {
			//Retrieves request requirement from trip ID
			javax.persistence.Query findTripRequirementsQuery = entityManager.createNamedQuery("TripRequirementsMapping.findTripByTripId");
			findTripRequirementsQuery.setParameter(1, tripId);
			// In JPA, getSingleResult throws when there is no row or more than one. Either way the
			// outer catch runs, and the caller gets the empty default quote list and no quote
			// response.
			TripRequirementsMapping tripRequirementsMapping = (TripRequirementsMapping) findTripRequirementsQuery.getSingleResult();
			if(tripRequirementsMapping == null){
				return null;
			}
			// find treats the mapping's corporate travel request URI as the primary key and
			// returns null when there is no such row. The null checks below handle that case.
			TripRequirements tripRequirements = entityManager.find(TripRequirements.class, tripRequirementsMapping.getCorporateTravelRequestUri());
			
			// Quote parsing is skipped when there are no requirements or no stored quote response
			// URI. The selected-quote list is still built after that.
			if(tripRequirements != null && tripRequirements.getQuoteResponseUri() != null)
			{
				//Retrieves quote response details
				try 
				{
					Query findQuoteResponseQuery = entityManager.createNamedQuery("QuoteResponse.findByUri");
					findQuoteResponseQuery.setParameter(1, tripRequirements.getQuoteResponseUri());
					QuoteResponse quoteResponse = (QuoteResponse) findQuoteResponseQuery.getSingleResult();
				
					Unmarshaller unmarshaller = TransITJAXBContext.getContext().createUnmarshaller();
					// Passing the bytes as a stream lets the parser choose the decoding from the
					// XML declaration.
					InputSource inputSource = new InputSource(new ByteArrayInputStream(quoteResponse.getMessage()));
					// parse without doctype declarations so external entities are never resolved
					SAXParserFactory parserFactory = SAXParserFactory.newInstance();
					// JAXB matches elements by namespace-qualified name, so the reader must be
					// namespace aware.
					parserFactory.setNamespaceAware(true);
					parserFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					// The root is expected to come back wrapped in a JAXBElement whose value is
					// the message. If it is not wrapped, the cast fails and the inner catch
					// applies.
					JAXBElement element = (JAXBElement) unmarshaller.unmarshal(new SAXSource(parserFactory.newSAXParser().getXMLReader(), inputSource));
					
					com.dortanex.transit._2008a.availability.QuoteResponse message = (com.dortanex.transit._2008a.availability.QuoteResponse) element.getValue();
					retrieveQuotesResponse.setQuoteResponse(message);
				}
				catch (Exception e) 
				{
					// Any query, parse or cast failure in this block lands here. The quote
					// response stays null, and the selected-quote list below is still filled.
					logger.error("There was a problem creating the unmarshaller.");
					}
			}
				
				List<String> selectedQuoteList = new ArrayList<String>();
				
				if(tripRequirements != null){
				// Each SelectedQuoteUris entry adds its URI string, in the order the collection
				// yields them.
				for(SelectedQuoteUris selectedQuoteUris : tripRequirements.getSelectedQuotes()){
					selectedQuoteList.add(selectedQuoteUris.getSelectedQuoteUris());
				}
				}
				
			retrieveQuotesResponse.setSelectedQuotes(selectedQuoteList);
		} 
		catch (Exception e) 
		{
			// A failure in the mapping lookup or while building the list leaves selectedQuotes as
			// the empty list it started with.
			logger.error("There was a problem retrieving the selected quotes for this approval request", e);
		}
		
		return retrieveQuotesResponse;
	}
	
	private Object unmarshalMessageIntoObject(JAXBContext jc, byte[] message)
	{
		Object object = null;
		
	    try {	    	
	    	String quoteMessage = new String(message);
	    	InputSource inputSource = new InputSource(new StringReader(quoteMessage));
	    	Unmarshaller unmarshaller = jc.createUnmarshaller();
	    	JAXBElement element = (JAXBElement) unmarshaller.unmarshal(inputSource);
			object = element.getValue();
			
		} catch (JAXBException e) {
			logger.error("There was a problem casting the jaxbcontext into a quote object", e);
		}
	    
	    return object;
		
	}
}
