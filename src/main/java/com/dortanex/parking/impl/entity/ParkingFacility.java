/*
 * JPA entity in the parkingfacility table that holds only a generated id and a name.
 */
package com.dortanex.parking.impl.entity;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A parking facility that parking can be reserved at.
 */
@Entity
@Table(name = "parkingfacility")
public class ParkingFacility implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO leaves the choice of id generation to the persistence provider; the id stays null until
	 * the provider assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long facilityId;
	private String name;

	public Long getFacilityId() {
		return facilityId;
	}

	public void setFacilityId(Long facilityId) {
		this.facilityId = facilityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
