/*
 * Stateless EJB that reads, removes and creates or updates a trip's cost limit through the
 * injected EntityManager. getTripCostLimit is the shared entry point: it rejects unknown trip ids
 * with NoSuchTripException, then runs the named query and turns a missing row into an empty
 * response. removeTripCostLimit and applyTripCostLimit both start by calling it, so they inherit
 * the same trip check and act on whatever limit it found.
 */
package com.dortanex.trip.costLimit.impl;

import com.dortanex.trip.costLimit.ApplyTripCostLimitRequest;
import com.dortanex.trip.costLimit.ApplyTripCostLimitResponse;
import com.dortanex.trip.costLimit.NoSuchTripException;
import com.dortanex.trip.costLimit.TripCostLimit;
import com.dortanex.trip.costLimit.TripCostLimitService;

import entity.Trip;

import java.util.Calendar;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

@Stateless
@Local(TripCostLimitService.class)
public class TripCostLimitServiceImpl implements TripCostLimitService {

	@PersistenceContext
	EntityManager entityManager;
	
	@Override
	public GetTripCostLimitResponse getTripCostLimit(
			GetTripCostLimitRequest getTripCostLimitRequest) throws NoSuchTripException{
		
		//see if we can find the trip
		Trip trip = entityManager.find(Trip.class, getTripCostLimitRequest.getTripId());
		
		//if we have no trip then bail out
		if(trip == null){
			throw new NoSuchTripException();
		}
		
		// getSingleResult throws NoResultException when the query finds no row, so the catch below
		// is how "no limit yet" is detected; a NonUniqueResultException for several rows is not
		// caught and propagates.
		try{
			return new GetTripCostLimitResponse(
				(TripCostLimit)entityManager
					.createNamedQuery("TripCostLimit.findByTripId")
					.setParameter("tripId", getTripCostLimitRequest.getTripId())
					.getSingleResult());

		}catch(NoResultException noResultException){
			//the trip has no cost limit yet
			return new GetTripCostLimitResponse();
		}
	}

	@Override
	public RemoveTripCostLimitResponse removeTripCostLimit(
			RemoveTripCostLimitRequest removeTripCostLimitRequest) throws NoSuchTripException{

		GetTripCostLimitResponse getTripCostLimitResponse =
				getTripCostLimit(new GetTripCostLimitRequest(removeTripCostLimitRequest.getTripId()));
		
		// The limit came from a query in the same persistence context, so it is a managed entity
		// that remove can delete; with no limit, removal is a no-op and still succeeds.
		if(getTripCostLimitResponse.getTripCostLimit() != null){
			//remove it
			entityManager.remove(getTripCostLimitResponse.getTripCostLimit());
		}		
					
		return new RemoveTripCostLimitResponse();
	}
	
	@Override
	public ApplyTripCostLimitResponse applyTripCostLimit(
			ApplyTripCostLimitRequest applyTripCostLimitRequest) throws NoSuchTripException{
		
		GetTripCostLimitResponse getTripCostLimitResponse =
				getTripCostLimit(new GetTripCostLimitRequest(applyTripCostLimitRequest.getTripId()));

		TripCostLimit tripCostLimit = null;
		
		// A new limit needs its created time and owning trip set once; an existing limit keeps its
		// original created time and trip.
		if( getTripCostLimitResponse.getTripCostLimit() == null){
			
			//create the cost limit and save it
			tripCostLimit = new TripCostLimit();
			tripCostLimit.setCreated(Calendar.getInstance());
			
			//look up the trip the limit belongs to
			Trip trip = entityManager.find(Trip.class, applyTripCostLimitRequest.getTripId());
			//make sure we found the trip model
			if(trip == null){
				throw new NoSuchTripException();
			}
			tripCostLimit.setTrip(trip);
		}else{
			tripCostLimit = getTripCostLimitResponse.getTripCostLimit();
		}
		
		// Both paths overwrite the amount and refresh lastUpdatedAt, so applying twice updates one
		// limit instead of creating a second.
		tripCostLimit.setAmount(applyTripCostLimitRequest.getAmount());
		tripCostLimit.setLastUpdatedAt(Calendar.getInstance());
		// merge inserts the new entity or updates the existing one; the managed copy it returns is
		// not needed here.
		entityManager.merge(tripCostLimit);

		
		return new ApplyTripCostLimitResponse();
	}
}
