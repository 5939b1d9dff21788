/*
 * Holds one car group's details as a plain serializable bean: identifiers, region code, names, a
 * supplier reference, door and seat counts, a set of Short-typed equipment fields and a SIPP code.
 * Every field starts null and changes only through its setter. Getters hand back the stored value
 * unchanged, with no defaults, checks or conversions, so callers must handle null for any field
 * that was never set.
 */
package utility.dataobjects;

import java.io.Serializable;

public class CarHireGroup implements Serializable{


	/**
	 * A boxed Long, so an id that is unknown or not yet assigned stays null instead of reading as
	 * zero.
	 */
	private Long carGroupID = null;
	private String regionCode = null;
	private String carGroupName = null;
	private String modelName = null; 
	private String description = null; 
	/**
	 * The supplier id and supplier name are separate fields, and neither setter checks that the
	 * two agree.
	 */
	private Long carSupplierID = null;
	private String carSupplierName = null;
	/**
	 * Counts are held as Short, which caps them at 32767; null means no count was given.
	 */
	private Short numberOfDoors = null; 
	private Short numberOfSeats = null; 
	/**
	 * The equipment fields down to radioOnly are Short rather than boolean, so besides null they
	 * can hold any short value. The class gives no meaning to particular values and does not
	 * restrict them.
	 */
	private Short aircon = null; 
	private Short automatic = null; 
	private Short sunroof = null; 
	private Short antiLockBrakes = null; 
	private Short radioCassette = null; 
	private Short driverAirbag = null; 
	private Short passengerAirbag = null; 
	private Short electricWindows = null; 
	private Short powerSteering = null; 
	private Short rearSeatBelts = null; 
	private Short fourWheelDrive = null; 
	private Short radioOnly = null; 	
	/**
	 * The SIPP code is a String kept exactly as set; its length and format are not checked.
	 */
	private String sippCode = null; 

	/*******************************************************************************************************************************
	 * Getter and Setter Methods
	 ******************************************************************************************************************************/

	public String getRegionCode() {
		return regionCode;
	}

	/**
	 * Stores the code as given, including null or empty; it is not trimmed or changed in case.
	 */
	public void setRegionCode(String code) {
		this.regionCode = code;
	}
	
	public String getCarGroupName() {
		return carGroupName;
	}

	public void setCarGroupName(String name) {
		this.carGroupName = name;
	}	
	
	public String getModelName() {
		return modelName;
	}

	public void setModelName(String name) {
		this.modelName = name;
	}	
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String text) {
		this.description = text;
	}	

	public Long getCarGroupID() {
		return carGroupID;
	}

	public void setCarGroupID(Long id) {
		this.carGroupID = id;
	}		
	
	public Long getCarSupplierID() {
		return carSupplierID;
	}

	public void setCarSupplierID(Long id) {
		this.carSupplierID = id;
	}	
	
	public String getCarSupplierName() {
		return carSupplierName;
	}

	public void setCarSupplierName(String name) {
		this.carSupplierName = name;
	}	
	
	/**
	 * The equipment getters and setters from here on pass the Short through untouched, and a
	 * setter may store null to clear a value.
	 */
	public Short getRadioCassette() {
		return radioCassette;
	}

	public void setRadioCassette(Short flag) {
		this.radioCassette = flag;
	}		
	
	public Short getPowerSteering() {
		return powerSteering;
	}

	public void setPowerSteering(Short flag) {
		this.powerSteering = flag;
	}	
	
	public Short getPassengerAirbag() {
		return passengerAirbag;
	}

	public void setPassengerAirbag(Short flag) {
		this.passengerAirbag = flag;
	}		
	
	public Short getNumberOfSeats() {
		return numberOfSeats;
	}

	public void setNumberOfSeats(Short count) {
		this.numberOfSeats = count;
	}	
	
	public Short getNumberOfDoors() {
		return numberOfDoors;
	}

	public void setNumberOfDoors(Short count) {
		this.numberOfDoors = count;
	}
	
	public Short getFourWheelDrive() {
		return fourWheelDrive;
	}

	public void setFourWheelDrive(Short flag) {
		this.fourWheelDrive = flag;
	}		
	
	public Short getElectricWindows() {
		return electricWindows;
	}

	public void setElectricWindows(Short flag) {
		this.electricWindows = flag;
	}	
	
	public Short getDriverAirbag() {
		return driverAirbag;
	}

	public void setDriverAirbag(Short flag) {
		this.driverAirbag = flag;
	}	
	
	public Short getAutomatic() {
		return automatic;
	}

	public void setAutomatic(Short flag) {
		this.automatic = flag;
	}	
	
	public Short getAntiLockBrakes() {
		return antiLockBrakes;
	}

	public void setAntiLockBrakes(Short flag) {
		this.antiLockBrakes = flag;
	}		
	
	public Short getAircon() {
		return aircon;
	}

	public void setAircon(Short flag) {
		this.aircon = flag;
	}

	public Short getRadioOnly() {
		return radioOnly;
	}

	public void setRadioOnly(Short flag) {
		this.radioOnly = flag;
	}	
	
	public Short getRearSeatBelts() {
		return rearSeatBelts;
	}

	public void setRearSeatBelts(Short flag) {
		this.rearSeatBelts = flag;
	}	
	
	public Short getSunroof() {
		return sunroof;
	}

	public void setSunroof(Short flag) {
		this.sunroof = flag;
	}
	
	/**
	 * Returns the code exactly as last stored, or null if setSippCode was never called.
	 */
	public String getSippCode() {
		return sippCode;
	}

	public void setSippCode(String code) {
		this.sippCode = code;
	}
}
