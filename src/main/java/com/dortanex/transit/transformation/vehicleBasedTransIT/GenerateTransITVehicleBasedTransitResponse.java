/*
 * Holds the result of either vehicle-based transformer in one of two fields.
 */
package com.dortanex.transit.transformation.vehicleBasedTransIT;

import com.dortanex.transit._2008a.rental.VehicleHire;
import com.dortanex.transit._2008a.taxi.ChaufferDrivenVehicle;

/**
 * Each one-argument constructor fills one field and leaves the other null, so callers read
 * getVehicleHire after the vehicle hire transformer and getTransfer after the chauffeur-driven
 * one.
 */
public class GenerateTransITVehicleBasedTransitResponse {	
	private VehicleHire vehicleHire;
	private ChaufferDrivenVehicle transfer;
	 
	public GenerateTransITVehicleBasedTransitResponse(){}
	
	public GenerateTransITVehicleBasedTransitResponse(final VehicleHire vehicleHire){
		setVehicleHire(vehicleHire);
	}

	public GenerateTransITVehicleBasedTransitResponse(final ChaufferDrivenVehicle transfer){
		setTransfer(transfer);
	}
	
	public VehicleHire getVehicleHire() {
		return vehicleHire;
	}

	public void setVehicleHire(final VehicleHire vehicleHire) {
		this.vehicleHire = vehicleHire;
	}

	public ChaufferDrivenVehicle getTransfer() {
		return transfer;
	}

	public void setTransfer(final ChaufferDrivenVehicle transfer) {
		this.transfer = transfer;
	}
}
