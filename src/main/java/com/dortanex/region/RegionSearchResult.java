/*
 * Serialisable result of a region search: a suburb, the metropolitan area, province and country
 * that contain it, and its coordinates. Every field is an independent string set through its
 * setter.
 */
package com.dortanex.region;

import java.io.Serializable;

/**
 * A suburb found by a region search, with where it lies.
 */
public class RegionSearchResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String suburb;
	private String metropolitanArea;
	private String province;
	private String country;
	/**
	 * Latitude and longitude are kept as text exactly as supplied. Parse them before any
	 * arithmetic, and expect null when they were never set.
	 */
	private String latitude;
	private String longitude;

	public String getSuburb() {
		return suburb;
	}

	public void setSuburb(String suburb) {
		this.suburb = suburb;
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

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

}
