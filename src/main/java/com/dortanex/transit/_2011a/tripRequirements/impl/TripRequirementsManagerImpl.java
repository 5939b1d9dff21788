/*
 * Exposes a stateless web service that stores, retrieves, updates and removes trip requirements.
 * Each trip requirements record is a corporate travel request kept under its URI and tied to a
 * Trip row through a TripRequirementsMapping. Storing builds a new Trip from the request (company,
 * order number, reason, dates, traveller, requester, cost centre, status, agency, cross-border
 * flag, SLA expiry) and persists it with its traveller map, requirements and mapping; it then logs
 * approval events, applies cost limits and subscribes the trip to the company's itinerary
 * destinations. Updating finds the Trip through the mapping and rewrites the same fields by
 * merging. Traveller and requester lookups share one chain: match by URI, then by name and e-mail
 * within the company, else create a profile.
 */
package com.dortanex.transit._2011a.tripRequirements.impl;

import com.google.gag.annotation.remark.Magic;
import com.google.gag.enumeration.MagicType;
import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.costCentre.CostCentreService;
import com.dortanex.integration.itinerary.filter.DuplicateSubscriptionException;
import com.dortanex.integration.itinerary.filter.ItineraryEventFilterAdmin;
import com.dortanex.integration.itinerary.filter.SubscribeTripToItineraryDestinationRequest;
import com.dortanex.logging.TravelEventLogger;
import com.dortanex.sla.CompanyAgencySLAs;
import com.dortanex.sla.GetRequiredFulfillmentDateTimeRequest;
import com.dortanex.sla.InsufficientInformationException;
import com.dortanex.sla.NoApplicableSLAException;
import com.dortanex.transIT.tools.contact.ContactPicker;
import com.dortanex.transIT.tools.contact.ContactPickerFactory;
import com.dortanex.transIT.tools.contact.NoSuitableCommunicationChannelFound;
import com.dortanex.transIT.tools.core.entity.EntityCounterFactory;
import com.dortanex.transIT.tools.core.entity.NameUtilities;
import com.dortanex.transit._2008a.BoundaryMatchOperator;
import com.dortanex.transit._2008a.Constraint;
import com.dortanex.transit._2008a.Entity;
import com.dortanex.transit._2008a.Itinerary;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.contact.EMail;
import com.dortanex.transit._2008a.corporate.Approval;
import com.dortanex.transit._2008a.corporate.ApprovalAction;
import com.dortanex.transit._2008a.corporate.CompanyComponentInfo;
import com.dortanex.transit._2008a.corporate.CompanyCostAllocation;
import com.dortanex.transit._2008a.corporate.CorporateTravelRequest;
import com.dortanex.transit._2008a.corporate.EventType;
import com.dortanex.transit._2008a.corporate.Order;
import com.dortanex.transit._2008a.corporate.Reason;
import com.dortanex.transit._2008a.corporate.RequestForApproval;
import com.dortanex.transit._2008a.entities.Affiliation;
import com.dortanex.transit._2008a.entities.Employment;
import com.dortanex.transit._2008a.entities.EntityWithPersonalAttributes;
import com.dortanex.transit._2008a.payment.CostAssertion;
import com.dortanex.transit._2011a.triprequirements.RemoveTripRequirementsRequest;
import com.dortanex.transit._2011a.triprequirements.RemoveTripRequirementsResponse;
import com.dortanex.transit._2011a.triprequirements.RetrieveTripRequirementsRequest;
import com.dortanex.transit._2011a.triprequirements.RetrieveTripRequirementsResponse;
import com.dortanex.transit._2011a.triprequirements.StoreTripRequirementsRequest;
import com.dortanex.transit._2011a.triprequirements.StoreTripRequirementsResponse;
import com.dortanex.transit._2011a.triprequirements.UpdateTripRequirementsRequest;
import com.dortanex.transit._2011a.triprequirements.UpdateTripRequirementsResponse;
import com.dortanex.transit._2011a.triprequirementssoap.DuplicateTripRequirements;
import com.dortanex.transit._2011a.triprequirementssoap.TripNotFound;
import com.dortanex.transit._2011a.triprequirementssoap.TripRequirementsInUse;
import com.dortanex.transit._2011a.triprequirementssoap.TripRequirementsManager;
import com.dortanex.transit.services.entity.TransITPersons;
import com.dortanex.trip.classification.ClassifyCrossBorderRequest;
import com.dortanex.trip.classification.ClassifyCrossBorderResponse;
import com.dortanex.trip.classification.TripClassifier;
import com.dortanex.trip.costLimit.ApplyTripCostLimitRequest;
import com.dortanex.trip.costLimit.NoSuchTripException;
import com.dortanex.trip.costLimit.TripCostLimitService;
import com.dortanex.trip.costLimit.impl.RemoveTripCostLimitRequest;
import com.dortanex.trip.itinerary.event.TripItineraryEventHelper;
import com.dortanex.trip.itinerary.sync.entities.ItineraryDestinationSubscriptionsEntity;
import com.dortanex.trip.itinerary.sync.subscription_destinations.CompanyDoesntExist;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptions;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptionsRequest;
import com.dortanex.trip.itinerary.sync.subscription_destinations.ItineraryDestinationSubscriptionsResponse;
import com.dortanex.trip.util.FirstServiceDatePoint;
import com.dortanex.util.collections.Collections;

import entity.Contact;
import entity.EventTypes;
import entity.Item;
import entity.Lob;
import entity.Merchants;
import entity.Person;
import entity.TravelAgency;
import entity.Trip;
import entity.TripStatus;
import entity.TripTravellerMap;
import entity.tripRequirements.TripRequirements;
import entity.tripRequirements.TripRequirementsMapping;

import java.net.URI;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.inject.Inject;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import session.approval.service.TripNotFoundException;
import session.service.AccomodationRequestServiceLocal;
import session.service.CarHireServiceLocal;
import session.service.CreateCostCentreRequest;
import session.service.FindPersonByContactDetailsRequest;
import session.service.FlightRequestServiceLocal;
import session.service.InvalidSearchCriteriaException;
import session.service.PersonDoesNotExistException;
import session.service.PersonServiceLocal;
import session.service.TravelAgencyServiceLocal;
import session.service.TravelAgentServiceLocal;
import session.service.TripServiceLocal;
import session.service.TripStatusServiceLocal;
import session.service.TripTravellerMapServiceLocal;
import session.service.UnkownCompanyException;
import session.service.UnkownOrderException;
import session.service.WorkStatusServiceLocal;
import session.service.merchant.MerchantsServiceLocal;

import utility.person.URIManager;

/**
 * Container-managed stateless bean. Each web method runs in the container's transaction, so the
 * persists, merges and removes in one call commit together. A RuntimeException thrown out of a
 * method is a system exception under EJB rules and rolls those writes back.
 */
@Stateless
@Local(TripRequirementsManager.class)
@WebService(name = "TripRequirementsManager", targetNamespace = "http://dortanex.com/transIT/2011A/tripRequirements")
public class TripRequirementsManagerImpl implements TripRequirementsManager {
	
    Logger logger = Logger.getLogger(TripRequirementsManagerImpl.class.getName());

    /**
     * Used directly for TripRequirements, TripRequirementsMapping, Trip and TripTravellerMap. It
     * also runs the named queries TripRequirementsMapping.findTripByUri,
     * TripStatus.getTripStatusByName and TripTravellerMap.findByTripId.
     */
    @PersistenceContext
    EntityManager entityManager;
    @EJB
    PersonServiceLocal personService;
    /**
     * Cost centres are Lob entities here, looked up by name and merchant id. storeTripRequirements
     * creates a missing one; updateTripRequirements refuses a missing one.
     */
    @EJB
    CostCentreService lobService;
    @EJB
    MerchantsServiceLocal merchantService;
    @EJB
    TripStatusServiceLocal tripStatusService;
    @EJB 
    WorkStatusServiceLocal workStatusService;
    @EJB 
    TravelAgentServiceLocal travelAgentService;
    @EJB
    TravelAgencyServiceLocal travelAgencyService;
    @EJB
    TripServiceLocal tripService;  
    @EJB
    TripTravellerMapServiceLocal tripTravellerMapService;
    @EJB
    FlightRequestServiceLocal flightRequestService;
    @EJB
    AccomodationRequestServiceLocal accomodationRequestService;
    @EJB
    CarHireServiceLocal carHireRequestService;  
    /**
     * Turns the required itinerary's services into the trip's start and end calendars, which both
     * store and update convert to Timestamps.
     */
    @Inject
    FirstServiceDatePoint datePointCalculator;
    @Inject
    TripClassifier tripClassifier;
    @Inject 
    TransITPersons transITPersons;
    @Inject
    TravelEventLogger travelEventLogger;    
    @Inject
    CompanyAgencySLAs companyAgencySLAs;
    /**
     * Called only from updateTripConstraints, to apply or remove the whole-trip cost limit.
     */
    @Inject
    TripCostLimitService tripCostLimitService;
    @Inject
    TripItineraryEventHelper tripItineraryEventHelper;
    /**
     * Supplies the company's itinerary destination subscriptions, which
     * subscribeCompanyToItineraryDestinations copies onto a newly stored trip through the filter
     * admin below.
     */
    @Inject
    ItineraryDestinationSubscriptions itineraryDestinationSubscriptions;
    @Inject
    ItineraryEventFilterAdmin itineraryEventFilterAdmin;
    /**
     * The uris are handled in request order, and each one is echoed into the response. Either
     * declared exception ends the call before anything is removed, so a partly accepted request
     * returns nothing. A mapped trip that find cannot load does not block removal; its mapping is
     * still queued and removed.
     */
    @WebMethod
    @WebResult(name = "removeTripRequirementsResponse", targetNamespace = "http://dortanex.com/transIT/2011A/tripRequirements", partName = "removeTripRequirementsResponse")
    public RemoveTripRequirementsResponse removeTripRequirements(RemoveTripRequirementsRequest removeTripRequirementsRequest)
    throws TripNotFound, TripRequirementsInUse {
    	//Removed with their trip mapping; as TripServiceBean.deleteTrip, only while the trip is unsubmitted.
    	//Every uri is checked before any is removed, so that a refused request changes nothing.
    	RemoveTripRequirementsResponse removeTripRequirementsResponse = new RemoveTripRequirementsResponse();
    	// Holds both mapping and requirements entities. Each uri's mappings are queued ahead of
    	// its TripRequirements, so the removal loop deletes the mappings before the record they
    	// point to.
    	List<Object> toRemove = new ArrayList<Object>();
    	for(String uri : removeTripRequirementsRequest.getUri()){
    		TripRequirements tripRequirements = entityManager.find(TripRequirements.class, uri);
    		if(tripRequirements==null)
    			throw new TripNotFound("No trip requirements with uri " + uri, new com.dortanex.transit._2011a.triprequirements.TripNotFound());
    		// Positional parameter 1 is the requirements uri. getResultList is used, so every
    		// mapping the query returns is checked, not just one.
    		Query findTripRequirementsMapping = entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri");
    		findTripRequirementsMapping.setParameter(1, uri);
    		for(TripRequirementsMapping tripRequirementsMapping : (List<TripRequirementsMapping>)findTripRequirementsMapping.getResultList()){
    			Trip trip = entityManager.find(Trip.class, tripRequirementsMapping.getTripId());
    			// Example: a mapped trip whose status name is "Authorized Unassigned" throws
    			// TripRequirementsInUse. A trip that is "unsubmitted", or missing, lets its
    			// mapping be queued. The name comparison is exact and case-sensitive.
    			if(trip!=null && !"unsubmitted".equals(trip.getTripStatus().getName()))
    				throw new TripRequirementsInUse("The trip requirements " + uri + " are in use by trip " + trip.getTrip_id(), new com.dortanex.transit._2011a.triprequirements.TripRequirementsInUse());
    			toRemove.add(tripRequirementsMapping);
    		}
    		toRemove.add(tripRequirements);
    		removeTripRequirementsResponse.getUri().add(uri);
    	}
    	// Reached only after the loop above has accepted every uri. Removal then follows queue
    	// order: per uri, mappings first, then the requirements.
    	for(Object removed : toRemove)
    		entityManager.remove(removed);
    	return removeTripRequirementsResponse;
    }

    /**
     * Only the first uri of the request is read; any others are ignored. A missing record, an
     * empty uri list or any other failure is logged and rethrown as a RuntimeException, so callers
     * get that rather than TripNotFound.
     */
    @Override
    @WebMethod
    @WebResult(name = "retrieveTripRequirementsResponse", targetNamespace = "http://dortanex.com/transIT/2011A/tripRequirements", partName = "retrieveTripRequirementsResponse")
    public RetrieveTripRequirementsResponse retrieveTripRequirements(RetrieveTripRequirementsRequest retrieveTripRequirementsRequest) throws TripNotFound {
    	
    	RetrieveTripRequirementsResponse retrieveTripRequirementsResponse = new RetrieveTripRequirementsResponse();
    	try{
    		// get(0) on an empty uri list throws. That exception lands in the catch below, the
    		// same as a missing record.
    		TripRequirements tripRequirements = entityManager.find(TripRequirements.class, retrieveTripRequirementsRequest.getUri().get(0));
    		if(tripRequirements==null) throw new TripNotFoundException();
    		retrieveTripRequirementsResponse.setCorporateTravelRequest(tripRequirements.getCorporateTravelRequest());
    	} catch(Exception e){
    		logger.log(Level.SEVERE, "There was a problem retrieving the trip requirements for this trip", e);
			throw new RuntimeException(e);
    	}
    	return retrieveTripRequirementsResponse;
    }

    /**
     * Returns null without storing anything when the request, its corporate travel request, its
     * travel or its required itinerary is null. It also returns null if the persisted trip has no
     * id. DuplicateTripRequirements and the unknown-company RuntimeException come from outside the
     * inner try. Every later failure is logged and rethrown unchecked, which rolls back the
     * partial writes.
     */
    @WebMethod
    @WebResult(name = "storeTripRequirementsResponse", targetNamespace = "http://dortanex.com/transIT/2011A/tripRequirements", partName = "storeTripRequirementsResponse")
    public StoreTripRequirementsResponse storeTripRequirements(StoreTripRequirementsRequest storeTripRequirementsRequest) 
    throws DuplicateTripRequirements {

        // Stays null unless the trip ends up with an id after persisting.
        StoreTripRequirementsResponse response = null;
        if (storeTripRequirementsRequest != null &&
			storeTripRequirementsRequest.getCorporateTravelRequest() != null  &&
			storeTripRequirementsRequest.getCorporateTravelRequest().getTravel() != null  &&
			storeTripRequirementsRequest.getCorporateTravelRequest().getTravel().getRequired() != null) {
	
        	CorporateTravelRequest corpTravReq = storeTripRequirementsRequest.getCorporateTravelRequest();
		
			Itinerary required = corpTravReq.getTravel().getRequired();
			Trip trip = new Trip();
			
			// There should only be one order associated with a corporate travel request.
			
			Order requestedOrder = !corpTravReq.getOrder().isEmpty()? corpTravReq.getOrder().iterator().next(): null;
			// With no order in the request, both the company uri and the order number are null,
			// and they are passed on as null to the lookups below.
			String companyUriFromReq = requestedOrder!=null? requestedOrder.getCompany(): null;
			String orderNumberFromReq = requestedOrder!=null? requestedOrder.getOrderNumber(): null;
			
			//Check for an existing trip with these order details
			
			try {
				// The argument order is order number, then company uri. A trip found means this
				// pair is already stored. UnkownOrderException means no trip carries that order
				// number yet, which is the normal path to creating one. An unknown company aborts
				// the call.
				Trip existing = tripService.getTripFromCompanyURIAndOrderNumber(orderNumberFromReq, companyUriFromReq);
				if(existing!=null){
					// Thrown from the try body and not caught by either clause below, so it
					// reaches the caller as the declared fault. Nothing has been written at this
					// point.
					throw new DuplicateTripRequirements("Duplicate trip requirements " +
							" (company " + companyUriFromReq + ", order number " + orderNumberFromReq ,
							new com.dortanex.transit._2011a.triprequirements.DuplicateTripRequirements());
				}
			} catch (UnkownCompanyException e) {
				// The original exception is not chained as the cause; only the company uri appears
				// in the message.
				throw new RuntimeException("Company " + companyUriFromReq + " is not known");
			} catch (UnkownOrderException e) {
				//Continue...
			}
			//Merchant
			try {
				// The merchant found here supplies the id for order-number generation, the
				// cost-centre lookup and the itinerary subscription at the end. It also supplies
				// the url used when a cost centre has to be created.
				Merchants merchant = merchantService.getCompanyByURI(companyUriFromReq);
				trip.setCompany(merchant);
				
				//Order number
				if(orderNumberFromReq!=null && !orderNumberFromReq.isEmpty()){
					trip.setTravel_order_num(orderNumberFromReq);
				} else {
					//Generate an order number
					trip.setTravel_order_num(tripService.autoGenerateOrderNumber(merchant.getMerchant_id()).toString());
					//Update the request
					requestedOrder.setOrderNumber(trip.getTravel_order_num());
					// The generated number was also written into the request's order above, so the
					// CorporateTravelRequest stored later carries it too. A later lookup by
					// company and order number can then find this trip.
					logger.fine("Set order number to generated value: " + trip.getTravel_order_num());
				}

                //See if the URI of the corporate travel request is set
				if(corpTravReq.getUri()==null || corpTravReq.getUri().isEmpty()){
	            	// The path is resolved relative to the company uri. Example with order 42: a
	            	// company path /companies/7/ gives /companies/7/corporateTravelRequest/42.
	            	// Without the trailing slash, /companies/7 gives
	            	// /companies/corporateTravelRequest/42, because the last segment is replaced.
	            	// A random UUID is used only when the trip has no order number.
	            	URL requirementsUri = new URL(new URI(companyUriFromReq).toURL(), "corporateTravelRequest/" + (trip.getTravel_order_num()!=null?trip.getTravel_order_num():UUID.randomUUID().toString()));
	            	// This uri becomes the TripRequirements key and the mapping's value, so it has
	            	// to be settled before either is built.
	            	corpTravReq.setUri(requirementsUri.toString());
				}
				
				//Reason
				Reason reason = corpTravReq.getReason();
				String tripReason = reason.getReason();
				trip.setTrip_reason(tripReason);
								
				//Event type
				EventType event = reason.getEventType();
				if(event!=null){
					try {
						// valueOf needs the event type's toString to match an EventTypes constant
						// name exactly. An unmatched name throws IllegalArgumentException, which
						// is caught below and leaves the trip without an event type; update does
						// not catch it.
						EventTypes eventType = EventTypes.valueOf(event.toString());
						trip.setEventTypes(eventType);
					} catch(java.lang.Exception e){
						logger.log(Level.WARNING, "Bad event type specified for order " + trip.getTravel_order_num() + " (ignoring)", e);
					}
				}
	
				//Creation and update date
	            Timestamp created = new Timestamp(System.currentTimeMillis());
	            // One instant serves as creation, last-update and requirement-creation time, so
	            // all three are equal on a new trip.
	            trip.setCreated(created);
	            trip.setLastUpdated(created);
	            trip.setReqCreationDate(created);
	
	            //Trip instructions
	            if(!required.getNote().isEmpty()){
					// Only the first note becomes the trip instructions. Any later notes are kept
					// only inside the stored request.
					trip.setTrip_instructions(required.getNote().get(0));
	            }
				
				//Set the start and end times
				trip.setStart_date(new Timestamp(datePointCalculator.setTripCommenceDateAccordingly(required.getService()).toGregorianCalendar().getTimeInMillis()));
				// The end date is derived from the same service list as the start date, through
				// the completion calculation. Both calendars go to epoch milliseconds before
				// becoming Timestamps.
				trip.setEnd_date(new Timestamp(datePointCalculator.setTripCompleteDateAccordingly(required.getService()).toGregorianCalendar().getTimeInMillis()));
				
				/**
				 * Trip - traveller
				 * TripTravellerMap - Traveller
				 */
				
				Person traveller = determineTraveller(corpTravReq);
				// Filled here but persisted only after the trip has an id, because the map is
				// keyed by trip id.
				TripTravellerMap tripTravellerMap = new TripTravellerMap();
	            // Without a traveller the map is still persisted later, with no person and without
	            // setPrimaryTraveller being called. The trip's traveller employment also stays
	            // unset.
	            if (traveller != null) {
					trip.setTravellerEmployee(traveller.getCurrentEmployment());
					tripTravellerMap.setPerson(traveller);
					tripTravellerMap.setPrimaryTraveller(true);
		            logger.info("Traveller for " + corpTravReq.getUri() + " is " + traveller.getPersonId());
	            } else
		            logger.log(Level.WARNING, "No traveller could be determined for CorporateTravelRequest " + corpTravReq.getUri());
				
				/**
				 * Trip - Requester
				 */
	
				Person requester = determineRequester(corpTravReq);
	            // Resolved through the same lookup chain as the traveller, using the first order's
	            // company. A null result only logs a warning and leaves requester and requester
	            // name unset.
	            if (requester != null) {
					trip.setRequester(requester);
					trip.setRequesterName(requester.getName());
		            logger.info("Requester for " + corpTravReq.getUri() + " is " + requester.getPersonId());
	            } else 
		            logger.log(Level.WARNING, "No requester could be determined for CorporateTravelRequest " + corpTravReq.getUri());
				
				/**
				 * Trip - Cost centre
				 * Item - Cost centre 
				 */
				
				Item item = new Item();
				// Starts as the empty string, so a request without cost allocations looks up, and
				// may create, a cost centre with an empty name.
				String costCentre="";
				List<CompanyCostAllocation> costAllocationList = corpTravReq.getCostAllocation();
				if(costAllocationList!=null && costAllocationList.size()>0){
					// Each allocation overwrites costCentre, so the last allocation's
					// payment-responsibility name is used, or null if it has none. Example:
					// allocations named Sales then Ops give Ops. A project reference on any
					// allocation marks the cost recoverable and sets the project number; the last
					// reference present wins.
					for(CompanyCostAllocation costAlloc : costAllocationList){
						CompanyComponentInfo companyComponentInfo = costAlloc.getPaymentResponsibility();
						costCentre = companyComponentInfo != null?companyComponentInfo.getName():null;
						if(costAlloc.getProjectReference()!=null){
						 	trip.setRecoverableCost(Boolean.TRUE);
							trip.setProjectNumber(costAlloc.getProjectReference());
						}
					}
				}
				// Looked up by name within this merchant, so the same name under another company
				// does not match.
				Lob lob = lobService.getLobByNameAndCompanyId(costCentre, merchant.getMerchant_id());
	            if(lob == null){ //Create new cost centre
	                // The new cost centre is created under the merchant's url and then reloaded by
	                // the id returned from creation, so the item holds the stored Lob.
	                lob = lobService.getLob(lobService.createCostCentre(new CreateCostCentreRequest(costCentre, null, merchant.getUrl())).getId());
	            }
				item.setCostCentre(lob);
				trip.setItem(item);

				/**
				 * Trip status 
				 */
				String tripStatusName = determineInitialStatus(corpTravReq);
			    // The status name comes from determineInitialStatus. getSingleResult throws unless
			    // exactly one TripStatus has that name, and that aborts the store through the
			    // outer catch.
			    Query findTripStatusQuery = entityManager.createNamedQuery("TripStatus.getTripStatusByName");
			    findTripStatusQuery.setParameter("name", tripStatusName);
			    TripStatus tripStatus = (TripStatus)findTripStatusQuery.getSingleResult();
				
			    
	            trip.setTripStatus(tripStatus);
	
				/**
				 * Travel agency
				 */
	            
	            	//Agency inferred from the booking agent URI
                Entity entity = corpTravReq.getDesiredBookingAgent();
	            // Only a Person booking agent without a uri is examined. Its first affiliation, if
	            // it is an Employment, gives the employer uri used to find the travel agency. A
	            // Person with a uri, or any other entity type, leaves the agency unset.
	            if(entity!=null && entity instanceof com.dortanex.transit._2008a.entities.Person){
	            	
	            	com.dortanex.transit._2008a.entities.Person personAgent = (com.dortanex.transit._2008a.entities.Person)entity;
	            	String personUri = personAgent.getUri();
	            	if(personUri==null) {
	            		//Try to determine the agent from other information:
	            		List<Affiliation> affiliations = personAgent.getAffiliation();
	            		if(affiliations!=null && !affiliations.isEmpty()){
	            			//Affiliation will hold the agent's agency if one exists
	            			Affiliation affiliation = affiliations.iterator().next();

			                // Only the first affiliation is tested; an Employment later in the
			                // list is not used.
			                if (affiliation instanceof Employment) {
				                String uri = ((Employment) affiliation).getEmployer();
				                TravelAgency travelAgency = travelAgencyService.findTravelAgencyByMerchantUri(uri);
                                trip.setTravelAgency(travelAgency);
			                }

	            		}
	            	}
		            
 		        }
	            
	            
	            /**
	             *  CrossBorder
	             */
	        	try {
	                if (corpTravReq != null &&
	        			corpTravReq.getTravel() != null  &&
	        			required != null) {
	        				// A classifier failure is only logged, without the exception, and the
	        				// trip is stored without the cross-border flag being set.
	        				ClassifyCrossBorderResponse classifyCrossBorderResponse = tripClassifier.classifyCrossBorderStatus(new ClassifyCrossBorderRequest(required));
	    	        		trip.setCrossBorder(classifyCrossBorderResponse.getCrossBorder());
	                }
	        	} catch(Exception e){
	        		logger.log(Level.WARNING, "Unable to classify cross-border status of trip: " + corpTravReq.getUri());
	        	}
	
                try {
                    // The SLA request is built from the trip as filled so far, so company, dates,
                    // status and agency must already be set at this point. With no applicable SLA,
                    // or too little information, the expiry stays unset and the store goes on.
                    trip.setSlaExpiry(companyAgencySLAs.getRequiredFulfillmentDateTime(new GetRequiredFulfillmentDateTimeRequest(trip)).getRequiredFulfillmentDateTime());
                } catch(NoApplicableSLAException e){
                    logger.log(Level.FINE,"SLA doesn't exist for company: " + merchant.getCompany_name());
                } catch(InsufficientInformationException e) {
                    logger.log(Level.WARNING,"Not enough information specified to determine the SLA for company: " + merchant.getCompany_name());
                }
	        	
				//Persist the trip
	            entityManager.persist(trip);

                // The trip id is read right after persist. The traveller map, mapping, approval
                // events, cost limits and subscriptions all key on it, so they can only follow the
                // persist.
                tripTravellerMap.setTripId(trip.getTrip_id());
                // Persisted through the service rather than this entity manager. In a store
                // without a traveller, the map carries only the trip id.
                tripTravellerMapService.persistTripTravellerMap(tripTravellerMap);
	    
	            /**
	             * Trip requirements
	             */

				TripRequirements tripRequirements = new TripRequirements();
				// The request uri is the key that removeTripRequirements, retrieveTripRequirements
				// and updateTripRequirements later find this record by.
				tripRequirements.setUri(corpTravReq.getUri());
				tripRequirements.setCorporateTravelRequest(corpTravReq);
	            
				if(storeTripRequirementsRequest.getQuoteResponse()!=null){
					tripRequirements.setQuoteResponseUri(storeTripRequirementsRequest.getQuoteResponse());
				}
				
				// Each selected quote uri is wrapped in a SelectedQuoteUris holder, in request
				// order. With a null or empty list the selected quotes are not set at all.
				List<String> quoteList = new ArrayList<String>();
				if(storeTripRequirementsRequest.getSelectedQuotes()!=null && !storeTripRequirementsRequest.getSelectedQuotes().isEmpty()){
					
					for(String quoteUri : storeTripRequirementsRequest.getSelectedQuotes()){	
						quoteList.add(quoteUri);   
					}
					List<SelectedQuoteUris> selectedQuoteUrisList = new ArrayList<SelectedQuoteUris>();
					for(String uri : quoteList){	
					   SelectedQuoteUris selectedQuoteUris = new SelectedQuoteUris();
					   selectedQuoteUris.setSelectedQuoteUris(uri);
					   selectedQuoteUrisList.add(selectedQuoteUris);
					}
					tripRequirements.setSelectedQuotes(selectedQuoteUrisList);
				}
	            entityManager.persist(tripRequirements);
		            
	            /**
	             * Trip requirements mapping
	             */
	            
        		TripRequirementsMapping tripRequirementsMapping = new TripRequirementsMapping();
        		// The mapping stores the uri trimmed, while TripRequirements keeps it as given, so
        		// a uri with surrounding spaces differs between the two records.
        		tripRequirementsMapping.setCorporateTravelRequestUri(tripRequirements.getUri().trim());
        		tripRequirementsMapping.setTripId(trip.getTrip_id());
        		entityManager.persist(tripRequirementsMapping);

        		//Log trip approval events
        		if(corpTravReq.getApprovalDetails()!=null) {
        			// Logged only when approval details exist; the same details decided the
        			// initial status above.
        			logTripApprovalEvents(trip.getTrip_id(), corpTravReq.getApprovalDetails().getAction());
        		}
        		//Add trip cost limits
        		if (corpTravReq.getTravel().getRequired() != null)
	        		updateTripConstraints(trip.getTrip_id(), corpTravReq.getTravel().getRequired().getConstraint());
	        		
				// A response is produced only when the trip has an id. The subscription step below
				// runs either way, and its exceptions propagate to the catch.
				if(trip.getTrip_id()!=null){
					response = new StoreTripRequirementsResponse();
					response.getUri().add(tripRequirements.getUri());
				}

				// Subscribe the trip to the company's itinerary destinations
				subscribeCompanyToItineraryDestinations(trip.getTrip_id(), trip.getCompany().getMerchant_id());
			} catch(Exception e){
				// Catches everything from the merchant lookup onward, including a missing status
				// and person, URI or subscription errors. Rethrowing unchecked makes the container
				// roll back the trip and related rows already written in this call.
				logger.log(Level.SEVERE, "There was a problem storing the corporate travel request", e);
				throw new RuntimeException(e);
		    } 
           	
        }

        return response;
	}

    /**
     * The trip is found through the mapping for the request's uri; getSingleResult throws if there
     * is no mapping or more than one. Compared with store, there is no null guard, missing cost
     * centres are not created, and the first order gives the order number. When the last
     * allocation lacks a project reference, recoverable cost becomes false. Every failure becomes
     * a RuntimeException after logging.
     */
    @WebMethod
    @WebResult(name = "updateTripRequirementsResponse", targetNamespace = "http://dortanex.com/transIT/2011A/tripRequirements", partName = "updateTripRequirementsResponse")
    public UpdateTripRequirementsResponse updateTripRequirements(@WebParam(name = "updateTripRequirementsRequest", targetNamespace = "http://dortanex.com/transIT/2011A/tripRequirements", partName = "updateTripRequirementsRequest") UpdateTripRequirementsRequest updateTripRequirementsRequest) 
    throws TripNotFound,  TripRequirementsInUse {

    	UpdateTripRequirementsResponse updateTripRequirementsResponse = new UpdateTripRequirementsResponse();

    	try{
    		
    		
    		//Trip
    		Query getTripRequirementsMappingQuery = entityManager.createNamedQuery("TripRequirementsMapping.findTripByUri");
    		// Positional parameter 1 is the request uri exactly as sent, while stored mappings
    		// hold the trimmed uri.
    		getTripRequirementsMappingQuery.setParameter(1, updateTripRequirementsRequest.getCorporateTravelRequest().getUri());
    		TripRequirementsMapping tripRequirementsMapping  = (TripRequirementsMapping)getTripRequirementsMappingQuery.getSingleResult();
    		
    		// If the mapped trip no longer exists, find returns null and the first setter below
    		// fails, which ends up in the catch.
    		Trip trip  =  entityManager.find(Trip.class, tripRequirementsMapping.getTripId());

    		//Order number
    		String orderNumber = "";
    		String companyName = "";
    		List<Order> orderList = updateTripRequirementsRequest.getCorporateTravelRequest().getOrder();
    		// Only the first order is read. With no order, the trip's order number becomes an
    		// empty string and the merchant is looked up with an empty company uri.
    		if(orderList!=null && orderList.size()>0){
    			orderNumber = orderList.get(0).getOrderNumber();
    			companyName = orderList.get(0).getCompany();
    		}
    		trip.setTravel_order_num(orderNumber);

    		//Merchant
    		Merchants merchant = merchantService.getCompanyByURI(companyName);
    		trip.setCompany(merchant);

    		//Reason
    		Reason reason = updateTripRequirementsRequest.getCorporateTravelRequest().getReason();
    		String tripReason = reason.getReason();
    		trip.setTrip_reason(tripReason);
    		
    		//Event type
    		EventType event = reason.getEventType();
    		// Here an event type that is null, or that matches no EventTypes constant, throws and
    		// aborts the whole update.
    		EventTypes eventType = EventTypes.valueOf(event.toString());
    		trip.setEventTypes(eventType);
    		
    		//Update date
            Timestamp updated = new Timestamp(System.currentTimeMillis());
            trip.setLastUpdated(updated);
            
            // Uses the same company-scoped lookup as store. A null result keeps the previously
            // stored requester, because nothing is cleared.
            Person requester = determineRequester(updateTripRequirementsRequest.getCorporateTravelRequest());
            if (requester != null) {
				trip.setRequester(requester);
				trip.setRequesterName(requester.getName());
	            logger.info("Requester for " + updateTripRequirementsRequest.getCorporateTravelRequest().getUri() + " is " + requester.getPersonId());
            } else 
	            logger.log(Level.WARNING, "No requester could be determined for CorporateTravelRequest " + updateTripRequirementsRequest.getCorporateTravelRequest().getUri());
            
    		//Itinerary content
    		trip.setTrip_instructions(updateTripRequirementsRequest.getCorporateTravelRequest().getTravel().getRequired().getNote().get(0));
    		
    		//Set the start and end times
    		trip.setStart_date(new Timestamp(datePointCalculator.setTripCommenceDateAccordingly(updateTripRequirementsRequest.getCorporateTravelRequest().getTravel().getRequired().getService()).toGregorianCalendar().getTimeInMillis()));
    		// Both dates are recomputed from the request's services, as on store. The instructions
    		// line above takes the first note and throws when there are none.
    		trip.setEnd_date(new Timestamp(datePointCalculator.setTripCompleteDateAccordingly(updateTripRequirementsRequest.getCorporateTravelRequest().getTravel().getRequired().getService()).toGregorianCalendar().getTimeInMillis()));
    		
    		
    		//CostCentre
    		
    		Item item = new Item();
			// Starts as null, not the empty string used on store, so with no allocations the
			// cost-centre lookup receives null.
			String costCentre = null;
			
			
			List<CompanyCostAllocation> costAllocationList = updateTripRequirementsRequest.getCorporateTravelRequest().getCostAllocation();
			if(costAllocationList!=null && costAllocationList.size()>0){
	    		// The recoverable flag and the project number follow the last allocation. An empty
	    		// or null reference sets recoverable to false and still writes that reference as
	    		// the project number. Example: references "P1" then "" end as false with "".
	    		for(CompanyCostAllocation costAlloc : costAllocationList){
					CompanyComponentInfo companyComponentInfo = costAlloc.getPaymentResponsibility();
					costCentre = companyComponentInfo != null?companyComponentInfo.getName():null;
					if (costAlloc.getProjectReference()!=null && !costAlloc.getProjectReference().equals("")) {
					    trip.setRecoverableCost(Boolean.TRUE);
					}
					else trip.setRecoverableCost(Boolean.FALSE);
	    			trip.setProjectNumber(costAlloc.getProjectReference());
				}
	    	}
			
			
			// Only an existing cost centre of this merchant is accepted; a missing one throws
			// below and rolls back the update.
			Lob lob = lobService.getLobByNameAndCompanyId(costCentre, merchant.getMerchant_id());
            if(lob == null){
                throw new RuntimeException("Cost centre '" + costCentre + "' does not exist, and a valid cost centre is required.");
            }
			item.setCostCentre(lob);
    		trip.setItem(item);
    		
			/**
			 * Travel agency
			 */
    		
        	//Agency inferred from the booking agent URI
            Entity entity = updateTripRequirementsRequest.getCorporateTravelRequest().getDesiredBookingAgent();
            // Same inference as on store. When no agency can be inferred, the trip keeps the
            // agency it already had.
            if(entity!=null && entity instanceof com.dortanex.transit._2008a.entities.Person){
            	
            	com.dortanex.transit._2008a.entities.Person personAgent = (com.dortanex.transit._2008a.entities.Person)entity;
            	String personUri = personAgent.getUri();
            	if(personUri==null) {
            		//Try to determine the agent from other information:
            		List<Affiliation> affiliations = personAgent.getAffiliation();
            		if(affiliations!=null && !affiliations.isEmpty()){
            			//Affiliation will hold the agent's agency if one exists
            			Affiliation affiliation = affiliations.iterator().next();
           			
		                if (affiliation instanceof Employment) {
			                String uri = ((Employment) affiliation).getEmployer();
			                TravelAgency travelAgency = travelAgencyService.findTravelAgencyByMerchantUri(uri);
                            trip.setTravelAgency(travelAgency);
		                }

            		}
            	}

                                
 		        }

			try{
						
				// Recomputed from the updated trip, so a change of company, dates or agency can
				// move the SLA expiry. A failed lookup keeps the old expiry.
				trip.setSlaExpiry(companyAgencySLAs.getRequiredFulfillmentDateTime(new GetRequiredFulfillmentDateTimeRequest(trip)).getRequiredFulfillmentDateTime());
				
			} catch(NoApplicableSLAException e){
                logger.log(Level.FINE,"SLA doesn't exist for company: " + trip.getCompany().getCompany_name());
            } catch(InsufficientInformationException e) {
                logger.log(Level.WARNING,"Not enough information specified to determine the SLA for company: " + trip.getCompany().getCompany_name());
            }
			// The trip came from find and is managed in this persistence context. The traveller
			// employment and cross-border flag set after this merge are therefore still written
			// when the transaction commits.
			entityManager.merge(trip);	
			
			
			// Trip Traveller Map
			
    		Query findTripTravellerMap = entityManager.createNamedQuery("TripTravellerMap.findByTripId");
    		findTripTravellerMap.setParameter(1, trip.getTrip_id());
    		Person traveller = determineTraveller(updateTripRequirementsRequest.getCorporateTravelRequest());
    		// Exactly one traveller map must exist for the trip; otherwise getSingleResult throws
    		// and the update is rolled back.
    		TripTravellerMap tripTravellerMap = (TripTravellerMap)findTripTravellerMap.getSingleResult();
    		
            if (traveller != null) {
				trip.setTravellerEmployee(traveller.getCurrentEmployment());
				tripTravellerMap.setPerson(traveller);
				tripTravellerMap.setPrimaryTraveller(true);
	            logger.info("Traveller for " + updateTripRequirementsRequest.getCorporateTravelRequest().getUri() + " is " + traveller.getPersonId());
            } else
	            logger.log(Level.WARNING, "No traveller could be determined for CorporateTravelRequest " + updateTripRequirementsRequest.getCorporateTravelRequest().getUri());
            
            // Re-asserts the existing trip id. Without a traveller, the map keeps its previous
            // person.
            tripTravellerMap.setTripId(trip.getTrip_id());
            entityManager.merge(tripTravellerMap);
            
    		// Looked up by the untrimmed request uri. The whole stored request is then replaced by
    		// the incoming one.
    		TripRequirements tripRequirements  = entityManager.find(TripRequirements.class, updateTripRequirementsRequest.getCorporateTravelRequest().getUri());
	
    		tripRequirements.setCorporateTravelRequest(updateTripRequirementsRequest.getCorporateTravelRequest());
            if(updateTripRequirementsRequest.getQuoteResponse()!=null){
				tripRequirements.setQuoteResponseUri(updateTripRequirementsRequest.getQuoteResponse());
			}
			
			// A non-null list replaces the selection in order. A null list clears it to an empty
			// list, whereas store leaves the selection unset.
			if(updateTripRequirementsRequest.getSelectedQuotes()!=null){
			    
				List<String> quoteList = new ArrayList<String>();
				for(String quoteUri : updateTripRequirementsRequest.getSelectedQuotes()){	
					quoteList.add(quoteUri);   
				}
				List<SelectedQuoteUris> selectedQuoteUrisList = new ArrayList<SelectedQuoteUris>();
				for(String uri : quoteList){	
				   SelectedQuoteUris selectedQuoteUris = new SelectedQuoteUris();
				   selectedQuoteUris.setSelectedQuoteUris(uri);
				   selectedQuoteUrisList.add(selectedQuoteUris);
				}
				tripRequirements.setSelectedQuotes(selectedQuoteUrisList);
				
			} else {
				tripRequirements.setSelectedQuotes(new ArrayList<SelectedQuoteUris>());
			}
 		
 			try{
 		
                if (updateTripRequirementsRequest.getCorporateTravelRequest() != null  &&
                    	updateTripRequirementsRequest.getCorporateTravelRequest().getTravel() != null  &&
                    	updateTripRequirementsRequest.getCorporateTravelRequest().getTravel().getRequired() != null) {
			        	// Classification failures are logged with the exception, and the trip
			        	// keeps its previous cross-border value.
			        	ClassifyCrossBorderResponse classifyCrossBorderResponse = tripClassifier.classifyCrossBorderStatus(new ClassifyCrossBorderRequest(updateTripRequirementsRequest.getCorporateTravelRequest().getTravel().getRequired()));
					    trip.setCrossBorder(classifyCrossBorderResponse.getCrossBorder());
                }
                
 			} catch(Exception e){
 				logger.log(Level.WARNING, "Unable to classify this trip.", e);
	        }

		    // Merged after the cross-border step, which affects only the trip; the requirements
		    // changes were made above.
		    entityManager.merge(tripRequirements);        		
	  
            // With no constraints, updateTripConstraints removes any existing cost limit, so an
            // update that drops the limit clears it.
            if(updateTripRequirementsRequest.getCorporateTravelRequest().getTravel().getRequired()!=null)
            	updateTripConstraints(trip.getTrip_id(), updateTripRequirementsRequest.getCorporateTravelRequest().getTravel().getRequired().getConstraint());

        		
    		// Rewritten with the trimmed uri and the same trip id, so the mapping stays keyed as
    		// store left it.
    		tripRequirementsMapping.setCorporateTravelRequestUri(updateTripRequirementsRequest.getCorporateTravelRequest().getUri().trim());
    		tripRequirementsMapping.setTripId(trip.getTrip_id());
    		entityManager.merge(tripRequirementsMapping);
    		
    		updateTripRequirementsResponse.getUri().add(tripRequirements.getUri());

    	}  catch(Exception e){
			logger.log(Level.SEVERE, "There was a problem updating the corporate travel request", e);				
			throw new RuntimeException(e);
	    }  

        return updateTripRequirementsResponse;
	}
    
    private String determineInitialStatus(CorporateTravelRequest corpTravReq){
    	// A non-null first Approval among the approval actions gives "Authorized Unassigned".
    	// Approval details without one, or no details at all, give "unsubmitted", the only status
    	// under which removeTripRequirements allows removal.
    	return corpTravReq.getApprovalDetails()!=null && Collections.getFirst(corpTravReq.getApprovalDetails().getAction(), Approval.class)!=null?"Authorized Unassigned":"unsubmitted";
    }

	/**
	 * 
	 * @param tripId appropriate trip ID to log event against
	 * @param events
	 */
	private void logTripApprovalEvents(Long tripId, List<ApprovalAction> events) {
		
		// Nothing is logged without a trip id or a list of actions.
		if(tripId==null || events==null){
			return;
		}
		
		// Example: three actions all stamped at instant T are logged at T+1, T+2 and T+3
		// milliseconds, so their order survives even with equal timestamps.
		long add = 1;
		
		for(ApprovalAction evt : events){

            String actorName = NameUtilities.renderName(evt.getEntity());
			String actorRef = null;
			// Only the first Employment affiliation of an entity with personal attributes is read.
			// Example: employee number 123 gives the suffix "(Employee 123)".
			Employment employment = evt.getEntity() != null && evt.getEntity() instanceof EntityWithPersonalAttributes?
				Collections.getFirst(((EntityWithPersonalAttributes)evt.getEntity()).getAffiliation(), Employment.class):
				null;
			if(employment!=null && employment.getEmployeeNumber()!=null){
				actorRef = "(Employee " + employment.getEmployeeNumber() + ")";
			}
			Date occurredAt = evt.getDateTime()!=null? evt.getDateTime().toGregorianCalendar().getTime(): null;

            //Offset each event by an increasing number of milliseconds so that the events keep their order
            occurredAt.setTime(occurredAt.getTime() + add++);

			String evtType = null;
			String evtDetail = null;
			
			// Actions that are neither RequestForApproval nor Approval are still passed to the
			// logger, with a null type and a null detail.
			if(evt instanceof RequestForApproval){
				evtType = "APPROVAL REQUESTED";
				evtDetail = "Approval requested by " + actorName;
			} else if (evt instanceof Approval){
				evtType = "APPROVED";
				evtDetail = "Approved by " + actorName;
			}
			
			if(evtDetail!=null && actorRef!=null)
				evtDetail+= " " + actorRef;

			// Logged against the trip with no further reference, at the offset time.
			travelEventLogger.logEvent(evtType, evtDetail, tripId, null, occurredAt);
		}
    }

    /**
     * The company uri comes from the first order, so a request without orders gives null and
     * determineInternallyStoredPerson returns null. The requestor is cast to the transit Person
     * type, so any other entity type throws ClassCastException.
     */
    private Person determineRequester(CorporateTravelRequest corpTravReq) {
    	
		//Determine the company (if any) for the requesting person
		String companyUri = !corpTravReq.getOrder().isEmpty()? corpTravReq.getOrder().iterator().next().getCompany(): null;
		com.dortanex.transit._2008a.entities.Person requester = corpTravReq != null? (com.dortanex.transit._2008a.entities.Person)corpTravReq.getRequestor(): null;

		return determineInternallyStoredPerson(requester, companyUri);
	}

    /**
     * Walks the services in order, and the canonical Person participants of each. Every
     * participant goes through determineInternallyStoredPerson, so a profile may be matched or
     * created for each of them. Only the first non-null result becomes the primary traveller.
     */
    private Person determineTraveller(CorporateTravelRequest corpTravReq) {

    	Itinerary required = corpTravReq.getTravel().getRequired();
    	//Determine the company (if any) for the travelling person
		String companyUri = !corpTravReq.getOrder().isEmpty()? corpTravReq.getOrder().iterator().next().getCompany(): null;

		Person primary = null;
		
		if(!required.getService().isEmpty()){
			
			//The first participant with a stored profile becomes the primary traveller
			for(Service service : required.getService()){
				
				for(com.dortanex.transit._2008a.entities.Person participant : EntityCounterFactory.getInstance().getEntityCounter()
						.getCanonicalEntities(service.getParticipant(), com.dortanex.transit._2008a.entities.Person.class)){

					//TODO Determine if the requester and traveller are different. If so, determine the supervisor
					Person storedProfile = determineInternallyStoredPerson(participant, companyUri);

					if(primary==null && storedProfile!=null){
						primary = storedProfile;
					}
				
				}
					 
			}
			
		}
		
		return primary;
	}
    
	/**
	 * 
	 * @param p
	 * @param companyUri
	 * @return Either a {@link Person} or null
	 */
	@Magic(type=MagicType.WHITE)
	private Person determineInternallyStoredPerson(com.dortanex.transit._2008a.entities.Person p, String companyUri) {
		
		// Tries three steps in order: an exact URI match, then a name-and-e-mail match within the
		// company, then a new profile employed by the company. After a match or a creation, the
		// transit person's uri is rewritten to the internal person URI, so the stored request
		// refers to that profile. Returns null when the person or company is missing, or when
		// creation fails.
		if(p==null || companyUri==null){
			return null;
		}
		
    	try{
    		//Try the most specific method first
			logger.fine("Attempting exact URI match from: " + p.getUri());
    		return personService.findPersonByURI(p.getUri());
    		
		} catch(PersonDoesNotExistException e){
    		
    		//Try to generate some details from the transIT object
			try {
				logger.fine("Attempting details-based lookup for: " + p);
				Person match = findByDetailMatch(p, companyUri);
				// Written back so that a later lookup of the same transit person succeeds at the
				// exact-URI step.
				p.setUri(URIManager.generatePersonURI(match.getPersonId()));
				return match;
			} catch (PersonDoesNotExistException e1){
				
				logger.fine("Creating new profile corresponding to: " + p);
				
				//Change the company stored in any of the employment records in case it is different
				boolean empFound=false;
				// Every Employment affiliation has its employer replaced by the order's company
				// before the profile is built.
				for(Affiliation affiliation : p.getAffiliation()){
					if(affiliation instanceof Employment){
						((Employment)affiliation).setEmployer(companyUri);
						empFound=true;
					}
				}
				
				//If no employment records exist, create one
				if(!empFound){
					// Guarantees the new profile carries an employment with this company, which
					// the company-scoped detail search relies on next time.
					Employment employment = new Employment();
					employment.setEmployer(companyUri);
					p.getAffiliation().add(employment);
				}
				
	    		// Converted from the transit person after the affiliation changes above, so those
	    		// changes are carried into the new profile.
	    		Person toPersist = transITPersons.createPersonFromTransITPerson(p);
	    		try {
					Person created = personService.createPerson(toPersist, null);
					p.setUri(URIManager.generatePersonURI(created.getPersonId()));
					return created;
				} catch (Exception e2) {
					// A creation failure is logged and swallowed, and the method falls through to
					// return null.
					logger.log(Level.SEVERE,"Failed to create p profile", e2);
				}
			}
    	}
		
		return null;
    }
    
    /**
     * 
     * @param p
     * @return {@link Person}
     * @throws PersonDoesNotExistException
     * @todo Can factor out the partial match method
     */
	private Person findByDetailMatch(com.dortanex.transit._2008a.entities.Person p, String companyUri) throws PersonDoesNotExistException {

		// Needs a non-empty first name and surname and a non-empty primary e-mail. Otherwise
		// PersonDoesNotExistException sends the caller on to profile creation. The search is
		// limited to people employed by the company, and with several matches the first one is
		// taken after a warning.
		ContactPicker picker = ContactPickerFactory.getInstance().getContactPicker();

		if(p==null || p.getName() == null || 
				p.getName().getFirstName()==null || p.getName().getFirstName().isEmpty() ||
				p.getName().getSurName()==null || p.getName().getSurName().isEmpty()){
			throw new PersonDoesNotExistException("Insufficient details provided to perform details-based match");
		}
		EMail mail = null;
		
	    // When no suitable channel is found, mail stays null and the else branch below throws
	    // PersonDoesNotExistException.
	    try {
			mail = picker.pickPrimaryContact(p.getContact(), 
					EMail.class, "http://en.wikipedia.org/wiki/Employment");
		} catch (NoSuitableCommunicationChannelFound e) {
		}
		
		if(mail!=null && mail.getAddress()!=null && !mail.getAddress().isEmpty()){

			// Names and e-mail are trimmed before matching, so stray spaces in the request do not
			// prevent a match.
			Contact template = new Contact();
			template.setFname(p.getName().getFirstName().trim());
			template.setSname(p.getName().getSurName().trim());
			template.setEmail(mail.getAddress().trim());

			FindPersonByContactDetailsRequest req = new FindPersonByContactDetailsRequest();
            req.setTemplate(template);

			if (companyUri != null)
				req.getEmployedByAnyOf().add(companyUri);

			try {
				List<Person> results = personService.findPersonByContactDetails(req);

				if(results.size()>1){
					logger.warning("More than one person matches details-based search for: " + template);
				}
				
				if(results.isEmpty()){
					throw new PersonDoesNotExistException(String.format("No person matches firstname=%s, lastname=%s, email=%s for company %s", template.getFname(), template.getSname(), template.getEmail(), req.getEmployedByAnyOf()));
				}

				return results.iterator().next();
			} catch (InvalidSearchCriteriaException e) {
				// Invalid criteria escape as an unchecked exception, which skips the caller's
				// profile-creation fallback.
				throw new RuntimeException(e);
			}
		} else {
			throw new PersonDoesNotExistException("Insufficient details provided to perform details-based match");
		}
	}

	/**
	 * Only AT_MOST cost assertions whose target is null or an Itinerary count. Each qualifying one
	 * with a positive amount is applied in turn. Constraints with none qualifying leave any
	 * existing limit untouched. A null or empty collection removes any limit.
	 */
	private void updateTripConstraints(Long tripId, Collection<? extends Constraint> constraints) {
		
    	if(constraints!=null && !constraints.isEmpty()){
    		for(Constraint constraint : constraints){

                //TODO: Consider trip-level constraints, and not just itinerary-level constraints

                //Cost limits specified for the complete trip are those that are linked to the itinerary
                if(constraint.getRequirement() instanceof CostAssertion &&
                    BoundaryMatchOperator.AT_MOST.equals(((CostAssertion)constraint.getRequirement()).getMatch()) &&
                    (constraint.getTarget() == null || constraint.getTarget() instanceof Itinerary)){

                        CostAssertion costAssertion = (CostAssertion)constraint.getRequirement();

                        // Example: an amount of 0 or -5, or a missing cost, logs a warning and
                        // applies nothing.
                        if (costAssertion.getCost() != null && costAssertion.getCost().getAmount() != null &&
                                costAssertion.getCost().getAmount().doubleValue() > 0)
                            try{
                                tripCostLimitService.applyTripCostLimit(new ApplyTripCostLimitRequest(tripId, costAssertion.getCost().getAmount()));
                            } catch(NoSuchTripException e){
                                logger.log(Level.SEVERE,"Unable to apply total cost limit for non-existent trip " + tripId, e);
                            } 
                        else logger.warning("Invalid cost limit specified for trip " + tripId + ": Requires non-null, positive cost to be specified");
                }
            }
        } else
            //Remove any existing trip cost limit
            try{
                // Runs whenever no constraints were given, so a trip that never had a limit also
                // goes through the removal call.
                logger.fine("Removing any possibly-existing total cost limit for trip " + tripId);
                tripCostLimitService.removeTripCostLimit(new RemoveTripCostLimitRequest(tripId));
            } catch(NoSuchTripException e){
                logger.log(Level.SEVERE,"Unable to remove possibly-existing total cost limit for trip " + tripId, e);
            }
	}

    /**
     * On trip creation, create the company subscription to the associated itinerary event subscriptions
     *
     * @param tripId
     * @param companyId
     */
    private void subscribeCompanyToItineraryDestinations(Long tripId, Long companyId) {

        // Every itinerary destination the company subscribes to gets a subscription line for the
        // trip. A DuplicateSubscriptionException ends the loop, so destinations after the
        // duplicate are not reached. A missing company is logged at FINE, and other exceptions
        // propagate to storeTripRequirements.
        try {
            ItineraryDestinationSubscriptionsResponse itineraryDestinationSubscriptionsResponse =
                    itineraryDestinationSubscriptions.retrieveCompanyItineraryDestinationSubscriptions(new ItineraryDestinationSubscriptionsRequest(companyId));
            // A null response means no destinations, and nothing is subscribed.
            if (itineraryDestinationSubscriptionsResponse != null) {
                for (ItineraryDestinationSubscriptionsEntity subscriptionsEntity : itineraryDestinationSubscriptionsResponse.getSubscriptionsEntities()) {
                    // subscribe the trip to the company's itinerary destinations by adding a line item to the
                    // trip itinerary event subscription table
                    SubscribeTripToItineraryDestinationRequest subscribeTripToItineraryDestinationRequest = new SubscribeTripToItineraryDestinationRequest();
                    subscribeTripToItineraryDestinationRequest.setTrip_id(tripId);
                    subscribeTripToItineraryDestinationRequest.setItineraryDestination(subscriptionsEntity.getItineraryDestination());
                    itineraryEventFilterAdmin.subscribeTripToItineraryDestination(subscribeTripToItineraryDestinationRequest);
                }
            }
        } catch (DuplicateSubscriptionException dupe) {
            // The trip is already subscribed; ignore
        } catch (CompanyDoesntExist companyDoesntExist) {
            logger.log(Level.FINE, companyDoesntExist.getMessage());
        }
    }
}
