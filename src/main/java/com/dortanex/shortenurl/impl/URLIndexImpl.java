/*
 * SOAP-exposed stateless bean that maps full URLs to short ids and back. A store call first
 * queries for a row with the same full URL and reuses its id; otherwise it asks the URL utility
 * for candidate ids, retrying until one has no row, then merges a new entity. A retrieve call
 * finds the entity by id and throws UrlDoesNotExist when there is none. The entity manager is
 * injected, with accessors for setting it directly.
 */
package com.dortanex.shortenurl.impl;

import com.dortanex.shortenurl.entity.ShortenedURL;
import com.dortanex.shortenurl.service.types.RetrieveURLRequest;
import com.dortanex.shortenurl.service.types.RetrieveURLResponse;
import com.dortanex.shortenurl.service.types.StoreURLRequest;
import com.dortanex.shortenurl.service.types.StoreURLResponse;
import com.dortanex.shortenurl.service.types.URLDoesNotExist;
import com.dortanex.shortenurl.servicesoap.URLIndex;
import com.dortanex.shortenurl.servicesoap.UrlDoesNotExist;
import com.dortanex.shortenurl.util.ShortenURLUtil;

import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@WebService(name = "URLIndex", targetNamespace = "http://urlservice.example/shortenurl/service")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@Stateless
@Local(URLIndex.class)
public class URLIndexImpl implements URLIndex
{

    private static final Logger log = Logger.getLogger(URLIndexImpl.class.getName());

    @PersistenceContext
    EntityManager entityManager;
    /**
     * Created once per bean instance; supplies each candidate id for a new short URL.
     */
    private ShortenURLUtil urlUtil = new ShortenURLUtil();

    @Override
    public StoreURLResponse storeURL(final StoreURLRequest request)
    {
        StoreURLResponse response = new StoreURLResponse();
        log.fine("Request to shorten: " + request.getUrl());

        // check to see if this url has already been shortened
        Query query = entityManager.createNamedQuery("ShortenedURL.findByFullUrl");
        // Binds the full URL to positional parameter 1 of the named query.
        query.setParameter(1, request.getUrl());

        @SuppressWarnings("unchecked")
        List<ShortenedURL> results = query.getResultList();

        // Only the first match is used, so the same URL keeps returning one id instead of gaining
        // a new one each call.
        if (results.size() > 0)
        {
            // reuse the existing id
            response.setId(results.get(0).getId());
            log.fine("\tRequest already shortened: URL: " + request.getUrl() + " Id: " + response.getId());
            return response;
        }

        // shorten it
        String id = urlUtil.shortenURL(request.getUrl());

        // Check to see if its used, if not store it
        ShortenedURL test = entityManager.find(ShortenedURL.class, id);
        boolean exists = (test != null);

        // Start time for the slow-search warning below.
        long time = System.currentTimeMillis();
        boolean warn = false;

        // Retries until a candidate id has no row; for example, if the first two candidates are
        // taken, the third is stored. There is no retry limit.
        while (exists)
        {
            id = urlUtil.shortenURL(request.getUrl());
            test = entityManager.find(ShortenedURL.class, id);
            exists = (test != null);

            // The warning is logged at most once per call, after more than 1000 ms of retries, and
            // the loop carries on afterwards.
            if (!warn)
            {
                long result = System.currentTimeMillis() - time;
                if (!warn && result > 1000) // Warn if determine ID took more than 1 second
                {
                    warn = true;
                    log.warning("ShortURL determine available ID, took longer than 1 second, please check URLIndex.java (ShortenURL entity/table)");
                }
            }
        }

        // Create ShortURL entity
        ShortenedURL url = new ShortenedURL();
        url.setId(id);
        url.setFullUrl(request.getUrl());
        // The id has just been found free, so merge inserts a new row.
        entityManager.merge(url);

        response.setId(url.getId());
        log.fine("\tRequest shortened: URL: " + request.getUrl() + " Id: " + response.getId());
        return response;
    }

    @Override
    public RetrieveURLResponse retrieveURL(final RetrieveURLRequest request) throws UrlDoesNotExist
    {
        RetrieveURLResponse response = new RetrieveURLResponse();
        log.fine("Request to find URL by ID: " + request.getId());

        ShortenedURL url = entityManager.find(ShortenedURL.class, request.getId());
        // An unknown id becomes a SOAP fault carrying a URLDoesNotExist detail instead of a null
        // URL.
        if (url == null) throw new UrlDoesNotExist("URL could not be found by Id: " + request.getId(), new URLDoesNotExist());

        response.setUrl(url.getFullUrl());
        log.fine("\tRequest to find URL OK, ID: " + request.getId() + " URL: " + response.getUrl());
        return response;
    }

    /**
     * Allow the entity manager to be set directly instead of through container injection.
     */
    public final EntityManager getEntityManager()
    {
        return entityManager;
    }

    public final void setEntityManager(final EntityManager entityManager)
    {
        this.entityManager = entityManager;
    }
}
