/*
 * Serializable search criteria for locations: a name fragment plus a FeatureType and a country
 * code, set through the three-argument constructor or the setters.
 */
package com.dortanex.location;

import java.io.Serializable;

/**
 * Finds places by a part of their name, optionally of one feature type or in one country.
 */
public class FindLocationsRequest implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * May be left null; the class itself neither requires nor checks any of its three fields.
	 */
	private FeatureType featureType;
	private String countryCode;

	public FindLocationsRequest() {
		super();
	}

	public FindLocationsRequest(String name, FeatureType featureType, String countryCode) {
		super();
		this.name = name;
		this.featureType = featureType;
		this.countryCode = countryCode;
	}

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

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

}
