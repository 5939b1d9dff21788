/*
 * Carries the input for the rail transformer: the source rail booking entity and the list of
 * travellers.
 */
package com.dortanex.transit.transformation.rail;

import com.dortanex.rail.entity.RailTransit;

import entity.Person;

import java.util.List;

public class GenerateTransITRailRequest {
	
	/**
	 * This RailTransit is the input booking entity, a different type from the TransIT RailTransit
	 * in the response despite the shared name.
	 */
	private RailTransit railTransit;
	private List<Person> travellers;
	
	public GenerateTransITRailRequest(){};
	
	public GenerateTransITRailRequest(RailTransit railTransit){
		setRailTransit(railTransit);
	}
	
	public GenerateTransITRailRequest(RailTransit railTransit, List<Person> travellers){
		setRailTransit(railTransit);
		setTravellers(travellers);
	}
	
	
	public RailTransit getRailTransit() {
		return railTransit;
	}


	public void setRailTransit(RailTransit railTransit) {
		this.railTransit = railTransit;
	}


	public List<Person> getTravellers() {
		return travellers;
	}


	public void setTravellers(List<Person> travellers) {
		this.travellers = travellers;
	}
	
	

}
