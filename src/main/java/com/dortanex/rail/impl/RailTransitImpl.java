/*
 * Stateless session bean behind the rail transit interface, using the container-injected
 * EntityManager. captureRailTransit persists the request's entity and returns an empty response,
 * while findRailReservations runs the trip-id named query and wraps each booking in a DTO.
 */
package com.dortanex.rail.impl;

import com.dortanex.rail.RailTransit;
import com.dortanex.rail.RailTransitRequest;
import com.dortanex.rail.RailTransitResponse;

import dataTransferObject.rail.RailTransitDTO;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

/**
 * Session Bean implementation class RailTransitImpl
 */
@Stateless
public class RailTransitImpl implements RailTransit {
	Logger logger = Logger.getLogger(RailTransitImpl.class);	
	@PersistenceContext
	EntityManager entityManager;
	
    @Override
    public RailTransitResponse captureRailTransit(RailTransitRequest railTransitRequest) {    	
		// The entity gets its id from the sequence and cascades its Reservation; a null request or
		// null entity makes this throw.
		entityManager.persist(railTransitRequest.getRailTransit());
    	return new RailTransitResponse(); 
    }
    
    @Override
    public List<RailTransitDTO> findRailReservations(Long tripId) {
    	List<RailTransitDTO> railTransitDTOList = new ArrayList<RailTransitDTO>();
    	try{
	    	Query findRailQuery = entityManager.createNamedQuery("RailTransit.findRailReservationByTripId");
	    	findRailQuery.setParameter(1, tripId);
	    	List<com.dortanex.rail.entity.RailTransit> railTransitList = findRailQuery.getResultList();	    	
	    	for(com.dortanex.rail.entity.RailTransit railTransit : railTransitList){
	    		RailTransitDTO railTransitDTO = new RailTransitDTO();
	    		railTransitDTO.setRailTransit(railTransit);
	    		railTransitDTOList.add(railTransitDTO);
	    	}
    	}catch(Exception e){
    		// Any query or mapping failure is logged and swallowed, so the caller gets the DTOs
    		// built before it, possibly an empty list, but never null.
    		logger.error("There was a problem creating the Rail Transit DTO: ",e);
    	}
         return railTransitDTOList;
    }
}
