/*
 * Plain serializable holder with one String per column of the row, so coordinates, rating and
 * contact details all stay text, and any parsing or checking is left to the code that reads it.
 * Each property has a plain getter and setter with no logic, which lets a bean binder fill an
 * instance one column at a time. An instance built with the default constructor has every field
 * null.
 */
package com.dortanex.accommodationprovider.loading.batch;

import java.io.Serializable;

/**
 * One hotel row of the accommodation CSV file, as the Smooks configuration binds it.
 */
public class FlattenedHotel implements Serializable {

	/**
	 * A fixed serial version keeps serialized rows readable by a recompiled class, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String name;
	private String supplierCode;
	private String supplier;
	/**
	 * All of the hotel's photos arrive as one string, and this class does not split it.
	 */
	private String photos;
	/**
	 * Latitude and longitude stay text, with no check that they are numbers or within range.
	 */
	private String latitude;
	private String longitude;
	private String description;
	/**
	 * Rating is also text, so comparing two ratings compares characters: "10" sorts before "9".
	 */
	private String rating;
	private String telephone;
	private String fax;
	private String countyISO;
	private String email;
	private String website;
	/**
	 * The address comes in four separate street fields, each stored exactly as read.
	 */
	private String streetAddress;
	private String streetCity;
	private String streetPostal;
	private String streetProvince;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getCountyISO() {
		return countyISO;
	}

	public void setCountyISO(String countyISO) {
		this.countyISO = countyISO;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getStreetAddress() {
		return streetAddress;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public String getStreetCity() {
		return streetCity;
	}

	public void setStreetCity(String streetCity) {
		this.streetCity = streetCity;
	}

	public String getStreetPostal() {
		return streetPostal;
	}

	public void setStreetPostal(String streetPostal) {
		this.streetPostal = streetPostal;
	}

	public String getStreetProvince() {
		return streetProvince;
	}

	public void setStreetProvince(String streetProvince) {
		this.streetProvince = streetProvince;
	}

}
