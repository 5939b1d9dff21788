/*
 * JPA entity for the carbonemissionderivedvalues table, holding one emissions total plus sector
 * counts and distances split into short, medium and long haul. Nothing here computes or
 * cross-checks the values: callers fill each field through its setter, and the entity stores them
 * as given.
 */
package com.dortanex.carbonEmissions.entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Carbon emissions and distances derived for the flights of one fare.
 */
@Entity
@Table(name = "carbonemissionderivedvalues")
public class CarbonEmissionDerivedValues implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO leaves the key strategy to the persistence provider; the id stays null on a new
	 * instance until the provider assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	private Double carbonEmissionsInKG;
	/**
	 * Wrapper types rather than primitives, so a column may be null and read back as null instead
	 * of zero; unboxing such a value into an int or double throws NullPointerException.
	 */
	private Integer totalSectorsFlown;
	private Integer shortHaulSectorsFlown;
	private Integer mediumHaulSectorsFlown;
	private Integer longHaulSectorsFlown;
	/**
	 * The total is a separate column and is not derived from the three haul distances here;
	 * setting short 500, medium 1200 and long 6000 leaves the total at whatever was last set, not
	 * 7700.
	 */
	private Double totalDistanceFlown;
	private Double shortHaulDistanceFlown;
	private Double mediumHaulDistanceFlown;
	private Double longHaulDistanceFlown;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Double getCarbonEmissionsInKG() {
		return carbonEmissionsInKG;
	}

	public void setCarbonEmissionsInKG(Double carbonEmissionsInKG) {
		this.carbonEmissionsInKG = carbonEmissionsInKG;
	}

	public Integer getTotalSectorsFlown() {
		return totalSectorsFlown;
	}

	public void setTotalSectorsFlown(Integer totalSectorsFlown) {
		this.totalSectorsFlown = totalSectorsFlown;
	}

	public Integer getShortHaulSectorsFlown() {
		return shortHaulSectorsFlown;
	}

	public void setShortHaulSectorsFlown(Integer shortHaulSectorsFlown) {
		this.shortHaulSectorsFlown = shortHaulSectorsFlown;
	}

	public Integer getMediumHaulSectorsFlown() {
		return mediumHaulSectorsFlown;
	}

	public void setMediumHaulSectorsFlown(Integer mediumHaulSectorsFlown) {
		this.mediumHaulSectorsFlown = mediumHaulSectorsFlown;
	}

	public Integer getLongHaulSectorsFlown() {
		return longHaulSectorsFlown;
	}

	public void setLongHaulSectorsFlown(Integer longHaulSectorsFlown) {
		this.longHaulSectorsFlown = longHaulSectorsFlown;
	}

	public Double getTotalDistanceFlown() {
		return totalDistanceFlown;
	}

	public void setTotalDistanceFlown(Double totalDistanceFlown) {
		this.totalDistanceFlown = totalDistanceFlown;
	}

	public Double getShortHaulDistanceFlown() {
		return shortHaulDistanceFlown;
	}

	public void setShortHaulDistanceFlown(Double shortHaulDistanceFlown) {
		this.shortHaulDistanceFlown = shortHaulDistanceFlown;
	}

	public Double getMediumHaulDistanceFlown() {
		return mediumHaulDistanceFlown;
	}

	public void setMediumHaulDistanceFlown(Double mediumHaulDistanceFlown) {
		this.mediumHaulDistanceFlown = mediumHaulDistanceFlown;
	}

	public Double getLongHaulDistanceFlown() {
		return longHaulDistanceFlown;
	}

	public void setLongHaulDistanceFlown(Double longHaulDistanceFlown) {
		this.longHaulDistanceFlown = longHaulDistanceFlown;
	}

}
