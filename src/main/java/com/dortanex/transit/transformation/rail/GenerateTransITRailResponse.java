/*
 * Wraps the TransIT RailTransit built by the rail transformer; the no-argument constructor leaves
 * it null.
 */
package com.dortanex.transit.transformation.rail;

import com.dortanex.transit._2013b.rail.RailTransit;

public class GenerateTransITRailResponse {	
	
	private RailTransit railTransit;
	
	public GenerateTransITRailResponse(){};
	
	public GenerateTransITRailResponse(RailTransit railTransit){
		setRailTransit(railTransit);
	}

	public RailTransit getRailTransit() {
		return railTransit;
	}

	public void setRailTransit(RailTransit railTransit) {
		this.railTransit = railTransit;
	}
	

}
