package com.dortanex.trip.cost.impl;

import com.dortanex.transIT.tools.util.JAXBElementUtility;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.trip.cost.EstimateTripCostFromSelectedQuotesRequest;
import com.dortanex.trip.cost.EstimateTripCostFromSelectedQuotesResponse;
import com.dortanex.trip.cost.TripCostCalculator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Stateless bean that totals the fixed costs of the selected quotes and tracks which requested
 * services those quotes cover.
 */
@Stateless
@Local(TripCostCalculator.class)
public class TripCostCalculatorImpl implements TripCostCalculator {

	/**
	 * The result is complete only when every requested service is matched by a selected quote that
	 * has at least one priced FixedCost.
	 */
	@Override
	public EstimateTripCostFromSelectedQuotesResponse estimateTripCostFromSelectedQuotes(
			EstimateTripCostFromSelectedQuotesRequest estimateTripCostFromSelectedQuotesRequest) {
		
		// by default we return an estimated trip cost of zero
		BigDecimal estimatedTripCost = new BigDecimal("0.00");
		
		// A null request, a null quote response or an empty availability list yields an incomplete
		// result with a cost of 0.00.
		if(estimateTripCostFromSelectedQuotesRequest != null 
			&& estimateTripCostFromSelectedQuotesRequest.getQuoteResponse() != null
			&& !estimateTripCostFromSelectedQuotesRequest.getQuoteResponse().getAvailability().isEmpty()){
						
			//instantiate a list of services requested
			//we will remove from this list of "missing"
			//services as we find our quotes with the same
			//service requested
			List<Service>requestedServices = new ArrayList<Service>();
			
			//now loop over service availability
			for(ServiceAvailabilityGroup sag : estimateTripCostFromSelectedQuotesRequest.getQuoteResponse().getAvailability()){
				// One entry per availability group, so a service requested twice appears twice and
				// needs two matching selections to clear.
				requestedServices.add(sag.getRequested());
			}
				
			//get our quotes
			for(Quote selectedQuote : estimateTripCostFromSelectedQuotesRequest.getSelectedQuotes()){
				
				//here we track whether or not we found a price so that
				//we know if we should remove from the list of requested
				//services
				boolean hasFixedCostAmount = false;
				//find our fixed cost for this quote.  If we don't find a fixed cost
				//then this quote is invalid and should be ignored.
				for(CostComponent selectedQuoteCost : selectedQuote.getCostComponent()){
					// Every FixedCost with a cost is added, so a quote carrying 10.00 and 5.50
					// contributes 15.50.
					if(selectedQuoteCost instanceof FixedCost){
						FixedCost selectedQuoteTotalAmount = (FixedCost)selectedQuoteCost;
						if(selectedQuoteTotalAmount.getCost() != null){
							hasFixedCostAmount = true;
							//add this amount to the total
							estimatedTripCost = estimatedTripCost.add(selectedQuoteTotalAmount.getCost().getAmount());									
						}	
					}
				}
				
				// A quote with no priced FixedCost leaves its services in the missing list.
				if(hasFixedCostAmount){
					//now determine which service names we need to remove from 
					//the passed in availability criteria
					//first, get the list of services selected by the user from this quote
					for(Service selectedService : JAXBElementUtility.getObjectsByType(
							Service.class, selectedQuote.getService())){
						// List.remove drops only the first equal entry, and removing null when no
						// group matched leaves the list unchanged.
						requestedServices.remove(determineRequestedServiceFromSelectedService(selectedService
								, estimateTripCostFromSelectedQuotesRequest.getQuoteResponse()));
					}
				}
			}
			
			//finally return the resulting data
			return new EstimateTripCostFromSelectedQuotesResponse((requestedServices.size()==0), estimatedTripCost, requestedServices);
		
		}else{
			return new EstimateTripCostFromSelectedQuotesResponse(false,estimatedTripCost);							
		}				
		
		
	}
	
	/**
	 * Returns the requested service of the first availability group offering a service with the
	 * same URI as the selection. Services with a null URI never match.
	 */
	private Service determineRequestedServiceFromSelectedService(Service selectedService, QuoteResponse quoteResponse){
				
		//loop over service availability groups
		for(ServiceAvailabilityGroup serviceAvailabilityGroup : quoteResponse.getAvailability()){
			//now loop over available services in this group
			for(Service service : serviceAvailabilityGroup.getAvailable()){
				//we found a matching service...
				if(service.getUri() != null
					&& service.getUri().equals(selectedService.getUri())){
					//and we can return the request criteria 
					//for the requested service
					//for matching
					return serviceAvailabilityGroup.getRequested();
				}
			}
		}
		// No group offered this service.
		return null;
	}
	
	private static final Logger logger = Logger.getLogger(TripCostCalculatorImpl.class.getName());

}
