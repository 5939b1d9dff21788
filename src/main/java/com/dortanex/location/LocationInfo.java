/*
 * Serializable result of a location search that holds a name, a FeatureType, a metropolitan area,
 * a province, a country string and BigDecimal coordinates. It has only the implicit no-arg
 * constructor, so every field starts null and is filled through the setters.
 */
package com.dortanex.location;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A place found by a location search.
 */
public class LocationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private FeatureType featureType;
	private String metropolitanArea;
	private String province;
	/**
	 * A plain String here, not the Country entity that the persistent location types link to, so
	 * instances hold no reference to persisted entities.
	 */
	private String country;
	/**
	 * BigDecimal, the same coordinate type as GeoName, unlike the string coordinates of
	 * GeoPointsOfInterest.
	 */
	private BigDecimal latitude;
	private BigDecimal longitude;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public FeatureType getFeatureType() {
		return featureType;
	}

	public void setFeatureType(FeatureType featureType) {
		this.featureType = featureType;
	}

	public String getMetropolitanArea() {
		return metropolitanArea;
	}

	public void setMetropolitanArea(String metropolitanArea) {
		this.metropolitanArea = metropolitanArea;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

}
