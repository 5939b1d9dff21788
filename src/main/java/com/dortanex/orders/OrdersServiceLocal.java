/*
 * Local EJB view for moving a trip order to another company.
 */
package com.dortanex.orders;

import dataTransferObject.trip.TripDTO;

import javax.ejb.Local;

@Local
public interface OrdersServiceLocal 
{
  MoveOrderToCompanyResponse moveOrderToCompany(TripDTO tripDTO) throws UnknownTripException, UnknownCompanyException;
}
