/*
 * Turns a missed-savings calculation into at most one trip observation. makeTripObservations
 * accepts only the Requester role and asks the injected calculator for missed savings measured
 * against the selected quote. It returns a Warning observation only when the amount exceeds the
 * threshold, and an empty response otherwise. createMessage builds the warning text, and any
 * failure along the way is logged and rethrown as a RuntimeException carrying the trip id.
 */
package com.dortanex.trip.observations.impl;

import com.dortanex.trip.missedSavings.CalculateMissedSavingResponse;
import com.dortanex.trip.missedSavings.CalculateMissedSavingsRequest;
import com.dortanex.trip.missedSavings.MissedSavingsCalculator;
import com.dortanex.trip.missedSavings.SavingsComparisonType;
import com.dortanex.trip.observations.GetTripObservationsRequest;
import com.dortanex.trip.observations.GetTripObservationsResponse;
import com.dortanex.trip.observations.ObservationLevel;
import com.dortanex.trip.observations.ObserverRole;
import com.dortanex.trip.observations.TripDoesNotExistException;
import com.dortanex.trip.observations.TripObservation;

import java.math.BigDecimal;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Stateless;
import javax.inject.Inject;

@Stateless
public class MissedSavingsProducer implements ObservationProducer
{

	@Override
	public GetTripObservationsResponse makeTripObservations(GetTripObservationsRequest _getTripObservationsRequest) throws TripDoesNotExistException
	{
		try
		{
			// Any other role fails here; the catch below also wraps this exception, so the caller
			// sees it with the trip id attached.
			if (!_getTripObservationsRequest.getObserverRole().equals(ObserverRole.Requester))
			{
				throw new RuntimeException("The role " + _getTripObservationsRequest.getObserverRole() + " is not supported but this producer.");
			}

			CalculateMissedSavingResponse calculateMissedSavingResponse = missedSavingsCalulator.calculateMissedSavings(new CalculateMissedSavingsRequest(_getTripObservationsRequest
					.getTripId(), SavingsComparisonType.SELECTED_QUOTE));
			// A null saving or amount yields no observation, and the comparison is strict: with
			// threshold 50, an amount of 50 gives nothing while 50.01 gives a warning.
			if (calculateMissedSavingResponse.getMissedSavings() != null && calculateMissedSavingResponse.getMissedSavings().getAmount() != null
					&& calculateMissedSavingResponse.getMissedSavings().getAmount().compareTo(missedSavingsThreshold) > 0)
			{
				return new GetTripObservationsResponse(new TripObservation(createMessage(calculateMissedSavingResponse), ObservationLevel.Warning));
			}
			else
			{
				return new GetTripObservationsResponse();
			}

		}
		catch (Exception e)
		{
			logger.log(Level.SEVERE, "there was a problem calculating the missed savings for trip with id " + _getTripObservationsRequest.getTripId(), e);
			throw new RuntimeException("there was a problem calculating the missed savings for trip with id " + _getTripObservationsRequest.getTripId(), e);
		}
	}

	public String createMessage(CalculateMissedSavingResponse _calculateMissedSavingResponse)
	{
		// Partial coverage adds "at least " before the currency and a closing note about the
		// partial calculation; full coverage with currency EUR and amount 75 reads "Your missed
		// saving for this trip is EUR 75."
		return "Your missed saving for this trip is " + (!_calculateMissedSavingResponse.getFullCoverage() ? "at least " : "") + _calculateMissedSavingResponse.getMissedSavings().getCurrency()
			+ " " + _calculateMissedSavingResponse.getMissedSavings().getAmount()
			+ (!_calculateMissedSavingResponse.getFullCoverage() ? ". Please note that we could not calculate the missed savings across all service/s so this represents a partial calculation." : ".");
	}

	public void setMissedSavingsCalulator(MissedSavingsCalculator missedSavingsCalulator)
	{
		this.missedSavingsCalulator = missedSavingsCalulator;
	}

	public void setMissedSavingsThreshold(BigDecimal missedSavingsThreshold)
	{
		this.missedSavingsThreshold = missedSavingsThreshold;
	}

	@Inject
	MissedSavingsCalculator missedSavingsCalulator;

	/**
	 * Defaults to zero, so any positive missed saving produces a warning unless the setter changes
	 * it.
	 */
	private BigDecimal missedSavingsThreshold = new BigDecimal(0);

	private static final Logger logger = Logger.getLogger(MissedSavingsProducer.class.getName());
}
