/*
 * Stateless persistence service for parking reservations linked to trips. It lists a trip's
 * parking wrapped in ParkingDTOs, and creates, cancels, edits and reads single Parking entities
 * taken from a ParkingRequest. The create, cancel and update methods log any failure and rethrow
 * it wrapped in a RuntimeException, which in a container-managed EJB rolls back the transaction.
 * The trip lookup instead logs the failure and returns what it has gathered.
 */
package com.dortanex.parking.impl.entity;

import dataTransferObject.parking.ParkingDTO;

import entity.BookingEngine;
import entity.ResStatusTable;

import java.util.ArrayList;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;

@Stateless
public class ParkingServiceBean implements ParkingServiceLocal
{
  private static final Logger logger = Logger.getLogger(ParkingServiceBean.class);
  
  @PersistenceContext
  EntityManager em;
    
  @Override
  public List<ParkingDTO> findParkingDTOsByTripId(Long tripId) 
  {
    List<ParkingDTO> parkingDTOList = new ArrayList<ParkingDTO>();
    
    try 
    {
      Query findParkingQuery = em.createNamedQuery("Parking.findParkingByTripId");
      // Positional parameter 1 must match the trip id placeholder of the named query. A failure
      // here or while mapping returns whatever DTOs were already added, possibly none.
      findParkingQuery.setParameter(1, tripId);    

      List<Parking> parkingList = findParkingQuery.getResultList();
      
      for (Parking parking : parkingList) 
      {
        ParkingDTO parkingDTO = new ParkingDTO();
        
        parkingDTO.setParking(parking);
        parkingDTOList.add(parkingDTO);
      }

    }
    catch (Exception e) 
    {
      logger.error("There was a problem creating the parkingDTO: ", e);
    }

    return parkingDTOList;
  }
  
  @Override
  public void persistParkingReservation(ParkingRequest parkingRequest) 
  {
    try 
    {
      // The status and booking engine on the incoming parking are replaced by managed instances
      // looked up by their keys, so persist links to existing rows instead of treating them as new
      // objects. A key with no matching row sets the reference to null.
      ResStatusTable statusTable = em.find(ResStatusTable.class, parkingRequest.getParking().getStatus().getResStatus());
      parkingRequest.getParking().setStatus(statusTable);
      
      BookingEngine bookingEngine = em.find(BookingEngine.class, parkingRequest.getParking().getReservation().getBookingEngine().getEngineID());
      parkingRequest.getParking().getReservation().setBookingEngine(bookingEngine);

      em.persist(parkingRequest.getParking());
    }
    catch (Exception e) 
    {
      logger.error("There was a problem persisting the parking reservation: ", e);
      throw new RuntimeException(e);
    }
  }

  @Override
  public void removeParkingReservation(ParkingRequest parkingRequest)
  {
    try 
    {
      // The reservation is not deleted: its status becomes the ResStatusTable row with key 2 and
      // the entity is merged.
      ResStatusTable cancelStatusTable = em.find(ResStatusTable.class, 2);
      
      Parking parking = em.find(Parking.class, parkingRequest.getParking().getParkingId());
      parking.setStatus(cancelStatusTable);
      em.merge(parking);
    }
    catch (Exception e) 
    {
      logger.error("There was a problem cancelling the parking reservation: ", e);
      throw new RuntimeException(e);
    }
  }

  @Override
  public void updateParkingReservation(ParkingRequest parkingRequest) 
  {
    try
    {
      // A null request, or a request without parking, is silently ignored.
      if (parkingRequest != null && parkingRequest.getParking() != null) 
      {
        // find returns null when no parking has this id, which fails below as removal does.
        Parking parking = em.find(Parking.class, parkingRequest.getParking().getParkingId());
        // Only these ten fields are copied onto the managed entity; status, reservation and other
        // attributes keep their stored values.
        parking.setServiceProvider(parkingRequest.getParking().getServiceProvider());
        parking.setReservationNumber(parkingRequest.getParking().getReservationNumber());
        parking.setDropOffDateTime(parkingRequest.getParking().getDropOffDateTime());
        parking.setCollectionDateTime(parkingRequest.getParking().getCollectionDateTime());
        parking.setManufacturer(parkingRequest.getParking().getManufacturer());
        parking.setModelName(parkingRequest.getParking().getModelName());
        parking.setDescription(parkingRequest.getParking().getDescription());
        parking.setLicenseRegistration(parkingRequest.getParking().getLicenseRegistration());
        parking.setParkingCost(parkingRequest.getParking().getParkingCost());
        parking.setFacility(parkingRequest.getParking().getFacility());
        
        em.merge(parking);
      }
    }
    catch (Exception e) 
    {
      logger.error("There was a problem updating the parking reservation: ", e);
      throw new RuntimeException(e);
    }
  }

  @Override
  public Parking retrieveParkingReservation(ParkingRequest parkingRequest) 
  {
    // Returns null when no parking has the given id; the request and its parking must be non-null.
    return em.find(Parking.class, parkingRequest.getParking().getParkingId());
  }
}
