/*
 * Local EJB contract for listing a trip's parking as DTOs and for creating, cancelling, updating
 * and fetching one parking reservation described by a ParkingRequest.
 */
package com.dortanex.parking.impl.entity;

import dataTransferObject.parking.ParkingDTO;

import java.util.List;

import javax.ejb.Local;

@Local
public interface ParkingServiceLocal 
{
  List<ParkingDTO> findParkingDTOsByTripId(Long tripId);
    
  void persistParkingReservation(ParkingRequest parkingRequest);
  
  void removeParkingReservation(ParkingRequest parkingRequest);
  
  void updateParkingReservation(ParkingRequest parkingRequest);
  
  Parking retrieveParkingReservation(ParkingRequest parkingRequest);
}
