/*
 * Maps a vehicle to the vehicle table as a JPA entity whose only data besides its generated key is
 * a one-to-one link to its licence registration, held in the registration_id column.
 */
package com.dortanex.vehicle;

import java.io.Serializable;
import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * A vehicle of a person, such as the car they park at the airport.
 */
@Entity
@Table(name = "vehicle")
public class Vehicle implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long id;
	/**
	 * Cascading all operations means persisting, merging or removing a vehicle does the same to
	 * its registration, so the registration need not be saved on its own first.
	 */
	@OneToOne(cascade = CascadeType.ALL)
	@JoinColumn(name = "registration_id")
	private VehicleLicenseRegistration licenseRegistration;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public VehicleLicenseRegistration getLicenseRegistration() {
		return licenseRegistration;
	}

	public void setLicenseRegistration(VehicleLicenseRegistration licenseRegistration) {
		this.licenseRegistration = licenseRegistration;
	}

}
