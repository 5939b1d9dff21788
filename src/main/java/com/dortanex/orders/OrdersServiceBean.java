/*
 * Reassigns an existing trip to a different company. It checks that both ids are given, loads the
 * trip through a named query and the company by primary key, then sets the trip's company and
 * persists it. Missing ids and an unknown company surface as checked exceptions. A trip the query
 * cannot find becomes an unchecked RuntimeException.
 */
package com.dortanex.orders;

import dataTransferObject.trip.TripDTO;

import entity.Merchants;
import entity.Trip;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(OrdersServiceLocal.class)
public class OrdersServiceBean implements OrdersServiceLocal
{
  @PersistenceContext
  EntityManager entityManager;
          
  @Override
  public MoveOrderToCompanyResponse moveOrderToCompany(TripDTO tripDTO) throws UnknownTripException, UnknownCompanyException
  {
    if(tripDTO.getCompanyId() == null)
    {
      throw new UnknownCompanyException("The new company must be specified.");
    }
    
    if(tripDTO.getTripId() == null)
    {
      throw new UnknownTripException("The trip must be specified");
    }
    
    try
    {
      Query findTripByTripId = entityManager.createNamedQuery("Trip.findByTripId");
      // The query uses positional parameter 1, so the named query must bind the trip id at ?1.
      findTripByTripId.setParameter(1, new Long(tripDTO.getTripId()));

      Trip trip = (Trip) findTripByTripId.getSingleResult();
      Merchants company = entityManager.find(Merchants.class, new Long(tripDTO.getCompanyId()));
      // find returns null rather than throwing for a missing key, hence this explicit check. The
      // exception is checked, so the NoResultException handler below does not catch it and it
      // propagates unchanged.
      if(company == null)
      {
        throw new UnknownCompanyException("The company with id: " + tripDTO.getCompanyId() + " doesn't exist.");
      }
      trip.setCompany(company);
      entityManager.persist(trip);
      
      return new MoveOrderToCompanyResponse();
      
    }catch(NoResultException ex){
      logger.log(Level.SEVERE, "The order can't be moved to the new company as either the company with id: " + tripDTO.getCompanyId() + " or the trip with id " + tripDTO.getTripId() + " doesn't exist.", ex.getMessage());     
      throw new RuntimeException("The order can't be moved to the new company as either the company with id: " + tripDTO.getCompanyId()  + " or the trip with id " + tripDTO.getTripId() + " doesn't exist.");
    }
  }
  
  Logger logger = Logger.getLogger(OrdersServiceBean.class.getName());
  
}
