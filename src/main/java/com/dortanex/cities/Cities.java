/*
 * Maps a city row as a JPA entity keyed by ufi, with names, administrative divisions, coordinates
 * stored as strings, population figures and a link to its Country. Two named queries look cities
 * up by a LIKE match on fullNameNd, and one of them also filters by country code. Both rank
 * results by population and then adm2Population, with nulls last. The mapping annotations sit on
 * the getters, so the provider reads and writes through these accessors.
 */
package com.dortanex.cities;

import entity.Country;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;

/**
 * Both queries take the LIKE pattern as ?1 without adding wildcards, so callers supply any %
 * themselves. The country filter lowers both sides, so the code in ?2 matches in any case. The
 * most populous city comes first.
 */
@Entity(name = "Cities")
@NamedQueries({ @NamedQuery(name = "Cities.findCityByNameAndCountry", query = "select o from Cities o, Country c where o.country.country_code=c.country_code and o.fullNameNd like ?1 and lower(c.country_code) = lower(?2) order by o.population desc nulls last ,o.adm2Population desc nulls last"),
		@NamedQuery(name = "Cities.findCityByName", query = "select o from Cities o, Country c where o.country.country_code=c.country_code and o.fullNameNd like ?1 order by o.population desc nulls last ,o.adm2Population desc nulls last") })
public class Cities {

	private Integer region;
	private String subRegion;
	private String ufi;
	private String uni;
	private String dsg;
	private String ccFpis;
	private Country country;
	private String fullName;
	private String fullNameNd;
	private String sortName;
	private String adm1;
	private String adm1FullName;
	private String adm2;
	private String adm2FullName;
	private String latitude;
	private String longitude;
	private Integer population;
	private Integer adm2Population;
	private Integer timeZone;

	// JPA needs this no-argument constructor to create instances when loading rows.
	public Cities() {
	}

	public Integer getRegion() {
		return this.region;
	}

	public void setRegion(final Integer region) {
		this.region = region;
	}

	public String getSubRegion() {
		return this.subRegion;
	}

	public void setSubRegion(final String subRegion) {
		this.subRegion = subRegion;
	}

	// Placing @Id on the getter selects property access for the whole entity, so mapping
	// annotations added to fields would be ignored.
	@Id
	public String getUfi() {
		return this.ufi;
	}

	public void setUfi(String ufi) {
		this.ufi = ufi;
	}

	public String getUni() {
		return this.uni;
	}

	public void setUni(String uni) {
		this.uni = uni;
	}

	public String getDsg() {
		return this.dsg;
	}

	public void setDsg(String dsg) {
		this.dsg = dsg;
	}

	// Joined through the cc_iso column. Only refresh cascades to the Country, so persisting or
	// removing a city leaves the country row untouched.
	@OneToOne(cascade = CascadeType.REFRESH, targetEntity = Country.class)
	@JoinColumn(name = "cc_iso")
	public Country getCountry() {
		return this.country;
	}

	public void setCountry(final Country country) {
		this.country = country;
	}

	@Column(name = "cc_fpis")
	public String getCcFpis() {
		return this.ccFpis;
	}

	public void setCcFpis(String ccFpis) {
		this.ccFpis = ccFpis;
	}

	@Column(name = "full_name")
	public String getFullName() {
		return this.fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	@Column(name = "full_name_nd")
	public String getFullNameNd() {
		return this.fullNameNd;
	}

	public void setFullNameNd(String fullNameNd) {
		this.fullNameNd = fullNameNd;
	}

	@Column(name = "sort_name")
	public String getSortName() {
		return this.sortName;
	}

	public void setSortName(String sortName) {
		this.sortName = sortName;
	}

	// Getters without @Column, such as this one, map to a column named after the property by the
	// provider's default.
	public String getAdm1() {
		return this.adm1;
	}

	public void setAdm1(String adm1) {
		this.adm1 = adm1;
	}

	@Column(name = "adm1_full_name")
	public String getAdm1FullName() {
		return this.adm1FullName;
	}

	public void setAdm1FullName(String adm1FullName) {
		this.adm1FullName = adm1FullName;
	}

	public String getAdm2() {
		return this.adm2;
	}

	public void setAdm2(String adm2) {
		this.adm2 = adm2;
	}

	@Column(name = "adm2_full_name")
	public String getAdm2FullName() {
		return this.adm2FullName;
	}

	public void setAdm2FullName(String adm2FullName) {
		this.adm2FullName = adm2FullName;
	}

	// Coordinates are kept as text, so any numeric use needs parsing by the caller.
	public String getLatitude() {
		return this.latitude;
	}

	public void setLatitude(final String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return this.longitude;
	}

	public void setLongitude(final String longitude) {
		this.longitude = longitude;
	}

	public Integer getPopulation() {
		return this.population;
	}

	public void setPopulation(Integer population) {
		this.population = population;
	}

	@Column(name = "adm2population")
	public Integer getAdm2Population() {
		return this.adm2Population;
	}

	public void setAdm2Population(Integer adm2Population) {
		this.adm2Population = adm2Population;
	}

	public Integer getTimeZone() {
		return this.timeZone;
	}

	public void setTimeZone(final Integer timeZone) {
		this.timeZone = timeZone;
	}

}
