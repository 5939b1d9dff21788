/*
 * A Serializable carrier for a trip id and a traveller name, both null until set. No
 * serialVersionUID is declared, so the JVM computes one from the shape of the class.
 */
package utility.dataobjects;

import java.io.Serializable;

public class SendTripForPaymentMailObject implements Serializable
{
	private Long tripId = null;
	private String travellerName = null;

	public SendTripForPaymentMailObject() {
		
	}

	public String getTravellerName() {
		return travellerName;
	}

	public Long getTripId() {
		return tripId;
	}

	public void setTravellerName(String travellerName) {
		this.travellerName = travellerName;
	}

	public void setTripId(Long tripId) {
		this.tripId = tripId;
	}

}
