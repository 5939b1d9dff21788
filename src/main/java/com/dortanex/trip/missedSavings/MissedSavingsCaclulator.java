/*
 * Local EJB contract that computes a trip's missed savings, with the same signature as
 * MissedSavingsCalculator.
 */
package com.dortanex.trip.missedSavings;

import com.dortanex.trip.observations.TripDoesNotExistException;

import javax.ejb.Local;

@Local
public interface MissedSavingsCaclulator
{
    CalculateMissedSavingResponse calculateMissedSavings(CalculateMissedSavingsRequest calculateMissedSavingsRequest) throws TripDoesNotExistException;
}
