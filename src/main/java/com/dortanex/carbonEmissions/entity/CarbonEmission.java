/*
 * JPA entity mapped to the carbonemission table, holding a generated key and one emissions figure;
 * the unannotated field maps to a column by the provider's default naming.
 */
package com.dortanex.carbonEmissions.entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The carbon emitted by one flight sector.
 */
@Entity
@Table(name = "carbonemission")
public class CarbonEmission implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * With AUTO the persistence provider picks the key strategy and fills this in, so a new
	 * instance has a null id until the provider assigns one.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long carbonEmissionId;
	private Double carbonEmissionsInKG;

	public Long getCarbonEmissionId() {
		return carbonEmissionId;
	}

	public void setCarbonEmissionId(Long carbonEmissionId) {
		this.carbonEmissionId = carbonEmissionId;
	}

	public Double getCarbonEmissionsInKG() {
		return carbonEmissionsInKG;
	}

	public void setCarbonEmissionsInKG(Double carbonEmissionsInKG) {
		this.carbonEmissionsInKG = carbonEmissionsInKG;
	}

}
