package com.dortanex.region;

import com.dortanex.transit._2008a.geographical.persistence.servicesoap.RegionDoesNotExist;

import entity.location.RegionLocator;

import java.util.List;

import javax.ejb.Local;

/**
 * The operations related to regions.
 */
@Local
public interface Regions {

    /**
     * Returns all regions.
     */
    List<Region> getAllRegions();

    /**
     * Get the region locator for the given region URI.
     *
     * @throws RegionDoesNotExist If the Region does not exist.
     */
    RegionLocator findRegionLocatorByRegionUri(String regionUri) throws RegionDoesNotExist;

}
