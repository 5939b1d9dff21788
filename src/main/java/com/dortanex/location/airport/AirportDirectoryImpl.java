/*
 * A stateless session bean, published as a SOAP endpoint, that answers airport lookups from the
 * database. It finds the airports nearest a GPS point with a native PostGIS query, fetches one
 * airport by IATA code, or lists every airport. Each path turns rows or entities into transport
 * Airport objects. The lookup and listing paths add a GPS locator only when both coordinates are
 * present, followed by a NamedAddress that carries the country. The methods share only the
 * injected EntityManager and a static logger, and they need no call order.
 */
package com.dortanex.location.airport;

import com.dortanex.location.airport.directory.AirportProximityResult;
import com.dortanex.location.airport.directory.FindNearbyAirportsRequest;
import com.dortanex.location.airport.directory.FindNearbyAirportsResponse;
import com.dortanex.location.airport.directory.GetAirportRequest;
import com.dortanex.location.airport.directory.GetAirportResponse;
import com.dortanex.location.airport.directory.GetAllAirportsRequest;
import com.dortanex.location.airport.directory.GetAllAirportsResponse;
import com.dortanex.location.airport.directory.service.soap.AirportDirectory;
import com.dortanex.location.airport.directory.service.soap.UnknownAirport;
import com.dortanex.transit._2008a.Locator;
import com.dortanex.transit._2008a.flight.Airport;
import com.dortanex.transit._2008a.location.Distance;
import com.dortanex.transit._2008a.location.DistanceUnit;
import com.dortanex.transit._2008a.location.GPSLocator;
import com.dortanex.transit._2008a.location.NamedAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

/**
 * BARE parameter style makes each request or response object the whole SOAP body part, rather than
 * wrapping it in an operation element.
 */
@WebService(endpointInterface = "com.dortanex.location.airport.directory.service.soap.AirportDirectory", serviceName = "AirportDirectoryService", portName = "AirportDirectorySOAP", targetNamespace = "http://dortanex.com/location/airport/directory/service/soap")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@Stateless
@Local(AirportDirectory.class)
public class AirportDirectoryImpl implements AirportDirectory
{
	/**
	 * The container injects this per bean instance, and each operation uses it on its own without
	 * keeping query state between calls.
	 */
	@PersistenceContext
	EntityManager entityManager;
	
	/**
	 * Only a GPS locator produces results. Its longitude and latitude go into st_makepoint in x,y
	 * order with SRID 4326, rows are sorted by ascending sphere distance, and the limit is
	 * maxResultCount, or 1 when that is absent.
	 */
	public FindNearbyAirportsResponse findNearbyAirports(FindNearbyAirportsRequest findNearbyAirportsRequest)
	{
		
		//If we have a locator and it is a GPS locator run a query to return the nearest points
		if(findNearbyAirportsRequest.getLocator()!=null && findNearbyAirportsRequest.getLocator() instanceof GPSLocator)
		{
			//Native query so the PostGIS distance functions can be used
			Query findClosestAirportsQuery = entityManager.createNativeQuery(	  "select airportcode, airportname, ST_Distance_Sphere(location,st_setsrid(st_makepoint("+((GPSLocator)findNearbyAirportsRequest.getLocator()).getLongitude()+","+((GPSLocator)findNearbyAirportsRequest.getLocator()).getLatitude()+"),4326)) AS distance "
																			+ "from airports order by distance limit "+((findNearbyAirportsRequest.getMaxResultCount()!=null)?findNearbyAirportsRequest.getMaxResultCount().intValue():1) );
			
			// Each row is an Object[] in the select's column order: code, name, distance. The
			// index reads below depend on that order.
			@SuppressWarnings("unchecked")
			List<Object[]> queryResultsObjectArray = findClosestAirportsQuery.getResultList();

			FindNearbyAirportsResponse findNearbyAirportsResponse = new FindNearbyAirportsResponse();
			
			//Create a result object for every result
			for(Object[] result:queryResultsObjectArray)
			{
				AirportProximityResult proximityResult = new AirportProximityResult();
				
				// Proximity results carry only code and name, with no description or locators.
				Airport airport = new Airport();
				airport.setIataCode((String)result[0]);
				airport.setName((String)result[1]);
				
				// The magnitude is the meter distance divided by 1000, so 12345.0 becomes 12.345
				// km. A null distance stays null, and the cast expects the driver to return a
				// Double.
				Distance distanceFromPointToNearestAirport = new Distance();
				
				//The spherical distance from PostGIS is in meters, convert it to km
				distanceFromPointToNearestAirport.setMagnitude(((result[2]!=null)?(Double)result[2]/1000.0:null) );
				distanceFromPointToNearestAirport.setUnit(DistanceUnit.KM);
				
				proximityResult.setDistance(distanceFromPointToNearestAirport);
				proximityResult.setAirport(airport);
				// Results are appended in query order, so the nearest airport comes first.
				findNearbyAirportsResponse.getResult().add(proximityResult);
			}
			return findNearbyAirportsResponse;
		}
		else{
			// A null or non-GPS locator is logged and answered with an empty response rather than
			// a fault.
			logger.warning("Nearby airports requested for null or non-GPS locator");
			return new FindNearbyAirportsResponse();
		}
	}

	@WebMethod
	@WebResult(name = "getAirportResponse", targetNamespace = "http://dortanex.com/location/airport/directory", partName = "getAirportResponse")
	public GetAirportResponse getAirportByIATA(@WebParam(name = "getAirportRequest", targetNamespace = "http://dortanex.com/location/airport/directory", partName = "getAirportRequest") GetAirportRequest getAirportRequest)
			throws UnknownAirport
	{
		
		// getSingleResult raises NoResultException when no row matches the code, and the catch
		// below turns it into the UnknownAirport fault.
		try{
			// The request's IATA code binds to positional parameter 1 of the named query.
			entity.flight.Airport airportEntity = (entity.flight.Airport) entityManager.createNamedQuery("Airport.findByIATACode").setParameter(1, getAirportRequest.getIataCode()).getSingleResult();
			
			Airport airportTransIT = new Airport();
			airportTransIT.setIataCode(airportEntity.getAirportCode());
			airportTransIT.setName(airportEntity.getAirportName());
			airportTransIT.setDescription(airportEntity.getAirportDescription());
			
			//Add the locator information if we have it
			List<Locator> locators = new ArrayList<Locator>();
			// The GPS locator is added first, and only when both coordinates exist, so it precedes
			// the NamedAddress in the locator list.
			if(airportEntity.getLatitude()!=null && airportEntity.getLongitude()!=null)
			{
				GPSLocator gpsLocator = new GPSLocator();
				gpsLocator.setLatitude(airportEntity.getLatitude());
				gpsLocator.setLongitude(airportEntity.getLongitude());
				locators.add(gpsLocator);
			}
			
			// The NamedAddress is added even when the entity's country code is null.
			NamedAddress namedAddress = new NamedAddress();
			namedAddress.setCountry(airportEntity.getCountryCode());
			locators.add(namedAddress);
			
			//Add the locators to the airport
			airportTransIT.getLocator().addAll(locators);
			
			GetAirportResponse getAirportResponse = new GetAirportResponse();
			getAirportResponse.setAirport(airportTransIT);
			
			return getAirportResponse;

		}catch(NoResultException e)
		{
			// The fault message echoes the requested code, and the second argument is the fault
			// detail bean.
			throw new UnknownAirport("The airport with code "+getAirportRequest.getIataCode()+" does not exist.  If you are sure this code is correct please contact support.", new com.dortanex.location.airport.directory.service.UnknownAirport());
		}
		
		
	}

	
	
	@WebMethod
	@WebResult(name = "getAllAirportsRequest", targetNamespace = "http://dortanex.com/location/airport/directory", partName = "getAllAirportsRequest")
	public GetAllAirportsResponse getAllAirports(@WebParam(name = "getAllAirportsRequest", targetNamespace = "http://dortanex.com/location/airport/directory", partName = "getAllAirportsRequest") GetAllAirportsRequest getAllAirportsRequest)
	{
		// The request object is not read. Every row from Airport.findAll is mapped, and an empty
		// table gives an empty airport list.
		GetAllAirportsResponse getAllAirportsResponse = new GetAllAirportsResponse();
		List<entity.flight.Airport> airports = entityManager.createNamedQuery("Airport.findAll",entity.flight.Airport.class).getResultList();
		for(entity.flight.Airport airport:airports)
		{
			Airport airportTransIT = new Airport();
			airportTransIT.setIataCode(airport.getAirportCode());
			airportTransIT.setName(airport.getAirportName());
			airportTransIT.setDescription(airport.getAirportDescription());
			// This uses the same locator rules as getAirportByIATA, but adds each locator directly
			// to the airport instead of through a temporary list.
			if(airport.getLatitude()!=null && airport.getLongitude()!=null)
			{
				GPSLocator gpsLocator = new GPSLocator();
				gpsLocator.setLatitude(airport.getLatitude());
				gpsLocator.setLongitude(airport.getLongitude());
				airportTransIT.getLocator().add(gpsLocator);
			}
			
			NamedAddress namedAddress = new NamedAddress();
			namedAddress.setCountry(airport.getCountryCode());
			
			airportTransIT.getLocator().add(namedAddress);

			getAllAirportsResponse.getAirports().add(airportTransIT);
		}	
		return getAllAirportsResponse;
	}
	
	/**
	 * This static logger is shared by every pooled instance of the bean.
	 */
	private static final Logger logger = Logger.getLogger(AirportDirectoryImpl.class.getName());
	
}
