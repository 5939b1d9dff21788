/*
 * Computes how much more a trip's selected quotes cost than the cheapest quotes for the same
 * service availability groups. calculateMissedSavings loads the trip requirements and fetches the
 * quote response they point to. It then gives every availability group an id and places first the
 * cheapest quotes, then the selected ones, in a map keyed by the group ids their services fall in.
 * Each entry holding both quotes adds its selected-minus-cheapest fixed cost to the total, and an
 * entry missing either one clears fullCoverage. Only SELECTED_QUOTE is computed, and all amounts
 * must be in ZAR.
 */
package com.dortanex.trip.missedSavings;

import com.dortanex.approval.SelectedQuoteUris;
import com.dortanex.requisition.GetTripRequirementRequest;
import com.dortanex.requisition.NoTripRequirementsException;
import com.dortanex.requisition.TripRequirements;
import com.dortanex.requisition.UnkownTripException;
import com.dortanex.transIT.tools.util.JAXBElementUtility;
import com.dortanex.transit._2008a.Service;
import com.dortanex.transit._2008a.availability.Quote;
import com.dortanex.transit._2008a.availability.QuoteResponse;
import com.dortanex.transit._2008a.availability.ServiceAvailabilityGroup;
import com.dortanex.transit._2008a.payment.Cost;
import com.dortanex.transit._2008a.payment.CostComponent;
import com.dortanex.transit._2008a.payment.FixedCost;
import com.dortanex.trip.observations.TripDoesNotExistException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Inject;

import session.service.QuoteManager;
import session.service.exceptions.NoSuchQuoteResponse;

public class MissedSavingsCalculatorImpl implements MissedSavingsCalculator
{
	@Inject
	QuoteManager quoteManager;

	@Inject
	TripRequirements tripRequirements;

	@Override
	public CalculateMissedSavingResponse calculateMissedSavings(CalculateMissedSavingsRequest calculateMissedSavingsRequest) throws TripDoesNotExistException
	{
		// BOOKED_SERVICE comparisons are refused outright with a RuntimeException.
		if (calculateMissedSavingsRequest.getSavingsComparisonType().equals(SavingsComparisonType.BOOKED_SERVICE))
		{
			throw new RuntimeException("Service not yet able to handle missed savings calculations against booked services");
		}
		else if (calculateMissedSavingsRequest.getSavingsComparisonType().equals(SavingsComparisonType.SELECTED_QUOTE))
		{
			// Load selected quote uri of trip, load quote response, compare cheapest for each unique service availability group
			try
			{
				// Load the trip requirements of the trip
				entity.tripRequirements.TripRequirements tripRequirement = tripRequirements.getTripRequirementsForATrip(new GetTripRequirementRequest(calculateMissedSavingsRequest.getTripId())).getTripRequirements();
				// A missing quote response raises NoSuchQuoteResponse, which the last catch turns
				// into a null cost with fullCoverage false.
				QuoteResponse quoteResponse = quoteManager.retrieveQuoteResponse(tripRequirement.getQuoteResponseUri());

				// Keys are built from group ids, so any group without one gets a random UUID
				// first; this changes the loaded quote response objects.
				ensureIdExistsForEachServiceAvailabilityGroup(quoteResponse.getAvailability());

				// Maps a composite group key such as "G1:G2" to the cheapest and selected quote
				// found for it.
				Map<String, SelectedAndCheapestQuoteGroup> matchingQuotesMap = new HashMap<>();

				// 1. match cheapest of each unique service availability group
				matchQuotesToServiceAvailabilityGroup(quoteResponse.getCheapest(), matchingQuotesMap, quoteResponse, true);

				// 2. match selected quotes
				matchQuotesToServiceAvailabilityGroup(getSelectedQuotes(tripRequirement.getSelectedQuotes(), quoteResponse.getQuote()), matchingQuotesMap, quoteResponse, false);

				// 3. compare cheapest with selected for each service availability group
				BigDecimal totalMissedSavings = new BigDecimal(0);

				CalculateMissedSavingResponse calculateMissedSavingResponse = new CalculateMissedSavingResponse();
				// Example: group A has cheapest 100 and selected 130, adding 30; group B has only
				// a cheapest quote, so it adds nothing and sets fullCoverage to false.
				for (SelectedAndCheapestQuoteGroup selectedAndCheapestQuoteGroup : matchingQuotesMap.values())
				{
					if (selectedAndCheapestQuoteGroup.getCheapestQuote() != null && selectedAndCheapestQuoteGroup.getSelectedQuote() != null)
					{
						// Both quotes were checked just above, so determineMissedSavings returns a
						// number here, never null.
						totalMissedSavings = totalMissedSavings.add(determineMissedSavings(selectedAndCheapestQuoteGroup));
					}
					else
					{
						calculateMissedSavingResponse.setFullCoverage(false);
					}
				}

				Cost cost = new Cost();
				cost.setAmount(totalMissedSavings);
				// ZAR matches the currency that every fixed cost was summed in.
				cost.setCurrency("ZAR");
				calculateMissedSavingResponse.setMissedSavings(cost);
				return calculateMissedSavingResponse;

			}
			catch (UnkownTripException e)
			{
				throw new TripDoesNotExistException(calculateMissedSavingsRequest.getTripId());
			}
			catch (NoTripRequirementsException e)
			{
				throw new RuntimeException("A serious error occurred. You can not calculate missed savings for selected quotes without a trip requirements. Trip id: " + calculateMissedSavingsRequest.getTripId());
			}
			catch (NoSuchQuoteResponse noSuchQuoteResponse)
			{
				// Without a quote response nothing can be compared, so this reports a null cost
				// and partial coverage instead of failing.
				return new CalculateMissedSavingResponse(null, Boolean.FALSE);
			}
		}
		// Both current enum constants return or throw earlier, so this runs only for a value that
		// neither branch handles.
		throw new RuntimeException("Unsupported Savings comparison type");
	}

	/**
	 * Result is selected minus cheapest fixed cost and is negative when the selected quote costs
	 * less.
	 */
	private BigDecimal determineMissedSavings(SelectedAndCheapestQuoteGroup selectedAndCheapestQuoteGroup)
	{
		// TODO only using fixed cost - improve handling of controllable cost and sitting cost
		if (selectedAndCheapestQuoteGroup.getCheapestQuote() != null && selectedAndCheapestQuoteGroup.getSelectedQuote() != null)
		{
			Cost totalFixedCostOfCheapest = calculateFixedCostOfQuote(selectedAndCheapestQuoteGroup.getCheapestQuote(), "ZAR");
			Cost totalFixedCostOfSelectedQuote = calculateFixedCostOfQuote(selectedAndCheapestQuoteGroup.getSelectedQuote(), "ZAR");

			// Example: selected 1500 minus cheapest 1200 gives 300.
			BigDecimal missedSavings = totalFixedCostOfSelectedQuote.getAmount().subtract(totalFixedCostOfCheapest.getAmount());
			logger.log(Level.FINE, "Missed savings is (" + totalFixedCostOfSelectedQuote.getAmount() + " - " + totalFixedCostOfCheapest.getAmount() + ") = " + missedSavings);

			return missedSavings;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Sums only the FixedCost components; components whose cost or amount is null are skipped, and
	 * a fixed cost in any other currency throws. Example: fixed costs of 200 and 50 ZAR plus one
	 * non-fixed component give 250 ZAR; an empty component list gives 0.
	 */
	public Cost calculateFixedCostOfQuote(Quote quote, String currency)
	{
		Cost cost = new Cost();
		BigDecimal totalFixedCost = new BigDecimal(0);
		for (CostComponent costComponent : quote.getCostComponent())
		{
			if (costComponent instanceof FixedCost)
			{
				FixedCost fixedCost = (FixedCost) costComponent;
				if (fixedCost.getCost() != null && fixedCost.getCost().getAmount() != null)
				{
					if (fixedCost.getCost().getCurrency().equals(currency))
					{
						totalFixedCost = totalFixedCost.add(fixedCost.getCost().getAmount());
					}
					else
					{
						// TODO implement code that will convert to local currency so missed savings can be calculated across currencies
						throw new RuntimeException("Currency conversion not supported cannot calculate fixed cost of services across different currencies");
					}
				}
			}
		}
		cost.setAmount(totalFixedCost);
		cost.setCurrency(currency);
		return cost;
	}

	/**
	 * Returns List<Object> so the result can go through the same matcher as getCheapest().
	 * Selected URIs with no matching quote are dropped, and a quote matching several URIs is added
	 * once per match.
	 */
	private List<Object> getSelectedQuotes(List<SelectedQuoteUris> selectedQuotesURIs, List<Quote> quotes)
	{
		List<Object> selectedQuotes = new ArrayList<>();

		for (SelectedQuoteUris selectedQuoteUris : selectedQuotesURIs)
		{
			for (Quote quote : quotes)
			{
				if (quote.getUri().equals(selectedQuoteUris.getSelectedQuoteUris()))
				{
					selectedQuotes.add(quote);
				}
			}
		}

		return selectedQuotes;
	}

	private void ensureIdExistsForEachServiceAvailabilityGroup(List<ServiceAvailabilityGroup> availabilityGroups)
	{
		for (ServiceAvailabilityGroup serviceAvailabilityGroup : availabilityGroups)
		{
			if (serviceAvailabilityGroup.getId() == null)
			{
				serviceAvailabilityGroup.setId(UUID.randomUUID().toString());
			}
		}
	}

	/**
	 * isCheapest picks which slot is filled, and a later quote with the same key overwrites an
	 * earlier one. The cheapest pass runs first and creates entries; the selected pass then fills
	 * those entries or creates selected-only ones. Non-Quote objects and quotes whose services
	 * match no group are skipped.
	 */
	private void matchQuotesToServiceAvailabilityGroup(List<Object> quotes, Map<String, SelectedAndCheapestQuoteGroup> matchingQuotesMap, QuoteResponse quoteResponse, Boolean isCheapest)
	{
		for (Object quoteObject : quotes)
		{
			if (quoteObject instanceof Quote)
			{
				String sagKey = getServiceAvailabilityGroupKey((Quote) quoteObject, quoteResponse);
				if (sagKey != null)
				{
					if (matchingQuotesMap.containsKey(sagKey))
					{
						if (isCheapest)
						{
							matchingQuotesMap.get(sagKey).setCheapestQuote((Quote) quoteObject);
						}
						else
						{
							matchingQuotesMap.get(sagKey).setSelectedQuote((Quote) quoteObject);
						}
					}
					else
					{
						SelectedAndCheapestQuoteGroup selectedAndCheapestQuoteGroup = new SelectedAndCheapestQuoteGroup();
						if (isCheapest)
						{
							selectedAndCheapestQuoteGroup.setCheapestQuote((Quote) quoteObject);
						}
						else
						{
							selectedAndCheapestQuoteGroup.setSelectedQuote((Quote) quoteObject);
						}
						matchingQuotesMap.put(sagKey, selectedAndCheapestQuoteGroup);
					}
				}
			}
		}
	}

	/**
	 * Joins with ":" the id of each group that contains one of the quote's services, in order of
	 * services and then groups. Example: service s1 in G1 and s2 in G2 give "G1:G2". Returns null
	 * when no service matched.
	 */
	private String getServiceAvailabilityGroupKey(Quote quote, QuoteResponse quoteResponse)
	{
		String compositeKey = "";
		for (Service service : JAXBElementUtility.getObjectsByType(Service.class, quote.getService()))
		{
			for (ServiceAvailabilityGroup serviceAvailabilityGroup : quoteResponse.getAvailability())
			{
				for (Service availableService : serviceAvailabilityGroup.getAvailable())
				{
					if (availableService.getId().equals(service.getId()))
					{
						if(compositeKey.length() != 0)
						{
							compositeKey = compositeKey + ":";
						}
						compositeKey = compositeKey + serviceAvailabilityGroup.getId();
					}
				}
			}
		}
		return compositeKey.length() != 0 ? compositeKey : null;
	}

	/**
	 * Lets the collaborators be assigned without injection.
	 */
	public void setQuoteManager(QuoteManager quoteManager)
	{
		this.quoteManager = quoteManager;
	}

	public void setTripRequirements(TripRequirements tripRequirements)
	{
		this.tripRequirements = tripRequirements;
	}

	/**
	 * Logs each missed-savings subtraction at FINE.
	 */
	public static final Logger logger = Logger.getLogger(MissedSavingsCalculatorImpl.class.getName());
}
