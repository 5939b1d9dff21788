/*
 * A stateless local session bean that searches stored place data by name: general geographic
 * names, cities, and company-owned points of interest. Each search builds a lowercase LIKE pattern
 * and picks a named query depending on whether an optional filter is set: feature type for names,
 * country code for the other two. It then maps the entity rows into LocationInfo objects. The city
 * and point-of-interest searches drop rows without coordinates. They also log and swallow any
 * exception, returning whatever list they had built. The methods share only the injected
 * EntityManager and the logger.
 */
package com.dortanex.location.impl;

import com.dortanex.cities.Cities;
import com.dortanex.location.FeatureType;
import com.dortanex.location.FindLocationsRequest;
import com.dortanex.location.FindLocationsResponse;
import com.dortanex.location.FindPointsOfInterestRequest;
import com.dortanex.location.FindPointsOfInterestResponse;
import com.dortanex.location.GeoName;
import com.dortanex.location.GeoPointsOfInterest;
import com.dortanex.location.LocationInfo;
import com.dortanex.location.LocationService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@Local(LocationService.class)
public class LocationServiceImp implements LocationService {

	@PersistenceContext
	EntityManager entityManager;
	

	@Override
	public FindLocationsResponse findLocations(FindLocationsRequest findLocationByNameRequest) {
		logger.fine("Finding locations for request "+findLocationByNameRequest);
		List<LocationInfo> locationInfos = new ArrayList<LocationInfo>();
		Query findRegions = null;
		
		// With a feature type set, parameter 2 takes getFeatureCode's result, which is null for
		// any type other than RAILWAY_STATION.
		if(findLocationByNameRequest.getFeatureType()!=null){
			findRegions = entityManager.createNamedQuery("GeoName.findByNameAndFeature");
			findRegions.setParameter(2, getFeatureCode(findLocationByNameRequest.getFeatureType()));
		}else{
			findRegions = entityManager.createNamedQuery("GeoName.findByName");
		}
		
		String name = "%"+findLocationByNameRequest.getName().toLowerCase()+"%";
		findRegions.setParameter(1, name.toLowerCase());
		@SuppressWarnings("unchecked")
		List<GeoName> geoNames = findRegions.getResultList();
		
		logger.fine("Found "+geoNames.size()+" locations matching your search");
		for(GeoName geoName:geoNames){
			LocationInfo locationInfo = new LocationInfo();
			// The feature type is copied from the request, not the row, so it is null for
			// unfiltered searches.
			locationInfo.setFeatureType(findLocationByNameRequest.getFeatureType());
			locationInfo.setName(geoName.getName());
			locationInfo.setLatitude(geoName.getLatitude());
			locationInfo.setLongitude(geoName.getLongitude());
			locationInfos.add(locationInfo);
		}
		
		return new FindLocationsResponse(locationInfos);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public FindLocationsResponse findSuburbs(FindLocationsRequest findLocationByNameRequest) {
		// Cities are matched by prefix: "Spring" becomes "spring%". The country code binds
		// unchanged as parameter 2.
		List<LocationInfo> locationInfoList = new ArrayList<LocationInfo>();
		try{
			// A null name throws here inside the try, so the caller gets an empty response instead
			// of an exception.
			String suburbName = findLocationByNameRequest.getName().concat("%");
			Query findSuburbs ;
			if(findLocationByNameRequest!=null && findLocationByNameRequest.getCountryCode()!=null){
				findSuburbs = entityManager.createNamedQuery("Cities.findCityByNameAndCountry");
				findSuburbs.setParameter(1, suburbName.toLowerCase());
				findSuburbs.setParameter(2, findLocationByNameRequest.getCountryCode());
			}else{
				findSuburbs = entityManager.createNamedQuery("Cities.findCityByName");
				findSuburbs.setParameter(1, suburbName.toLowerCase());
			}
			List<Cities> cities = findSuburbs.getResultList();
			for(Cities city: cities){
				// Cities missing either coordinate are skipped rather than returned with empty
				// positions.
				if(city.getLatitude()!=null && city.getLongitude()!=null){
					LocationInfo locationInfo = new LocationInfo();
					locationInfo.setName(city.getFullName());
					locationInfo.setMetropolitanArea(city.getAdm2FullName());
					locationInfo.setProvince(city.getAdm1FullName());
					// The country's printable name comes through the city's related country
					// entity.
					locationInfo.setCountry(city.getCountry().getPrintable_name());
					locationInfo.setLatitude(new BigDecimal(city.getLatitude()));
					locationInfo.setLongitude(new BigDecimal(city.getLongitude()));
					locationInfoList.add(locationInfo);
				}
			}
		}catch(Exception e){
			// Any failure is logged, and the list built so far is returned, so a response can be
			// partial when a later row fails.
			logger.log(Level.SEVERE,"There was a problem retrieving the suburbs",e);
		}
		return new FindLocationsResponse(locationInfoList);
	}

	@SuppressWarnings("unchecked")
	@Override
	public FindPointsOfInterestResponse findPointsOfInterest(FindPointsOfInterestRequest findPointsOfInterestRequest) {
		List<LocationInfo> locationInfoList = new ArrayList<LocationInfo>();
		// A missing or empty name, or a missing company id, returns an empty response without
		// querying.
		if(findPointsOfInterestRequest.getName()==null || findPointsOfInterestRequest.getName().equals("")|| findPointsOfInterestRequest.getCompanyId()==null)
			return new FindPointsOfInterestResponse(locationInfoList);
		
		try{
			// This is also a prefix match. The company id is always parameter 2, and a country
			// code, when given, is parameter 3.
			String poiName = findPointsOfInterestRequest.getName()+"%";
			Query findPointsOfInterest ;
			if(findPointsOfInterestRequest!=null && findPointsOfInterestRequest.getCountryCode()!=null){
				findPointsOfInterest = entityManager.createNamedQuery("GeoPointsOfInterest.findByNameAndCompanyIdAndCountryCode");
				findPointsOfInterest.setParameter(1, poiName.toLowerCase());
				findPointsOfInterest.setParameter(2, findPointsOfInterestRequest.getCompanyId());
				findPointsOfInterest.setParameter(3, findPointsOfInterestRequest.getCountryCode());
			}else{
				findPointsOfInterest = entityManager.createNamedQuery("GeoPointsOfInterest.findByNameAndCompanyId");
				findPointsOfInterest.setParameter(1, poiName.toLowerCase());
				findPointsOfInterest.setParameter(2, findPointsOfInterestRequest.getCompanyId());
			}
			List<GeoPointsOfInterest> geoPoints = findPointsOfInterest.getResultList();
			for(GeoPointsOfInterest geoPoint: geoPoints){
				// Points without both coordinates are left out, as in findSuburbs.
				if(geoPoint.getLatitude()!=null && geoPoint.getLongitude()!=null){
					LocationInfo locationInfo = new LocationInfo();
					locationInfo.setName(geoPoint.getName());
					locationInfo.setMetropolitanArea(geoPoint.getCity());
					locationInfo.setProvince(geoPoint.getProvince());
					locationInfo.setCountry(geoPoint.getCountry().getPrintable_name());
					locationInfo.setLatitude(new BigDecimal(geoPoint.getLatitude()));
					locationInfo.setLongitude(new BigDecimal(geoPoint.getLongitude()));
					locationInfoList.add(locationInfo);
				}
			}
		}catch(Exception e){
			// Failures are logged under the same message as the suburb search.
			logger.log(Level.SEVERE,"There was a problem retrieving the suburbs",e);
		}
		return new FindPointsOfInterestResponse(locationInfoList);
	}

	/**
	 * Only RAILWAY_STATION maps to a code, "RSTN". Every other type yields null, and a null
	 * featureType would throw, though findLocations calls this only when the type is set.
	 */
	private String getFeatureCode(FeatureType featureType) {
		if(featureType.equals(FeatureType.RAILWAY_STATION))
			return "RSTN";
		else
			return null;
	}
	
	
	
	/**
	 * This logger is an instance field, looked up once per bean instance.
	 */
	Logger logger = Logger.getLogger(LocationServiceImp.class.getName());

}
