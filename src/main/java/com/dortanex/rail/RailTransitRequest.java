/*
 * Carries the rail transit entity that captureRailTransit persists; nothing else is read from the
 * request.
 */
package com.dortanex.rail;

public class RailTransitRequest {

	private com.dortanex.rail.entity.RailTransit railTransit;

	public com.dortanex.rail.entity.RailTransit getRailTransit() {
		return railTransit;
	}

	public void setRailTransit(com.dortanex.rail.entity.RailTransit railTransit) {
		this.railTransit = railTransit;
	}
	
	
}
