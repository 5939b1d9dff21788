/*
 * JPA entity for the geopointsofinterest table: a company's named point with description, city,
 * province, a Country link and coordinates, keyed by a generated id. Two named queries find a
 * company's points by a name pattern, the second also by country code, and both sort by name.
 */
package com.dortanex.location;

import entity.Country;
import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * A point of interest that a company has named, such as an office.
 */
@Entity
@Table(name = "geopointsofinterest")
@NamedQueries({
	// Parameter 1 is matched against lower(o.name), so it must be lower case and carry its own
	// wildcards; for example, 'off%' matches 'Office North'. The second query lower-cases both the
	// stored country code and parameter 3, so 'GB' and 'gb' match alike.
	@NamedQuery(name = "GeoPointsOfInterest.findByNameAndCompanyId", query = "select o from GeoPointsOfInterest o where lower(o.name) like ?1 and o.companyId = ?2 order by o.name"),
	@NamedQuery(name = "GeoPointsOfInterest.findByNameAndCompanyIdAndCountryCode", query = "select o from GeoPointsOfInterest o where lower(o.name) like ?1 and o.companyId = ?2 and lower(o.country.country_code) = lower(?3) order by o.name")
})
public class GeoPointsOfInterest implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	private String name;
	private String description;
	private String city;
	private String province;
	@ManyToOne
	@JoinColumn(name = "country")
	private Country country;
	// Coordinates are strings here, unlike GeoName's BigDecimal columns, so any numeric parsing is
	// left to the code that reads them.
	private String latitude;
	private String longitude;
	// A plain Long column rather than a relation; both named queries filter on it by equality.
	private Long companyId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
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

	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

}
