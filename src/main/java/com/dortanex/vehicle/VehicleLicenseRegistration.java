/*
 * Maps a licence registration to the vehiclelicenseregistration table: a generated key plus the
 * registration text and the licensing authority as plain string columns. A Vehicle points at a row
 * of this table by its key through the Vehicle's own registration_id column.
 */
package com.dortanex.vehicle;

import java.io.Serializable;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The licence registration of a vehicle.
 */
@Entity
@Table(name = "vehiclelicenseregistration")
public class VehicleLicenseRegistration implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Left null on a new instance until the persistence provider generates it when the row is
	 * saved.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	private Long registrationId;
	private String vehicleRegistration;
	private String licensingAuthority;

	public Long getRegistrationId() {
		return registrationId;
	}

	public void setRegistrationId(Long registrationId) {
		this.registrationId = registrationId;
	}

	public String getVehicleRegistration() {
		return vehicleRegistration;
	}

	public void setVehicleRegistration(String vehicleRegistration) {
		this.vehicleRegistration = vehicleRegistration;
	}

	public String getLicensingAuthority() {
		return licensingAuthority;
	}

	public void setLicensingAuthority(String licensingAuthority) {
		this.licensingAuthority = licensingAuthority;
	}

}
