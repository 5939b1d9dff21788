/*
 * Point-in-polygon tests between GPS positions and regions, using latitude as x and longitude as
 * y. checkRegionsForNewHotel builds each region's outline in degrees from its locators and returns
 * every region that contains one point. checkAllHotelsForRegion tests the first locator of each
 * hotel against a polygon whose coordinates are in whole millionths of a degree.
 */
package com.dortanex.region;

import entity.accommodation.AccommodationProvider;
import entity.location.GPSLocator;
import entity.location.RegionLocator;

import java.awt.Polygon;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RegionUtility {
	Logger logger = Logger.getLogger(RegionUtility.class);
	
	public List<RegionLocator> checkRegionsForNewHotel(GPSLocator gpsLocator, List<RegionLocator> gpsRegionList){
		List<RegionLocator> regions = new ArrayList<RegionLocator>();		
		for(RegionLocator regionLocator : gpsRegionList){
			// Under the even-odd rule, a point inside a self-crossing outline counts as inside
			// only where an odd number of edges surround it.
			Path2D.Double regionPolygon = new Path2D.Double(Path2D.WIND_EVEN_ODD);
			for(GPSLocator gpsLocatorPolygon : regionLocator.getGpsLocators()){
				// Vertices use the raw latitude and longitude, the same space as the tested point.
				if(regionPolygon.getCurrentPoint() == null)
					regionPolygon.moveTo(gpsLocatorPolygon.getLatitude().doubleValue(), gpsLocatorPolygon.getLongitude().doubleValue());
				else
					regionPolygon.lineTo(gpsLocatorPolygon.getLatitude().doubleValue(), gpsLocatorPolygon.getLongitude().doubleValue());
			}			
			// A region with no locators leaves an empty path, which contains no point, so that
			// region is never returned.
			if(regionPolygon.getCurrentPoint() != null)
				regionPolygon.closePath();
			// A null point or null latitude skips the test for every region and gives an empty
			// list.
			if(gpsLocator != null && gpsLocator.getLatitude() != null){
				if(regionPolygon.contains(gpsLocator.getLatitude().doubleValue(), gpsLocator.getLongitude().doubleValue()))
					regions.add(regionLocator);
			}
		}		
		return regions;
	}
	
	public List<AccommodationProvider> checkAllHotelsForRegion(Polygon region, List<AccommodationProvider> accommodationProviders){
		List<AccommodationProvider> hotelsWithinRegionList = new ArrayList<AccommodationProvider>();
		try{
			for(AccommodationProvider accommodationProvider : accommodationProviders){
				if(accommodationProvider != null && accommodationProvider.getLocation() != null && accommodationProvider.getLocation().getLocators() != null
						&& accommodationProvider.getLocation().getLocators().iterator().hasNext()){
					// Only the first locator is checked, and an empty collection is skipped.
					GPSLocator gpsLocatorObject = (GPSLocator)accommodationProvider.getLocation().getLocators().iterator().next();
					if(gpsLocatorObject.getLatitude() != null && !gpsLocatorObject.getLatitude().equals("")){
						// The region's whole-number vertices are in millionths of a degree.
						if(region.contains((int)(new Double(gpsLocatorObject.getLatitude().doubleValue()) * Math.pow(10, 6)), (int)(new Double(gpsLocatorObject.getLongitude().doubleValue()) * Math.pow(10, 6))))
							hotelsWithinRegionList.add(accommodationProvider);
					}
				}
			}
		}catch(Exception e){
			// A failure such as a null longitude ends the loop, but the hotels matched before it
			// are still returned.
			logger.error("There was a problem checking all hotels for a region ", e);
		}
		return hotelsWithinRegionList;
	}
}
