/*
 * Local EJB contract that computes a trip's missed savings; it reports an unknown trip as
 * TripDoesNotExistException.
 */
package com.dortanex.trip.missedSavings;

import com.dortanex.trip.observations.TripDoesNotExistException;

import javax.ejb.Local;

@Local
public interface MissedSavingsCalculator
{
    CalculateMissedSavingResponse calculateMissedSavings(CalculateMissedSavingsRequest calculateMissedSavingsRequest) throws TripDoesNotExistException;
}
