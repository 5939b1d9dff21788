/*
 * Stores availability quotes as XML bytes and rebuilds them on request. persistQuote marshals the
 * whole quote response and each of its quotes into entities, links every quote entity to the
 * response entity and fills the quotes, cheapest and benchmark lists from the request, then merges
 * and flushes. retreiveQuote and retrieveQuoteResponse read the stored bytes back and unmarshal
 * them with the same shared JAXB context, so the element wrappers written on the way in must be
 * the ones expected on the way out. JAXB failures leave every method as unchecked runtime
 * exceptions.
 */
package session.service;

import com.dortanex.transit._2008a.availability.ObjectFactory;
import com.dortanex.transit._2008a.jaxb.TransITJAXBContext;
import com.dortanex.transit._2008a.persistence.PersistQuoteRequest;
import com.dortanex.transit._2008a.persistence.PersistQuoteResponse;
import com.dortanex.transit._2008a.persistencesoap.QuoteNotFound;

import entity.persistence.quote.Quote;
import entity.persistence.quote.QuoteResponse;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;

import org.xml.sax.InputSource;

import session.service.exceptions.NoSuchQuoteResponse;

/**
 * Implementation of the Quote manager session ejb
 */
@Stateless
@Local(QuoteManager.class)
public class QuoteManagerImpl implements QuoteManager {

    /**
     * Persistence steps are traced at fine level; a missing quote is logged at severe level.
     */
    private final static Logger logger = Logger.getLogger(QuoteManagerImpl.class.getName());
    @PersistenceContext
    EntityManager entityManager;

    /**
     * {@inheritDoc}
     */
    @Override
    public PersistQuoteResponse persistQuote(PersistQuoteRequest persistQuoteRequest) {
        logger.fine("Persisting: " + persistQuoteRequest.getQuoteResponse().getUri());
        // The whole incoming response, quotes included, is marshalled into this entity's message;
        // the entity has no quote entities attached yet.
        QuoteResponse quoteResponse = persistAQuoteResponse(persistQuoteRequest.getQuoteResponse());
        // Fresh empty lists replace whatever the new entity started with, so all three lists hold
        // only what this call adds.
        List<Quote> quoteList = new ArrayList<Quote>();
        quoteResponse.setQuotes(quoteList);
        List<Quote> cheapestList = new ArrayList<Quote>();
        quoteResponse.setCheapest(cheapestList);
        List<Quote> benchmarkList = new ArrayList<Quote>();
        quoteResponse.setBenchmark(benchmarkList);
        // The response URI is stored on the entity so the response can later be found by URI.
        quoteResponse.setQuoteResponseUri(persistQuoteRequest.getQuoteResponse().getUri());
        if (persistQuoteRequest.getQuoteResponse() != null) {
            // Each incoming quote becomes a new entity that points back at the response entity.
            for (com.dortanex.transit._2008a.availability.Quote quote : persistQuoteRequest.getQuoteResponse().getQuote()) {
                logger.fine("Adding quote to persistent entity: " + quote.getUri());
                Quote newQuote = persistAQuote(quote, quoteResponse);

                quoteResponse.getQuotes().add(newQuote);
                // Membership is tested against the request's own lists using the transit Quote's
                // equals. For example, quotes A, B and C with cheapest [B] give the entity quotes
                // [A', B', C'] and cheapest [B']; a cheapest quote absent from the main list is
                // never stored.
                if (persistQuoteRequest.getQuoteResponse().getCheapest().contains(quote)) {
                    quoteResponse.getCheapest().add(newQuote);
                }

                if (persistQuoteRequest.getQuoteResponse().getBenchmark().contains(quote)) {
                    quoteResponse.getBenchmark().add(newQuote);
                }
            }
            logger.fine("Storing QuoteResponse entity: " + quoteResponse.getQuoteResponseUri());
            // The value returned by merge is not kept, so quoteResponse itself stays unmanaged.
            // The flush makes the database writes happen inside this call, so constraint errors
            // show up here instead of at commit.
            entityManager.merge(quoteResponse);
            entityManager.flush();
        }
        logger.fine("Stored QuoteResponse entity (done): " + quoteResponse.getQuoteResponseUri());
        // The reply carries no data; success is signalled only by returning normally.
        return new PersistQuoteResponse();
    }

    /**
     * {@inheritDoc}
     *
     * @param quoteURI
     */
    @Override
    public com.dortanex.transit._2008a.availability.Quote retreiveQuote(String quoteURI) throws QuoteNotFound {
        try {
            // The quote URI is used as the primary key; persistAQuote stores each quote's URI as
            // its quote id.
            Quote quoteDB = entityManager.find(Quote.class, quoteURI);

            // A missing quote is logged and reported as the checked QuoteNotFound with an empty
            // fault detail.
            if (quoteDB == null) {
                logger.severe("Quote with uri " + quoteURI + " not found");
                throw new QuoteNotFound("Quote with uri " + quoteURI + " not found",
                        new com.dortanex.transit._2008a.persistence.QuoteNotFound());
            }


            JAXBContext jaxbContext = TransITJAXBContext.getContext();
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Bytes are decoded with the platform default charset, matching the getBytes call in
            // persistAQuote; both sides must run with the same default charset for the XML to
            // round-trip.
            String message = new String(quoteDB.getMessage());
            InputSource inputSource = new InputSource(new StringReader(message));

            // The stored XML was marshalled from ObjectFactory.createQuote, so unmarshalling
            // yields a JAXBElement wrapper that getValue unwraps.
            JAXBElement element = (JAXBElement) unmarshaller.unmarshal(inputSource);
            return (com.dortanex.transit._2008a.availability.Quote) element.getValue();
        } catch (JAXBException e) {
            // A JAXB failure becomes an unchecked RuntimeException, so callers only have to
            // declare QuoteNotFound.
            throw new RuntimeException();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param quoteUris
     * @throws QuoteNotFound
     */
    @Override
    public List<com.dortanex.transit._2008a.availability.Quote> retreiveQuotes(List<String> quoteUris) throws QuoteNotFound {
        // Results come back in the order of the URIs; an empty list gives an empty list.
        List<com.dortanex.transit._2008a.availability.Quote> quotes = new ArrayList<com.dortanex.transit._2008a.availability.Quote>();
        for (String uri : quoteUris) {
            // The first missing URI throws QuoteNotFound, and the quotes already fetched are
            // dropped with it.
            quotes.add(retreiveQuote(uri));
        }
        return quotes;
    }

    /**
     * Builds the quote entity without touching the entity manager; storing it is left to the merge
     * in persistQuote.
     */
    public Quote persistAQuote(com.dortanex.transit._2008a.availability.Quote quote, QuoteResponse quoteResponse) {
        try {
            JAXBContext context = TransITJAXBContext.getContext();
            Marshaller marshaller = context.createMarshaller();
            // Output is indented, and fragment mode leaves out the XML declaration, so the stored
            // bytes begin directly with the quote element.
            marshaller.setProperty("jaxb.formatted.output", true);
            marshaller.setProperty("jaxb.fragment", Boolean.TRUE);
            ObjectFactory factory = new ObjectFactory();
            StringWriter writer = new StringWriter();

            // Marshalling the factory's JAXBElement gives the XML its root element name, which
            // retreiveQuote unwraps again.
            marshaller.marshal(factory.createQuote(quote), writer);
            Quote newQuote = new Quote();
            newQuote.setMessage(writer.toString().getBytes());
            newQuote.setQuoteId(quote.getUri());
            try {
                // A missing or unconvertible expiry makes this line throw, and the quote then
                // expires at the moment it is persisted.
                Date expiryDate = quote.getExpiry().toGregorianCalendar().getTime();
                newQuote.setExpiryDate(expiryDate);
            } catch (Exception e) {
                newQuote.setExpiryDate(new Date());
            }
            newQuote.setQuoteResponse(quoteResponse);

            return newQuote;
        } catch (JAXBException e) {
            throw new RuntimeException();
        }

    }

    /**
     * Marshals the whole response the same way persistAQuote marshals a quote and sets only the
     * message; persistQuote fills in the URI and the lists.
     */
    public QuoteResponse persistAQuoteResponse(com.dortanex.transit._2008a.availability.QuoteResponse response) {
        logger.fine("Converting to QuoteResponse entity: " + response.getUri());
        try {
            JAXBContext jaxbContext = TransITJAXBContext.getContext();
            Marshaller marshaller = jaxbContext.createMarshaller();
            marshaller.setProperty("jaxb.formatted.output", true);
            marshaller.setProperty("jaxb.fragment", Boolean.TRUE);
            ObjectFactory factory = new ObjectFactory();
            QuoteResponse quoteResponse = new QuoteResponse();
            StringWriter writer = new StringWriter();

            marshaller.marshal(factory.createQuoteResponse(response), writer);

            quoteResponse.setMessage(writer.toString().getBytes());
            return quoteResponse;
        } catch (JAXBException e) {
            throw new RuntimeException();
        }
    }

    @Override
    public com.dortanex.transit._2008a.availability.QuoteResponse retrieveQuoteResponse(String quoteResponseUri) throws NoSuchQuoteResponse {
        try {
            // The named query binds the URI as positional parameter 1.
            Query quoteResponseQuery = entityManager.createNamedQuery("QuoteResponse.findByUri");
            quoteResponseQuery.setParameter(1, quoteResponseUri);

            // No row gives NoResultException, turned below into NoSuchQuoteResponse; several rows
            // give NonUniqueResultException, which is not caught here.
            QuoteResponse quoteResponse = (QuoteResponse) quoteResponseQuery.getSingleResult();

            JAXBContext jaxbContext = TransITJAXBContext.getContext();

            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Decoded with the platform default charset, the same as the getBytes used when the
            // response was stored.
            String message = new String(quoteResponse.getMessage());
            InputSource inputSource = new InputSource(new StringReader(message));
            JAXBElement element = (JAXBElement) unmarshaller.unmarshal(inputSource);
            return (com.dortanex.transit._2008a.availability.QuoteResponse) element.getValue();

        } catch (NoResultException e) {
            throw new NoSuchQuoteResponse("No quote response found for specified quote response uri: " + quoteResponseUri);
        } catch (JAXBException e) {
            logger.severe("There was a problem marshalling the quote response" + e);
            // Unlike the other methods, this keeps the JAXB exception as the cause.
            throw new RuntimeException(e);
        }
    }
}
