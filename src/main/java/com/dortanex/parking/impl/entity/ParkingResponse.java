/*
 * Simple bean holding one parking reservation id, which stays null until set.
 */
package com.dortanex.parking.impl.entity;

public class ParkingResponse 
  {
    private Long parkingId;

    public ParkingResponse()
    {
    }

    public Long getParkingId()
    {
      return parkingId;
    }

    public void setParkingId(Long parkingId)
    {
      this.parkingId = parkingId;
    }
  }
