/*
 * Carries the input to transformAccomodation: the corporate accommodation entity, the provider
 * URI, an optional GPS location and the travellers to map as participants.
 */
package com.dortanex.transit.transformation.accommodation;

import entity.Person;
import entity.accommodation.Accommodation;
import entity.location.GPSLocator;

import java.util.List;

import javax.validation.constraints.NotNull;

public class GenerateTransITAccomodationRequest {
	/**
	 * Required, because transformAccomodation reads it straight away; this matches the NotNull
	 * constraint on its getter.
	 */
	private Accommodation accommodation;
	/**
	 * Stored as the service provider's URI as given, even when it is null.
	 */
	private String accommodationProviderURI;
	/**
	 * May be null, in which case the resulting Location holds no GPS locator.
	 */
	private GPSLocator gpsLocator;
	private List<Person> travellers;
	public GenerateTransITAccomodationRequest(){}
	/**
	 * Leaves the URI, the GPS locator and the travellers null, so the transformer passes a null
	 * traveller list to the person transformer.
	 */
	public GenerateTransITAccomodationRequest(Accommodation accommodation) {
		super();
		this.accommodation = accommodation;
	}
	public GenerateTransITAccomodationRequest(Accommodation accommodation,
			String accommodationProviderURI, GPSLocator gpsLocator,
			List<Person> travellers) {
		super();
		this.accommodation = accommodation;
		this.accommodationProviderURI = accommodationProviderURI;
		this.gpsLocator = gpsLocator;
		// The list is stored through the setter as the same reference, without a copy.
		setTravellers(travellers);
	}
	/**
	 * @return the accommodation
	 */
	@NotNull
	public Accommodation getAccommodation() {
		return accommodation;
	}
	/**
	 * @param accommodation the accommodation to set
	 */
	public void setAccommodation(Accommodation accommodation) {
		this.accommodation = accommodation;
	}
	/**
	 * @return the accommodationProviderURI
	 */
	public String getAccommodationProviderURI() {
		return accommodationProviderURI;
	}
	/**
	 * @param accommodationProviderURI the accommodationProviderURI to set
	 */
	public void setAccommodationProviderURI(String accommodationProviderURI) {
		this.accommodationProviderURI = accommodationProviderURI;
	}
	/**
	 * @return the gpsLocator
	 */
	public GPSLocator getGpsLocator() {
		return gpsLocator;
	}
	/**
	 * @param gpsLocator the gpsLocator to set
	 */
	public void setGpsLocator(GPSLocator gpsLocator) {
		this.gpsLocator = gpsLocator;
	}
	/**
	 * @return the travellers
	 */
	public List<Person> getTravellers() {
		return travellers;
	}
	/**
	 * @param travellers the travellers to set
	 */
	public void setTravellers(List<Person> travellers) {
		this.travellers = travellers;
	}
	
	
	
}
