/*
 * Local session-bean contract for storing one rail booking and listing a trip's rail bookings as
 * DTOs.
 */
package com.dortanex.rail;

import dataTransferObject.rail.RailTransitDTO;

import java.util.List;

import javax.ejb.Local;

@Local
public interface RailTransit {
	public RailTransitResponse captureRailTransit(RailTransitRequest request);

	List<RailTransitDTO> findRailReservations(Long tripId);
}
