/*
 * Gathers observations for a trip from every available ObservationProducer. It first confirms the
 * trip exists through the trip service, turning UnknownTrip into TripDoesNotExistException. It
 * then calls each producer in turn with a fresh request holding the same trip id and role, and
 * appends that producer's observations to a single response. A producer that throws is logged and
 * skipped, so the others still contribute.
 */
package com.dortanex.trip.observations.impl;

import com.dortanex.trip.observations.GetTripObservationsRequest;
import com.dortanex.trip.observations.GetTripObservationsResponse;
import com.dortanex.trip.observations.TripDoesNotExistException;
import com.dortanex.trip.observations.TripObservations;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;

import session.service.TripServiceLocal;
import session.service.UnknownTrip;

@Stateless
@Local(TripObservations.class)
public class TripObservationsImpl implements TripObservations
{

	@Override
	public GetTripObservationsResponse getTripObservations(GetTripObservationsRequest _getTripObservationsRequest) throws TripDoesNotExistException
	{
		// make sure trip exists
		try
		{
			// The returned trip is discarded; the call only serves to raise UnknownTrip for an
			// unknown id before any producer runs.
			tripServiceLocal.getTrip(_getTripObservationsRequest.getTripId());

			// now get ask each adpator for observations

			GetTripObservationsResponse getTripObservationsResponse = new GetTripObservationsResponse();
			// @Any makes the Instance cover every ObservationProducer bean whatever its
			// qualifiers, so adding a producer needs no change here.
			Iterator<ObservationProducer> ite = observationAdaptors.iterator();
			while (ite.hasNext())
			{
				// Catching per producer keeps one failure, such as the missed-savings producer
				// rejecting a non-Requester role, from discarding observations already gathered
				// from the rest.
				try
				{
					ObservationProducer observationAdapter = ite.next();
					GetTripObservationsResponse getTripObservationsRsp = observationAdapter.makeTripObservations(new GetTripObservationsRequest(_getTripObservationsRequest.getTripId(),
							_getTripObservationsRequest.getObserverRole()));
					if (logger.isLoggable(Level.FINE))
					{
						logger.fine("Obtained observations from " + observationAdapter + " for trip " + _getTripObservationsRequest.getTripId() + ": " + getTripObservationsRsp.getObservations());
					}
					getTripObservationsResponse.getObservations().addAll(getTripObservationsRsp.getObservations());
				}
				catch (Exception e)
				{
					logger.log(Level.SEVERE, "Error occurred getting observations from an adaptor for trip " + _getTripObservationsRequest.getTripId() + " (ignoring)", e);
				}
			}
			return getTripObservationsResponse;

		}
		catch (UnknownTrip e)
		{
			logger.log(Level.SEVERE, "Attempted to get observations about a trip that does not exist.  The requested trip id is " + _getTripObservationsRequest.getTripId() + ".");
			throw new TripDoesNotExistException(_getTripObservationsRequest.getTripId());
		}

	}

	public void setObservationAdaptors(Instance<ObservationProducer> observationAdaptors)
	{
		this.observationAdaptors = observationAdaptors;
	}

	public void setTripServiceLocal(TripServiceLocal tripServiceLocal)
	{
		this.tripServiceLocal = tripServiceLocal;
	}

	@Inject
	@Any
	Instance<ObservationProducer> observationAdaptors;

	@Inject
	TripServiceLocal tripServiceLocal;

	private static final Logger logger = Logger.getLogger(TripObservationsImpl.class.getName());
}
