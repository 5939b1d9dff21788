/*
 * A stateless EJB that looks up trip requirements and their link to trips through the persistence
 * context. Each lookup first resolves a TripRequirementsMapping, either by trip id or by corporate
 * travel request URI. It then loads the trip-requirements entity by that URI, or passes the
 * mapping's trip id to the trip service. The entity manager comes from the container or from
 * setEntityManager. No per-call state is kept beyond these injected services.
 */
package com.dortanex.requisition;

import com.dortanex.approval.SelectedQuoteUris;

import entity.Trip;
import entity.tripRequirements.TripRequirementsMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.approval.service.TripNotFoundException;
import session.service.TripServiceLocal;

@Stateless
@Local (TripRequirements.class)
public class TripRequirementsImpl implements TripRequirements 
{
    Logger logger = Logger.getLogger(TripRequirementsImpl.class.getName());
    //--------------------------------------------------
    // Services
    //--------------------------------------------------
    @PersistenceContext
    EntityManager entityManager;

    @Inject
    TripServiceLocal tripServiceLocal;

    @Override
    public GetTripRequirementResponse getTripRequirement(GetTripRequirementRequest request) {

    	// The mapping is found by primary key using the trip id, so this lookup relies on the
    	// mapping's key being the trip id.
    	TripRequirementsMapping tripRequirementsMapping = entityManager.find(TripRequirementsMapping.class, request.getTripId());
    	
        // A missing mapping, or a mapping with no URI, gives an empty response instead of an
        // exception. The second find can still return null, and that null then ends up inside the
        // response.
        if(tripRequirementsMapping != null && tripRequirementsMapping.getCorporateTravelRequestUri() != null){
        	return new GetTripRequirementResponse(entityManager.find(entity.tripRequirements.TripRequirements.class, tripRequirementsMapping.getCorporateTravelRequestUri()));
        }
        else{
        	return new GetTripRequirementResponse();
        }
    }
    
    @Override
    @Deprecated
    public TripRequirementsResponse retrieveTripRequirements(TripRequirementsRequest tripRequirementsRequest) throws Exception
    {
        TripRequirementsResponse tripRequirementsResponse = new TripRequirementsResponse();
        
        try
        {
            // The URI is the entity's primary key. A miss throws TripNotFoundException, which the
            // catch below turns into a RuntimeException.
            entity.tripRequirements.TripRequirements tripRequirements = entityManager.find(entity.tripRequirements.TripRequirements.class, tripRequirementsRequest.getTripRequirementsUri());
            
            if(tripRequirements == null)
                throw new TripNotFoundException();
            
            Query findTripReqMapping = entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri");
            
            findTripReqMapping.setParameter(1, tripRequirements.getUri());
            
            List<TripRequirementsMapping> tripRequirementsMappings = findTripReqMapping.getResultList();
            
            // Only the first mapping's trip id is used. With no mapping, the response's trip id
            // stays null.
            if(tripRequirementsMappings != null & tripRequirementsMappings.size() > 0)
            {
                tripRequirementsResponse.setTripId(tripRequirementsMappings.get(0).getTripId());   
            }
            
            tripRequirementsResponse.setTripRequirements(tripRequirements);
            tripRequirementsResponse.setQuoteResponseUri(tripRequirements.getQuoteResponseUri());
            tripRequirementsResponse.setCorporateTravelRequest(tripRequirements.getCorporateTravelRequest());
            
            // Runs inside the try, so a failure while copying the quote URIs is also logged and
            // rethrown unchecked.
            createSelectedQuotesList(tripRequirementsResponse, tripRequirements.getSelectedQuotes());
        }
        catch(Exception e)
        {
        	// Every failure, including the not-found case, is logged with the requested URI and
        	// rethrown as a RuntimeException wrapping the cause. The body therefore never throws a
        	// checked exception despite its throws clause.
        	logger.severe("There was a problem retrieving the trip requirements for this trip: " + tripRequirementsRequest.getTripRequirementsUri() + " - Error: " + e);
            throw new RuntimeException(e);
        }
    
        return tripRequirementsResponse;
    }

    @Override
    public GetTripRequirementsResponse getTripRequirementsForATrip(GetTripRequirementRequest request) throws UnkownTripException, NoTripRequirementsException {


        Query findTripReqMapping = entityManager.createNamedQuery("TripRequirementsMapping.findTripByTripId");
        findTripReqMapping.setParameter(1, request.getTripId());
        List<TripRequirementsMapping> tripRequirementsMappings = findTripReqMapping.getResultList();
        // Exactly one mapping is expected. Zero throws NoTripRequirementsException, and more than
        // one is reported as an inconsistent state through a RuntimeException.
        if(tripRequirementsMappings.size() == 0){
            throw new NoTripRequirementsException("Could not find requirements", request.getTripId());
        }else if(tripRequirementsMappings.size() > 1){
            throw new RuntimeException("Trip has multiple trip requirements which should not be possible.  Trip id " + request.getTripId());
        }else{
            // A mapping with no URI is treated like a missing entity. Both cases lead to the same
            // NoTripRequirementsException below.
            entity.tripRequirements.TripRequirements tripRequirements = tripRequirementsMappings.get(0).getCorporateTravelRequestUri() == null ? null : entityManager.find(entity.tripRequirements.TripRequirements.class, tripRequirementsMappings.get(0).getCorporateTravelRequestUri());
            if(tripRequirements == null){
                throw new NoTripRequirementsException("Could not find requirements", request.getTripId());
            }
            // The corporate travel request is taken from the loaded entity itself, not looked up
            // separately.
            return new GetTripRequirementsResponse(tripRequirements, tripRequirements.getCorporateTravelRequest());
        }

    }

    @Override
    public String getTripIdForTripRequirements(String corporateTravelRequestUri) throws UnknownTripRequirementsException {
        try{
            // getSingleResult throws when zero or several mappings match. The catch turns that,
            // and any other failure, into UnknownTripRequirementsException carrying only the URI,
            // without the original cause.
            TripRequirementsMapping mapping = (TripRequirementsMapping) entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri")
                    .setParameter(1, corporateTravelRequestUri)
                    .getSingleResult();
            // A mapping without a trip id returns null rather than throwing.
            return mapping.getTripId() != null ? mapping.getTripId().toString() : null;

        }catch (Exception e){
            throw new UnknownTripRequirementsException(corporateTravelRequestUri);
        }

    }

    @Override
    public Trip getTripForTripRequirements(String corporateTravelRequestUri) throws UnknownTripRequirementsException {
        try{
            TripRequirementsMapping mapping = (TripRequirementsMapping) entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri")
                    .setParameter(1, corporateTravelRequestUri)
                    .getSingleResult();
            // Failures inside the trip service are also caught below and reported as
            // UnknownTripRequirementsException, so callers cannot tell a missing mapping from a
            // trip-service error.
            return tripServiceLocal.getTrip(mapping.getTripId());

        }catch (Exception e){
            throw new UnknownTripRequirementsException(corporateTravelRequestUri);
        }
    }

    // Appends to the response's existing list rather than replacing it, so calling this twice
    // duplicates entries. An empty input adds nothing.
    private void createSelectedQuotesList(TripRequirementsResponse tripRequirementsResponse, List<SelectedQuoteUris> selectedQuoteUris)
    {
        List<String> selectedQuotes = new ArrayList<String>();
        for(SelectedQuoteUris selectedQuoteUri : selectedQuoteUris)
        {
            selectedQuotes.add(selectedQuoteUri.getSelectedQuoteUris()); 
        }
        
        tripRequirementsResponse.getSelectedQuotes().addAll(selectedQuotes);
    }
    
    // Lets code running outside the container supply the entity manager that injection would
    // otherwise provide.
    public void setEntityManager(EntityManager entityManager) {
    	this.entityManager = entityManager;
    }
}
