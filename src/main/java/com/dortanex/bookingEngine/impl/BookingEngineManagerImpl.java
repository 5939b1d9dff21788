/*
 * Stateless EJB that reads booking engine entities through JPA named queries on the container's
 * persistence context. The listing method returns whatever the findAll query yields. The lookup
 * method binds the URI to the findByUri query and returns a single row, throwing when nothing
 * matches.
 */
package com.dortanex.bookingEngine.impl;

import com.dortanex.bookingEngine.BookingEngineManager;
import com.dortanex.bookingEngine.NoBookingEnginesExistException;
import com.dortanex.bookingEngine.UnknownBookingEngine;

import entity.BookingEngine;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
@Local(BookingEngineManager.class)
public class BookingEngineManagerImpl implements BookingEngineManager {

    /**
     * This is the container-injected persistence context; both lookups run their named queries
     * through it and never write.
     */
    @PersistenceContext
    EntityManager entityManager;

    @Override
    public List<BookingEngine> retrieveBookingEngines() throws NoBookingEnginesExistException {
        Query findAllBookingEnginesQuery = entityManager.createNamedQuery("BookingEngine.findAll");

        List<BookingEngine> bookingEngineList;

        bookingEngineList = findAllBookingEnginesQuery.getResultList();

        if (bookingEngineList == null) {
            throw new NoBookingEnginesExistException();
        }
        return bookingEngineList;
    }

    @Override
    public BookingEngine findBookingEngine(final String uri) throws UnknownBookingEngine {
        // The URI is bound by position, so the findByUri query must declare a positional parameter
        // 1; JPA rejects the call if it does not.
        Query findBookingEngineQuery = entityManager.createNamedQuery("BookingEngine.findByUri").setParameter(1, uri);

        List<BookingEngine> bookingEngineList;

        bookingEngineList = findBookingEngineQuery.getResultList();

        // No rows raises UnknownBookingEngine. With several rows only the first is returned; for
        // example, two engines sharing one URI yield whichever the query lists first.
        if (bookingEngineList == null || bookingEngineList.isEmpty()) {
            throw new UnknownBookingEngine();
        }
        return bookingEngineList.get(0);
    }

    Logger logger = Logger.getLogger(BookingEngineManagerImpl.class);
}
