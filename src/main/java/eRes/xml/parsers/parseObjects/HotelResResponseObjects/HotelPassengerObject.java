/*
 * A PassengerObject that also carries a selected flag, true unless set otherwise, and a personal
 * fare as a BigDecimal, null until set.
 */
package eRes.xml.parsers.parseObjects.HotelResResponseObjects;

import java.math.BigDecimal;

public class HotelPassengerObject extends PassengerObject {
		
	private boolean selected=true;
	
	//this is their personal fare portion
	private BigDecimal personalFare=null;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean value) {
		selected=value;
	}

	public BigDecimal getPersonalFare() {
		return personalFare;
	}

	public void setPersonalFare(BigDecimal value) {
		personalFare=value;
	}

}
