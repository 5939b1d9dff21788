/*
 * JPA entity for the geoname table, keyed by an assigned geonameid. It holds names, coordinates,
 * feature class and code, administrative codes, population, elevation, time zone, a modification
 * date and a link to a Country. Two named queries look places up by a name pattern, the second
 * also filtering on feature code, and both list the most populous places first.
 */
package com.dortanex.location;

import entity.Country;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A named place of the geographical names gazetteer.
 */
@Entity
@Table(name = "geoname")
@NamedQueries({
	// Both queries compare lower(o.name) with LIKE against parameter 1, so the caller must pass a
	// pattern that is already lower case and contains its own wildcards; for example, 'par%'
	// matches a stored 'Paris' but 'Par%' matches nothing. Parameter 2 of the second query is
	// compared with featurecode exactly.
	@NamedQuery(name = "GeoName.findByName", query = "select o from GeoName o where lower(o.name) like ?1 order by o.population desc"),
	@NamedQuery(name = "GeoName.findByNameAndFeature", query = "select o from GeoName o where lower(o.name) like ?1 and o.featurecode = ?2 order by o.population desc")
})
public class GeoName implements Serializable {

	private static final long serialVersionUID = 1L;

	// No @GeneratedValue, so geonameid must be set before the entity is persisted.
	@Id
	private Long geonameid;
	private String name;
	private String asciiname;
	// Declared with length 10000, far above the JPA default of 255, so long alternate-name strings
	// fit in the column.
	@Column(length = 10000)
	private String alternatenames;
	// Precision 10 with scale 7 leaves seven decimal places and three digits before the point, so
	// a value such as 123.4567890 fits.
	@Column(precision = 10, scale = 7)
	private BigDecimal latitude;
	@Column(precision = 10, scale = 7)
	private BigDecimal longitude;
	private String featureclass;
	private String featurecode;
	// Stored as a foreign key in the country column; a ManyToOne relation is fetched eagerly by
	// JPA default.
	@ManyToOne
	@JoinColumn(name = "country")
	private Country country;
	private String cc2;
	private String admin1code;
	private String admin2code;
	private String admin3code;
	private String admin4code;
	// Integer wrappers let population, elevation and dem stay null when they are not known.
	private Integer population;
	private Integer elevation;
	private Integer dem;
	private String timezone;
	// TemporalType.DATE stores only the date part of the Calendar and drops the time of day.
	@Temporal(TemporalType.DATE)
	private Calendar modificationdate;

	public Long getGeonameid() {
		return geonameid;
	}

	public void setGeonameid(Long geonameid) {
		this.geonameid = geonameid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAsciiname() {
		return asciiname;
	}

	public void setAsciiname(String asciiname) {
		this.asciiname = asciiname;
	}

	public String getAlternatenames() {
		return alternatenames;
	}

	public void setAlternatenames(String alternatenames) {
		this.alternatenames = alternatenames;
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

	public String getFeatureclass() {
		return featureclass;
	}

	public void setFeatureclass(String featureclass) {
		this.featureclass = featureclass;
	}

	public String getFeaturecode() {
		return featurecode;
	}

	public void setFeaturecode(String featurecode) {
		this.featurecode = featurecode;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public String getCc2() {
		return cc2;
	}

	public void setCc2(String cc2) {
		this.cc2 = cc2;
	}

	public String getAdmin1code() {
		return admin1code;
	}

	public void setAdmin1code(String admin1code) {
		this.admin1code = admin1code;
	}

	public String getAdmin2code() {
		return admin2code;
	}

	public void setAdmin2code(String admin2code) {
		this.admin2code = admin2code;
	}

	public String getAdmin3code() {
		return admin3code;
	}

	public void setAdmin3code(String admin3code) {
		this.admin3code = admin3code;
	}

	public String getAdmin4code() {
		return admin4code;
	}

	public void setAdmin4code(String admin4code) {
		this.admin4code = admin4code;
	}

	public Integer getPopulation() {
		return population;
	}

	public void setPopulation(Integer population) {
		this.population = population;
	}

	public Integer getElevation() {
		return elevation;
	}

	public void setElevation(Integer elevation) {
		this.elevation = elevation;
	}

	public Integer getDem() {
		return dem;
	}

	public void setDem(Integer dem) {
		this.dem = dem;
	}

	public String getTimezone() {
		return timezone;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public Calendar getModificationdate() {
		return modificationdate;
	}

	public void setModificationdate(Calendar modificationdate) {
		this.modificationdate = modificationdate;
	}

}
